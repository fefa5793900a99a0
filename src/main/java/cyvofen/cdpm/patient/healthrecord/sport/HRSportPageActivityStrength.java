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

public class HRSportPageActivityStrength extends Activity{
	/**
	 * Category maps returned by the support call. This screen lists only the entry at index 2, but
	 * a click searches every entry for the item's group name.
	 */
	private List<Map<String, List<SMSportItemObject>>> itemMaps;
	private Map<String, List<SMSportItemObject>> mapList;
	private Page2Adapter page2Adapter;
	private ListView iListView;
	/**
	 * Flattened rows shared by reference with Page2Adapter. dataList only appends, so a second
	 * call would add rows after the existing ones.
	 */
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
		// The slow query runs off the main thread, and views are touched only in mUIHandler once
		// the message arrives.
		new Thread(new Runnable() {

			@Override
			public void run() {
				final int WHAT = 0;
				Message msg = mUIHandler.obtainMessage(WHAT);
				SMSportItemSupport support = new SMSportItemSupport();
				itemMaps = support.getSportItemList(
						SMSportCategory.STRENGTH, null, null);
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
				// init comes after dataList so the adapter is created over a list that is already
				// filled.
				init();
				// The list is shown only when index 2 holds a non-empty map. The loading layout is
				// hidden in both branches.
				if(itemMaps != null && itemMaps.size() != 0 && itemMaps.get(2) != null && !itemMaps.get(2).isEmpty()) {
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
				page2Adapter = new Page2Adapter(this, itList);
				iListView.setAdapter(page2Adapter);
	}
	// Flattens the category map into a list of group titles, each followed by its items.
	private List<Object> dataList() {
		// When the result is null or empty, mapList keeps the empty map made in onCreate, and no
		// rows are produced.
		if (itemMaps != null && itemMaps.size() > 0) {
			mapList = itemMaps.get(2);
		}
		for (Map.Entry<String, List<SMSportItemObject>> en : mapList.entrySet()) {
			List<SMSportItemObject> objectList = en.getValue();
			// The group title goes in only before a group's first item, so an empty group yields
			// no header. Example: {A=[x, y], B=[]} gives [A, x, y].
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
	
	/**
	 * One list serves two row kinds: String rows render as group headers, and SMSportItemObject
	 * rows render as clickable items.
	 */
	private class Page2Adapter extends BaseAdapter {
		private List<Object> iList;
		public Page2Adapter(Context context, List<Object> dList) {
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
		/**
		 * A fresh view is inflated on every call and convertView is never reused. The ViewCache
		 * tag is stored but not read back here.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			Object obj = iList.get(position);
			if (obj instanceof SMSportItemObject) {
				final ViewCache views;
				convertView = inflater.inflate(R.layout.healthrecord_sport_entering_switch_item, null);
				views = new ViewCache();
				final SMSportItemObject sport = (SMSportItemObject) obj;
				views.itemResult = (TextView) convertView.findViewById(R.id.hrs_entering_item);
				views.itemResult.setText(sport.getItemName2());
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String level_1_name = null;
						SMSportItemObject sportObj = (SMSportItemObject) iList
								.get(position);
						// Every category map is scanned for the group list that contains the item,
						// using the list's contains. The last match wins, and the name stays null
						// if none match.
						for (Map<String, List<SMSportItemObject>> map : itemMaps) {
							for (Map.Entry<String, List<SMSportItemObject>> entry : map
									.entrySet()) {
								if (entry.getValue().contains(sportObj)) {
									level_1_name = entry.getKey();
								}
							}
						}
						String duration = null;
						Intent intent = new Intent();
						intent.putExtra("page", "2");
						// duration stays null when the detail has no specialty-strength data, and
						// the null string is still stored under the duration extra.
						if(sportObj.getDetail().getSpecialtystrength() != null) {
							duration = String.valueOf(sportObj.getDetail().getSpecialtystrength().getDuration());
						}
						intent.putExtra("duration",duration);
						intent.putExtra("code1page2", sportObj.getItemCode1());
						intent.putExtra("code2page2", sportObj.getItemCode2());
						intent.putExtra("metpage2",String.valueOf(sportObj.getMetValue()));
						intent.putExtra("item1page2", level_1_name);
						intent.putExtra("item2page2", views.itemResult.getText().toString());
						// When this activity runs embedded in a parent such as the tab host,
						// result code 2 and its extras are set on the parent instead of on this
						// activity.
						if(getParent()==null){
							setResult(2, intent);
						}
						else{
						    	getParent().setResult(2, intent);
						}
						finish();
					}
				});
				convertView.setTag(views);
			} else if (obj instanceof String) {
				String title = (String) obj;
				final ViewCache views;
				convertView = inflater.inflate(R.layout.healthrecord_sport_entering_string_item, null);
				views = new ViewCache();
				views.itemResult = (TextView) convertView.findViewById(R.id.hrs_sportitem_string_tv);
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
