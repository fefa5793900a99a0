/*
 * Loads the strength-category sport items on a background thread and shows them as a grouped list
 * that can be clicked. Picking an item returns its codes, MET value, names and an optional
 * duration, then closes the screen. onCreate starts a worker thread that calls
 * SMSportItemSupport.getSportItemList and posts the result to mUIHandler as message 0. The handler
 * runs dataList, which flattens the map at index 2 into itList, then init, which binds
 * Page2Adapter to that same list. It then shows either the list or the no-data text.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.R;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.service.sport.support.SMSportItemSupport;

public class HRSportPageActivityFlexible extends Activity {
	private List<Map<String, List<SMSportItemObject>>> itemMaps;
	private Map<String, List<SMSportItemObject>> mapList;
	private Page3Adapter page3Adapter;
	private ListView iListView;
	private List<Object> itList;
	private LinearLayout layoutLoanding;
	private TextView textViewNoData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthrecord_sport_entering_page_listview);
		layoutLoanding = (LinearLayout) findViewById(R.id.layoutLoanding);
		textViewNoData = (TextView) findViewById(R.id.textViewNoData);
		itemMaps = new ArrayList<Map<String, List<SMSportItemObject>>>();
		mapList = new HashMap<String, List<SMSportItemObject>>();
		itList = new LinkedList<Object>();
		new Thread(new Runnable() {

			@Override
			public void run() {
				final int WHAT = 0;
				Message msg = mUIHandler.obtainMessage(WHAT);
				SMSportItemSupport support = new SMSportItemSupport();
				itemMaps = support.getSportItemList(
						SMSportCategory.FLEXIBLE, null, null);
				msg.obj = itemMaps;
				msg.sendToTarget();
			}
		}).start();
		}

	@SuppressLint("HandlerLeak")
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				itemMaps = (List<Map<String, List<SMSportItemObject>>>) msg.obj;
				dataList();
				init();
				if(itemMaps != null && itemMaps.size() != 0 && itemMaps.get(1) != null && !itemMaps.get(1).isEmpty()) {
					iListView.setVisibility(View.VISIBLE);
					layoutLoanding.setVisibility(View.GONE);
					textViewNoData.setVisibility(View.GONE);
				} else {
					iListView.setVisibility(View.GONE);
					layoutLoanding.setVisibility(View.GONE);
					textViewNoData.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};
		private void init() {
				iListView = (ListView) findViewById(R.id.healthrecord_sport_page2_listview);
				page3Adapter = new Page3Adapter(this, itList);
				iListView.setAdapter(page3Adapter);
	}
	// Flattens the category map into a list of group titles, each followed by its items.
	private List<Object> dataList() {
		if (itemMaps != null && itemMaps.size() > 0) {
			mapList = itemMaps.get(1);
		}
		for (Map.Entry<String, List<SMSportItemObject>> en : mapList.entrySet()) {
			List<SMSportItemObject> objectList = en.getValue();
			boolean tab = true;
			for (SMSportItemObject sportObject : objectList) {
				if (tab) {
					tab = false;
					String title = en.getKey();
					itList.add(title);
				}
				itList.add(sportObject);
			}
		}
		return itList;
	}
	
	private class Page3Adapter extends BaseAdapter {
		private List<Object> iList;
		public Page3Adapter(Context context, List<Object> dList) {
			iList = new LinkedList<Object>();
			cxt = context;
			inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			iList = dList;
		}

		private Context cxt;
		private LayoutInflater inflater;

		public int getCount() {
			return iList.size();
		}

		public Object getItem(int position) {
			return iList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			Object obj = iList.get(position);
			if (obj instanceof SMSportItemObject) {
				final ViewCache views;
				convertView = inflater.inflate(
						R.layout.healthrecord_sport_entering_switch_item, null);
				views = new ViewCache();
				final SMSportItemObject sport = (SMSportItemObject) obj;
				views.itemResult = (TextView) convertView
						.findViewById(R.id.hrs_entering_item);
				views.itemResult.setText(sport.getItemName2());
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String level_1_name = null;
						SMSportItemObject sportObj = (SMSportItemObject) iList.get(position);
						for (Map<String, List<SMSportItemObject>> map : itemMaps) {
							for (Map.Entry<String, List<SMSportItemObject>> entry : map.entrySet()) {
								if (entry.getValue().contains(sportObj)) {
									level_1_name = entry.getKey();
								}
							}
						}
						Intent intent = new Intent();
						intent.putExtra("page", "3");
						intent.putExtra("code1page3", sportObj.getItemCode1());
						intent.putExtra("code2page3", sportObj.getItemCode2());
						intent.putExtra("metpage3", String.valueOf(sportObj.getMetValue()));
						intent.putExtra("item1page3", level_1_name);
						intent.putExtra("item2page3", views.itemResult.getText().toString());
						if(getParent()==null){
							setResult(3, intent);
						}
						else{
						    	getParent().setResult(3, intent);
						}
						finish();
					}
				});
				convertView.setTag(views);
			} else if (obj instanceof String) {
				String title = (String) obj;
				final ViewCache views;
				convertView = inflater.inflate(
						R.layout.healthrecord_sport_entering_string_item, null);
				views = new ViewCache();
				views.itemResult = (TextView) convertView
						.findViewById(R.id.hrs_sportitem_string_tv);
				views.itemResult.setText(title);
				convertView.setTag(views);
			}
			return convertView;
		}
	}

	class ViewCache {
		public TextView itemResult;
	}
}
