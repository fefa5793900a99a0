/*
 * Lists drug orders in a ListView backed by one list that the adapter wraps. The orders are
 * fetched once on an executor thread and copied into that list on the UI thread, and the
 * empty-state text shows when none come back. Tapping a row opens that order's web detail page
 * through CommonWebViewActivity.
 */
package cyvofen.cdpm.patient.drugs.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.MineOrderTabActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.order.OrderService;

/**
 * 药品订单: the drug tab of MineOrderTabActivity; an order opens its detail page.
 */
public class MineDrugsOrderActivity extends XKMineActivity {

	/**
	 * Goes with 0 as the two arguments of the single getDrugOrderList call; no further page is
	 * requested.
	 */
	private static final int PAGE_SIZE = 20;

	@ViewInject
	private ListView drugs_order_listview;
	@ViewInject
	private TextView drugs_order_empty;
	@ServiceInject
	private OrderService orderService;

	/**
	 * The adapter holds this same list, so it is changed only on the UI thread and each change is
	 * followed by notifyDataSetChanged.
	 */
	private final List<DrugOrderInfo> drugOrders = new ArrayList<DrugOrderInfo>();
	private ArrayAdapter<DrugOrderInfo> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drugs_order_list_layout);
		adapter = new ArrayAdapter<DrugOrderInfo>(this, android.R.layout.simple_list_item_2, android.R.id.text1, drugOrders) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView writes the item's toString into text1, which is then overwritten
				// below.
				View view = super.getView(position, convertView, parent);
				DrugOrderInfo info = getItem(position);
				TextView name = (TextView) view.findViewById(android.R.id.text1);
				name.setText(info.prescriptionName + "  " + info.orderStatusName);
				// The status colour arrives without '#', so "ff0000" becomes "#ff0000"; parseColor
				// needs 6 or 8 hex digits.
				name.setTextColor(Color.parseColor("#" + info.orderStatusColor));
				((TextView) view.findViewById(android.R.id.text2)).setText(info.orderCreateTime + "  " + info.doctorName);
				return view;
			}
		};
		drugs_order_listview.setAdapter(adapter);
		drugs_order_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CommonWebViewActivity.forwardCommonWebViewActivity(MineDrugsOrderActivity.this,
						MineOrderTabActivity.ORDER_JUMP_TO_WEB_BASE_URL + drugOrders.get(position).orderCooperationCode);
			}
		});
	}

	/** The frame's progress bar is there only after onPostCreate. */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		loadDrugOrders();
	}

	private void loadDrugOrders() {
		showProgressbar();
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// The service call runs off the UI thread, and its result is posted back because
				// the views and the adapter's list belong to the UI thread.
				final List<DrugOrderInfo> list = orderService.getDrugOrderList(0, PAGE_SIZE);
				getUithreadhandler().post(new Runnable() {
					@Override
					public void run() {
						hideProgressbar();
						drugOrders.clear();
						drugOrders.addAll(list);
						adapter.notifyDataSetChanged();
						// The empty text shows only when the fetch returned no orders.
						drugs_order_empty.setVisibility(drugOrders.isEmpty() ? View.VISIBLE : View.GONE);
					}
				});
			}
		});
	}
}
