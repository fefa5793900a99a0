/*
 * Fills one order card in a list from a COrderInfo and turns its buttons into navigation. Binding
 * reads only the first entry of serviceInfoList for the icon, name, price and operations, and
 * reads docInfo for the doctor block. Each operation button carries its COperateInfo as the view
 * tag. onClick reads that tag back and dispatches on serverType: the hybrid path opens a web page
 * at the URLKey path with an encoded query, and the proto path opens the pay, re-buy or
 * bind-then-use screens. The context is cast to Activity so that screens start for a result code
 * the order list can act on.
 */
package cyvofen.cdpm.patient.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Set;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.order.MineOrderActivity;
import cyvofen.cdpm.patient.order.OrderAffirmActivity;
import cyvofen.cdpm.patient.order.OrderInfoActivity;
import cyvofen.cdpm.patient.order.OrderUsedNowActivity;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.more.patient.myorder.OrderCancelActivity;
import cyvofen.service.common.Memory;
import cyvofen.service.common.adapter.XKCommonHolder;
import cyvofen.service.order.OrderService;
import cyvofen.service.order.entity.COperateInfo;
import cyvofen.service.order.entity.COrderInfo;
import cyvofen.service.order.entity.COrderState;
import cyvofen.service.order.entity.CServiceInfo;

public class OrderCardHolder extends XKCommonHolder<COrderInfo> implements View.OnClickListener {
	public static final String TAG = "OrderCardHolder";
	public static final String CANCEL_ORDER = "取消订单";
	public static final String CANCEL_SIGN = "取消签约";

	@ViewInject
	private TextView order_id;
	@ViewInject
	private TextView order_button;
	@ViewInject
	private TextView order_status;
	@ViewInject
	private TextView order_time;

	@ViewInject
	private View commodity_content;
	@ViewInject
	private ImageView commodity_img;
	@ViewInject
	private TextView commodity_name;
	@ViewInject
	private TextView commodity_id;
	@ViewInject
	private TextView commodity_price;
	@ViewInject
	private TextView commodity_button_1;
	@ViewInject
	private TextView commodity_button_2;

	@ViewInject
	private View doctor_content;
	@ViewInject
	private TextView doctor_name;
	@ViewInject
	private TextView doctor_org;
	@ViewInject
	private TextView doctor_title;

	@ViewInject
	private TextView out_line_pay;
	
	@ServiceInject
	OrderService orderService;

	public OrderCardHolder(View listitem) {
		super(listitem);
		
	}

	@Override
	protected void onEntitySetted() {
		// An order without services is only logged, and the return leaves every view as it was,
		// because the rest of the binding depends on the first service.
		if(entity.serviceInfoList == null || entity.serviceInfoList.size() == 0){
			Log.e(TAG, "【异常】订单内商品列表为空！");
			return;
		}
		CServiceInfo cServiceInfo = entity.serviceInfoList.get(0);
		order_status.setText(entity.orderState.getStrName());
		order_status.setTextColor(entity.orderState.getTextColor());
		// The familyDate check must come first because both branches need WAIT_BUYER_PAY; with the
		// branches swapped, a family-sign order would get the cancel-order label.
		if (entity.orderState.equals(COrderState.WAIT_BUYER_PAY)
				&& TextUtils.equals(cServiceInfo.serviceType, "familyDate")) {
			order_button.setVisibility(View.VISIBLE);
			order_button.setEnabled(true);
			order_button.setText(CANCEL_SIGN);
		} else if (entity.orderState.equals(COrderState.WAIT_BUYER_PAY)) {
			order_button.setVisibility(View.VISIBLE);
			order_button.setEnabled(true);
			order_button.setText(CANCEL_ORDER);
		} else {
			order_button.setText("");
			order_button.setEnabled(false);
			order_button.setVisibility(View.GONE);
		}
		order_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code NEED_REFRESH_PAGE lets the host activity refresh the list after a cancel.
				Intent intent = new Intent(context, OrderCancelActivity.class);
				intent.putExtra("order_entity", (Serializable) entity);
				((Activity) context).startActivityForResult(intent, MineOrderActivity.NEED_REFRESH_PAGE);
			}
		});
		order_id.setText("订单号：" + entity.orderId);

		// The creation time shares space with the cancel button. It shows only when the button is
		// gone and createTime is non-empty, so a paid order with a time shows it and an unpaid
		// order never does.
		if (order_button.getVisibility() == View.GONE) {
			String time = entity.createTime;
			if (TextUtils.isEmpty(time)) {
				order_time.setVisibility(View.GONE);
			} else {
				order_time.setVisibility(View.VISIBLE);
				order_time.setText(time);
			}
		} else {
			order_time.setVisibility(View.GONE);
		}

		Picasso.with(context).load(cServiceInfo.serviceIconUrl)
				.placeholder(R.drawable.commodity_img_error).into(commodity_img);
		commodity_name.setText(cServiceInfo.nameDisplay);
		commodity_id.setText("商品号：" + cServiceInfo.serialNumber);
		//交易成功的订单显示商品号
		if (COrderState.TRADE_SUCCESS.equals(entity.orderState)) {
			commodity_id.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the space the number takes in the layout.
			commodity_id.setVisibility(View.INVISIBLE);
		}
		// Double.toString prints the raw value, so a price of 99 appears as "99.0", and values of
		// ten million or more use exponent form.
		commodity_price.setText(Double.toString(cServiceInfo.price));
		// Uses the same familyDate test as the cancel-sign label, so only family-sign orders show
		// the offline-pay view.
		if (TextUtils.equals(cServiceInfo.serviceType, "familyDate")) {
			out_line_pay.setVisibility(View.VISIBLE);
		} else {
			out_line_pay.setVisibility(View.INVISIBLE);
		}
		List<COperateInfo> operateInfos = cServiceInfo.optList;
		// Both buttons are hidden first so that an entity with a null or empty optList shows
		// neither. A USE_NOW operation then goes to button 1 and every other operation to button
		// 2; a later operation of the same kind overwrites the earlier text and tag.
		commodity_button_1.setVisibility(View.GONE);
		commodity_button_2.setVisibility(View.GONE);
		if(operateInfos != null){
			for(COperateInfo operateInfo :operateInfos) {
				if (TextUtils.equals(operateInfo.url, URLKey.USE_NOW.name())){
					commodity_button_1.setVisibility(View.VISIBLE);
					commodity_button_1.setText(operateInfo.optName);
					commodity_button_1.setOnClickListener(this);
					commodity_button_1.setTag(operateInfo);
				}else{
					commodity_button_2.setVisibility(View.VISIBLE);
					commodity_button_2.setText(operateInfo.optName);
					commodity_button_2.setOnClickListener(this);
					commodity_button_2.setTag(operateInfo);
				}
			}
		}
		doctor_name.setText(entity.docInfo.docName);
		doctor_org.setText(entity.docInfo.docOrg);
		doctor_title.setText(entity.docInfo.docDep);
		// The commodity id is read from the entity field at click time, so the link follows
		// whatever order the holder shows when it is tapped.
		commodity_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonWebViewActivity.forwardCommonWebViewActivity(context, "/patient/doctorServices/detail.html?id=" + entity.serviceInfoList.get(0).commodityId);
			}
		});

		doctor_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonWebViewActivity.forwardCommonWebViewActivity(context, "/patient/familyDoctor/index.html?doctorCode=" + entity.docInfo.docId);
			}
		});
	}

	@Override
	public void onClick(View v) {
		COperateInfo operateInfo = (COperateInfo)v.getTag();
		if(TextUtils.equals(operateInfo.serverType, ServerType.HYBRID.name())){
			doHybridHandle(operateInfo);
		}else if(TextUtils.equals(operateInfo.serverType, ServerType.PROTO.name())){
			doProtoHandle(operateInfo);
		}else{
			throw new RuntimeException("不能解析服务类型");
		}
	}

	/**
	 * Scans URLKey for the constant whose name equals operateInfo.url. A url matching no constant
	 * does nothing, and a matching constant other than PAY_NOW, RE_BUY or USE_NOW throws.
	 */
	private void doProtoHandle(COperateInfo operateInfo){
		for(URLKey urlKey : URLKey.values()){
			if(TextUtils.equals(urlKey.name(), operateInfo.url)){
				if(urlKey.equals(URLKey.PAY_NOW)){
					CServiceInfo cServiceInfo = entity.serviceInfoList.get(0);
					ServiceDetailObject serviceDetailObject = new ServiceDetailObject();
					// The contact name, phone and referee code come from the operation's paramMap,
					// while the order code, price and name come from the order and its first
					// service.
					OrderInfoForPay orderinfo = new OrderInfoForPay();
					orderinfo.setAttenName(operateInfo.paramMap.get("attenName"));
					orderinfo.setAttenTel(operateInfo.paramMap.get("attenTel"));
					orderinfo.setRefereeCode(operateInfo.paramMap.get("refereeCode"));
					orderinfo.setOrderCode(entity.orderId);
					orderinfo.setServicePrice(cServiceInfo.price);
					orderinfo.setServiceName(cServiceInfo.nameDisplay);
					serviceDetailObject.doctor_name = entity.docInfo.docName;
					serviceDetailObject.job_title = entity.docInfo.docDep;
					serviceDetailObject.hospital_name = entity.docInfo.docOrg;
					Intent intent = new Intent(context,OrderAffirmActivity.class);
					intent.putExtra("order_info_for_pay", orderinfo);
					intent.putExtra("service_order", serviceDetailObject);
					// packageNumber must hold a decimal integer; a missing or non-numeric value
					// makes parseInt throw NumberFormatException.
					intent.putExtra("service_count", Integer.parseInt(operateInfo.paramMap.get("packageNumber")));
					((Activity)context).startActivityForResult(intent, MineOrderActivity.NEED_REFRESH_PAGE_CHECK_RESULT_CODE);
				}else if(urlKey.equals(URLKey.RE_BUY)){
					Intent intent = new Intent(context, OrderInfoActivity.class);
					intent.putExtra("service_id_key", operateInfo.paramMap.get("commodityId"));
					((Activity)context).startActivityForResult(intent, MineOrderActivity.NEED_REFRESH_PAGE_CHECK_RESULT_CODE);
				}else if(urlKey.equals(URLKey.USE_NOW)){
					//绑定服务在后台线程执行，结果回到主线程处理
					new Thread(){
						@Override
						public void run() {
							Memory memory = new Memory("thrift");
							// The bind call runs on this worker thread, and only its boolean
							// result crosses to the main thread.
							final boolean success = orderService.bindServiceByOrderId(entity.orderId, memory.getUserId());
							// A Handler on the main looper is needed because the toast and the
							// activity launch must run on Android's UI thread.
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (success) {
										Intent intent = new Intent(context ,OrderUsedNowActivity.class);
										((Activity)context).startActivityForResult(intent, MineOrderActivity.NEED_REFRESH_PAGE);
									} else {
										Toast.showToast(context, "对不起，服务因为未知原因绑定失败，请联系客服人员");
									}
								}
							});
						}
					}.start();
				}else{
					throw new RuntimeException("不能解析服务类型");
				}
			}
		}
	}

	
	/**
	 * Builds key=value pairs from paramMap in keySet order, with each value URL-encoded as UTF-8
	 * and the pairs joined by "&". For example, {id: "7", name: "a b"} becomes id=7&name=a+b once
	 * the trailing "&" is dropped. An encoding failure logs, shows a toast and returns without
	 * opening anything.
	 */
	private void doHybridHandle(COperateInfo operateInfo){
		for(URLKey urlKey : URLKey.values()){
			if(TextUtils.equals(urlKey.name(), operateInfo.url)){
				Set<String> keys = operateInfo.paramMap.keySet();
				StringBuilder params = new StringBuilder();
				for(String key: keys){
					params.append(key);
					params.append("=");
					try {
						params.append(URLEncoder.encode(operateInfo.paramMap.get(key), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						Log.e("doHybridHandle", "URL转义时发生异常",e);
						Toast.showToast(context, "系统内部异常，请稍后再试");
						return;
					}
					params.append("&");
				}
				if(params.length()!=0){
					params.deleteCharAt(params.length()-1);
				}
				String url = urlKey.getUrl();
				// The "?" is added only when there were parameters, so an empty map opens the bare
				// URLKey path; for RE_BUY, PAY_NOW and USE_NOW that path is empty.
				if(params.length()!=0){
					url = url +"?"+params.toString();
				}
				// The literal 2 is the request code given to the web view; unlike the proto path,
				// it is not a MineOrderActivity constant.
				CommonWebViewActivity.forwardCommonWebViewActivityForResult(context, url,2);
			}
		}
	}
}
