/*
 * Lets the user pick an aerobic sport item from a tabbed pager and returns it to the caller as the
 * activity result. onCreate loads items on a worker thread through
 * SMSportItemSupport.getSportItemList with SMSportCategory.AEROBICS and sends them as a WHAT
 * message to mUIHandler. The handler calls dataMap to take the first map and collect its keys,
 * then init to build one ListView page per key, then passes the keys to the ContentSelector as tab
 * labels. Changing a tab updates itemName1 and the current page. Tapping a row puts names, codes
 * and MET into an Intent, sets result code 1 on the parent or on this activity, and finishes.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.sport.ContentSelector;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.service.sport.support.SMSportItemSupport;

/**
 * 运动分类中的有氧运动
 */
public class HRSportPageActivityAerobics extends Activity {
	
	private static final int WHAT = 0;
	/** 加载中的布局 */
	private LinearLayout layoutLoanding;
	/** 运动标签和滑动浏览 */
	private LinearLayout layoutMain;
	/** 无数据时的提示 */
	private TextView textViewNoData;
	/** 存放运动项目list */
	private List<Map<String, List<SMSportItemObject>>> itemMaps;
	/** 存放按一级项目分组的运动map */
	private Map<String, List<SMSportItemObject>> mapList;
	/** 页卡滑动切换 */
	private TouchDisabledViewPager viewPager;	
	/**适配*/
	private CommonPagerAdapter commonPagerAdapter;
	/**填充视图*/
	private LayoutInflater inflater;
	/**切换内容视图*/
	private View switchView;	
	/**滑动标签视图*/
	private ContentSelector sportSelector;
	/**存放滑动标签存储的数据*/
	private String[] sportItemStrings;	
	/**运动项目的ListView*/
	private ListView listView;	
	/**存放标签数据的List*/
	private List<String> mapKeyList = new ArrayList<String>();	
	/** 选择的哪个 */
	private String itemName1 = null;	
	
	@SuppressLint("HandlerLeak") private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WHAT:
				// Unchecked cast; msg.obj is the list the worker got from getSportItemList.
				itemMaps = (List<Map<String, List<SMSportItemObject>>>) msg.obj;
				// dataMap must run before init, because init and generateView read mapKeyList and
				// mapList.
				dataMap();
				init();
				sportItemStrings = new String[mapKeyList.size()];
				for(int i=0;i<mapKeyList.size();i++)
				{
					sportItemStrings[i]=mapKeyList.get(i);
				}
				sportSelector.setSportItem(sportItemStrings);
				sportSelector.setOnItemChangeListener(itemChangeListener);
				// init has already run at this point. If the load gave nothing, mapList is still
				// the empty map from onCreate, so no pages were built and only the no-data text
				// shows.
				if(itemMaps == null || itemMaps.size() == 0 || itemMaps.get(0) == null || itemMaps.get(0).isEmpty()) {
					layoutMain.setVisibility(View.GONE);
					layoutLoanding.setVisibility(View.GONE);
					textViewNoData.setVisibility(View.VISIBLE);
				}
				else {
					layoutMain.setVisibility(View.VISIBLE);
					layoutLoanding.setVisibility(View.GONE);
					textViewNoData.setVisibility(View.GONE);
				}				
				break;
			default:
				// Do Nothing.				
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthrecord_sport_entering_pagaerobics);
		
		layoutMain = (LinearLayout) findViewById(R.id.layoutMain);
		layoutLoanding = (LinearLayout) findViewById(R.id.layoutLoanding);
		textViewNoData = (TextView) findViewById(R.id.textViewNoData);
		sportSelector = (ContentSelector) findViewById(R.id.sportSelector);
		
		// Set to empty collections up front so the handler still finds a non-null mapList when the
		// load returns nothing.
		itemMaps = new ArrayList<Map<String,List<SMSportItemObject>>>();
		mapList = new HashMap<String, List<SMSportItemObject>>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = mUIHandler.obtainMessage(WHAT);
				SMSportItemSupport smSportItemSupport = new SMSportItemSupport();
				// Assigned on the worker thread as well, and the message carries the same list
				// reference.
				itemMaps = smSportItemSupport.getSportItemList(
						SMSportCategory.AEROBICS, null, null);
				msg.obj = itemMaps;
				msg.sendToTarget();
			}
		}).start();
	}
	
	/** 
	* 处理数据方法
	* @return Map<String,List<SMSportItemObject>>
	*/
	private Map<String, List<SMSportItemObject>> dataMap() {
		/**存放运动数据*/
		if (itemMaps != null && itemMaps.size() > 0) {
			// Only the first map is used, and its key iteration order becomes the tab and page
			// order.
			mapList = itemMaps.get(0);
			/**存放标签数据*/
			Iterator<String> it = mapList.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				// mapKeyList is never cleared, so each call appends keys; the handler calls
				// dataMap once per message.
				mapKeyList.add(key);
			}
		}
		return mapList;
	}
	
	/**
     * 滑屏
     */
    private void init() {
		if(mapKeyList != null && mapKeyList.size() > 0) {
			// The first tab's key is the default first-level name until the selector reports a
			// change.
			itemName1 = mapKeyList.get(0);
		}
    	commonPagerAdapter = new CommonPagerAdapter();         
		inflater = getLayoutInflater();
		switchView = inflater.inflate(R.layout.healthrecord_sport_entering_switch_listview, null);						
		listView = (ListView) switchView.findViewById(R.id.hrs_entering_switch_listview);
		
		viewPager = (TouchDisabledViewPager) findViewById(R.id.guidePages);		
		
		for (int i = 0; i < mapKeyList.size(); i++) {
			commonPagerAdapter.getViewList().add(generateView(mapKeyList.get(i)));
			// Pages are added in mapKeyList order, so page i matches selector label i, which
			// itemChangeListener relies on.
			viewPager.setAdapter(commonPagerAdapter);
		}
		viewPager.setCurrentItem(0);
    }
    
	/**
	 * 设置ListView
	 * @param index key值
	 * @return View
	 */
	private View generateView(String index) {		
		
		inflater = getLayoutInflater();
		switchView = inflater.inflate(R.layout.healthrecord_sport_entering_switch_listview, null);						
		listView = (ListView) switchView.findViewById(R.id.hrs_entering_switch_listview);
		// SwitchAdapter copies the list with addAll, so every key of mapList needs a non-null
		// value or the constructor throws NullPointerException.
		final SwitchAdapter switchAdapter = new SwitchAdapter(this, mapList.get(index));
		listView.setAdapter(switchAdapter);	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

 			@Override
 			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
 				
 				Intent intent = new Intent();				
 				intent.putExtra("item1page1", itemName1);
 				// This cast assumes the tapped row view is the TextView itself. Its text is
 				// itemName2, or itemName1 when itemName2 is null or empty.
 				String itemName2 = ((TextView)view).getText().toString();
 				// A row showing the first-level name has no second-level name, so it becomes ""
 				// and matches objects whose getItemName2 is null or empty.
 				if (itemName1.equals(itemName2)) {
 					itemName2="";
 				}
	 			if(itemName2!=null) {	
	 				intent.putExtra("item2page1", itemName2);
				
				} else {
					intent.putExtra("item2page1", "");
				}
				
				String code1 = null;
				String code2 = null;
				String met = null;
				
				for(SMSportItemObject object : switchAdapter.getItemList()) {
					// The first object whose itemName2 (null read as "") equals the text, or whose
					// itemName1 equals it, supplies the codes and MET. If nothing matches, code1,
					// code2 and met stay null.
					if(itemName2.equals(object.getItemName2() == null ? "" : object.getItemName2()) || object.getItemName1().equals(itemName2)) {
						code1=object.getItemCode1();
						code2=object.getItemCode2();
						met = String.valueOf(object.getMetValue());
						break;
					}
				}
				
				//把MET传出去
				intent.putExtra("metpage1", met);
				
				intent.putExtra("code1page1", code1);
				intent.putExtra("code2page1", code2);
				
				intent.putExtra("page", "1");
				
				// Inside a parent activity the result goes to the parent; either way the result
				// code is 1 and page is "1".
				if (getParent() == null) {
					setResult(1, intent);
				} else {
					getParent().setResult(1, intent);
				}
				finish();
				
			}
		});
        return switchView;
    }
    
    /**
	 * 运动项目列表适配
	 */
	private class SwitchAdapter extends BaseAdapter {
		private Context cxt;
		private LayoutInflater sInflater;
		private List<SMSportItemObject> itemList = new ArrayList<SMSportItemObject>();
		
        public SwitchAdapter(Context context, List<SMSportItemObject> iList) {
			cxt = context;
			// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
			sInflater = (LayoutInflater) cxt.getSystemService("layout_inflater");
			itemList.addAll(iList);
		}
        
		public int getCount() {			
			return itemList.size();
		}
		
		public List<SMSportItemObject> getItemList() {
			return itemList;
		}

		public Object getItem(int position) {			
			return itemList.get(position);
			
		}
		
		public long getItemId(int position) {			
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			SMSportItemObject itemName = itemList.get(position);
			// Inflates a new row on every call and does not use convertView.
			ViewHolder viewHolder = new ViewHolder();
			View view = sInflater.inflate(R.layout.healthrecord_sport_entering_switch_item, null);
			viewHolder.sportTextView = (TextView) view.findViewById(R.id.hrs_entering_item);
			if(itemName.getItemName2()==null || "".equals(itemName.getItemName2()) ){
				viewHolder.sportTextView.setText(itemName.getItemName1());
			} else {
				viewHolder.sportTextView.setText(itemName.getItemName2());
			}
			view.setTag(viewHolder);			
			return view;
		}
    }
    
    /**
	 * 持有者模式
	 */
	static class ViewHolder {
        public TextView sportTextView;
	}

	/*** 一级滑动容器监听*/
	private ContentSelector.ItemChangeListener itemChangeListener = new ContentSelector.ItemChangeListener() {
		public void onItemChange(ContentSelector.ItemChangeEvent icEvent) {					
			// Keeps itemName1 and the visible page in step, so item1page1 names the tab the user
			// selected.
			itemName1 = icEvent.getContent();
			viewPager.setCurrentItem(icEvent.getIndex());
		}
	};
}
