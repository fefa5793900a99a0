/*
 * Lists candidate sports of the same type as the task's current sport and lets the user pick one
 * to replace it. onActivityCreated loads the candidate lists on a background thread and hands them
 * to mUIHandler. The handler takes the first map's keys as tab labels, builds one ListView page
 * per key in a ViewPager and wires a ContentSelector to switch pages. Picking an item rewrites the
 * task's sport detail and saves the task on a worker thread; a warning dialog comes first when the
 * new MET value is higher. A calendar refresh for the task's date is then broadcast and the
 * activity is finished. mapList, mapKeyList, taskObject and taskDate carry state between these
 * steps.
 */
package cyvofen.cdpm.patient.healthrecord.sport.replace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
import cyvofen.cdpm.patient.healthrecord.sport.CommonPagerAdapter;
import cyvofen.cdpm.patient.healthrecord.sport.TouchDisabledViewPager;
import cyvofen.cdpm.patient.sport.ContentSelector;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.service.sport.SMSportSpecialtyAerobics;
import cyvofen.service.sport.SMSubSportDetail;
import cyvofen.service.sport.support.SMSportItemSupport;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.support.PHRTaskSuport;

@SuppressLint("HandlerLeak")
public class HRSportReplaceFragmentAerobics extends XKFragment {
	@ServiceInject
	private PHRTaskService phrTaskService;

	/**
	 * Message code the loader thread uses to tell the handler that the candidate lists are ready.
	 */
	private static final int WHAT = 0;
	private ListView listView;
	/**
	 * Result of getSportItemList. Only the element at index 0 is ever read.
	 */
	private List<Map<String, List<SMSportItemObject>>> itemMaps;
	private String[] sportItemStrings;
	private ContentSelector sportSelector;
	private View switchView;
	private LayoutInflater inflater;
	private TouchDisabledViewPager viewPager;
	/**
	 * Keys of the first map, in that map's iteration order. Position i is both ViewPager page i
	 * and selector item i.
	 */
	private List<String> mapKeyList = new ArrayList<String>();
	private CommonPagerAdapter commonPagerAdapter;
	private LinearLayout layoutMain;
	private LinearLayout layoutLoanding;
	private SwitchAdapter switchAdapter;
	private SMSportItemObject sportItemObject;
	private PHRTaskObject taskObject;
	/**
	 * The map whose keys became the pages. Each key gives the list shown on that page.
	 */
	private Map<String, List<SMSportItemObject>> mapList;
	private String itemName1 = null;
	/**
	 * Date part of the task's remindTime, sent with the refresh broadcast.
	 */
	private String taskDate;

	/**
	 * Created with the fragment, so handleMessage and posted runnables run on that thread's looper
	 * rather than on the worker threads.
	 */
	private Handler mUIHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WHAT:
				if (getActivity() == null) {
					break;
				}
				itemMaps = (List<Map<String, List<SMSportItemObject>>>) msg.obj;
				// 取第一个map，并将其键加入到mapKeyList中
				dataMap();
				// 初始化方法
				init();
				// Copies the keys into an array for the selector, so its labels line up index for
				// index with the pages.
				sportItemStrings = new String[mapKeyList.size()];
				for (int i = 0; i < mapKeyList.size(); i++) {
					sportItemStrings[i] = mapKeyList.get(i);
				}
				sportSelector.setSportItem(sportItemStrings);
				sportSelector.setOnItemChangeListener(itemChangeListener);
				layoutMain.setVisibility(View.VISIBLE);
				layoutLoanding.setVisibility(View.GONE);
				break;
			}
		};
	};
	/**
	 * The selector index maps straight to a pager page. This works only because both were built
	 * from mapKeyList in the same order.
	 */
	private ContentSelector.ItemChangeListener itemChangeListener = new ContentSelector.ItemChangeListener() {
		@Override
		public void onItemChange(ContentSelector.ItemChangeEvent icEvent) {
			itemName1 = icEvent.getContent();
			viewPager.setCurrentItem(icEvent.getIndex());
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.healthrecord_sport_entering_pagaerobics;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle getBundle = getArguments();
		if (getBundle != null) {
			sportItemObject = (SMSportItemObject) getBundle.getSerializable("SMSportItemObject");
			taskObject = (PHRTaskObject) getBundle.getSerializable("PHRTaskObject");
			if (sportItemObject != null && taskObject != null) {
				// Keeps the text before the first space, so "<date> <time>" gives "<date>". With
				// no space, the whole string is kept.
				taskDate = taskObject.remindTime.split(" ")[0];
				layoutMain = (LinearLayout) findViewById(R.id.layoutMain);
				layoutLoanding = (LinearLayout) findViewById(R.id.layoutLoanding);
				sportSelector = (ContentSelector) findViewById(R.id.sportSelector);
				// Empty placeholders until the loader's result arrives through the handler.
				itemMaps = new ArrayList<Map<String, List<SMSportItemObject>>>();
				mapList = new HashMap<String, List<SMSportItemObject>>();
				// Loads off the UI thread. The result goes back to mUIHandler in msg.obj.
				new Thread(new Runnable() {
					public void run() {
						Message msg = mUIHandler.obtainMessage(WHAT);
						SMSportItemSupport sItemSupport = new SMSportItemSupport();
						itemMaps = sItemSupport.getSportItemList(sportItemObject.getType(), null, sportItemObject);
						msg.obj = itemMaps;
						msg.sendToTarget();
					}
				}).start();
			}

		}
	}

	/**
	 * Appends the first map's keys to mapKeyList. With a null or empty itemMaps, mapList stays the
	 * empty HashMap and no pages are built.
	 */
	private Map<String, List<SMSportItemObject>> dataMap() {
		if (itemMaps != null && itemMaps.size() > 0) {
			mapList = itemMaps.get(0);
			Iterator<String> it = mapList.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				mapKeyList.add(key);
			}
		}
		return mapList;
	}

	/**
	 * Builds one page per key in mapKeyList order. Page 0 is then shown, matching the selector's
	 * first item.
	 */
	private void init() {
		commonPagerAdapter = new CommonPagerAdapter();
		inflater = getActivity().getLayoutInflater();
		switchView = inflater.inflate(R.layout.healthrecord_sport_entering_switch_listview, null);
		listView = (ListView) switchView.findViewById(R.id.hrs_entering_switch_listview);
		viewPager = (TouchDisabledViewPager) findViewById(R.id.guidePages);
		for (int i = 0; i < mapKeyList.size(); i++) {
			commonPagerAdapter.getViewList().add(generateView(mapKeyList.get(i)));
			viewPager.setAdapter(commonPagerAdapter);
		}
		viewPager.setCurrentItem(0);
	}

	/**
	 * index is a map key, not a position. Each page gets its own inflated list and adapter, and
	 * the click listener captures the key to find the clicked item. Clicked positions match
	 * mapList.get(index) because SwitchAdapter copies that list in the same order.
	 */
	private View generateView(final String index) {
		inflater = getActivity().getLayoutInflater();
		switchView = inflater.inflate(R.layout.healthrecord_sport_entering_switch_listview, null);
		listView = (ListView) switchView.findViewById(R.id.hrs_entering_switch_listview);
		switchAdapter = new SwitchAdapter(getActivity(), mapList.get(index));
		listView.setAdapter(switchAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				final SMSportItemObject tempItem = mapList.get(index).get(position);
				final SMSportDetail detail = taskObject.detail.getSportDetail();
				// A candidate with a higher MET value than the current sport, for example 6.0
				// against 4.0, asks for confirmation first. An equal or lower value replaces at
				// once. The negative button has no listener, so it only closes the dialog.
				if (tempItem.getMetValue() > detail.getMetValue()) {
					XKAlertDialog.getAlertDialogBuilder(getActivity()).setTitle("提醒").setMessage("将运动项目替换为运动强度更高的运动项目时，可能存在风险，建议您在替换之前咨询健康顾问。").setPositiveButton("直接替换", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							replaceSport(tempItem, detail);
						}
					}).setNegativeButton("取消", null).create().show();
				} else {
					replaceSport(tempItem, detail);
				}
			}
		});
		return switchView;
	}

	/**
	 * Shows the loading layout and hides the list, then does the update and the save on a worker
	 * thread.
	 */
	private void replaceSport(final SMSportItemObject tempItem, final SMSportDetail detail) {
		layoutMain.setVisibility(View.GONE);
		layoutLoanding.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Copies the candidate's codes, names, MET value and effect into the current
				// detail.
				detail.setCode_level_1(tempItem.getItemCode1());
				detail.setName_level_1(tempItem.getItemName1());
				detail.setCode_level_2(tempItem.getItemCode2());
				detail.setName_level_2(tempItem.getItemName2());
				detail.setMetValue(tempItem.getMetValue());
				detail.setEffect(tempItem.getEfficacyDescribe());
				// The length is copied as is. The intensity becomes the candidate's level-2 name
				// plus " mets:" plus its intensity, so "Jogging" with "7" gives "Jogging mets:7".
				int length = tempItem.getDetail().getSpecialtyaerobics().getLength();
				String mets = tempItem.getItemName2();
				String s = tempItem.getDetail().getSpecialtyaerobics().getIntensity();
				mets = mets + " mets:" + s;
				SMSportSpecialtyAerobics aAerobics = detail.getDetail().getSpecialtyaerobics();
				aAerobics.setLength(length);
				aAerobics.setIntensity(mets);
				// Rebuilds the intro from the updated detail and sets replaceTask before saving.
				// Only after the save is the calendar refresh posted.
				taskObject.intro = PHRTaskSuport.getSportIntro(detail);
				taskObject.replaceTask = true;
				phrTaskService.saveOrModifyTask(taskObject);
				refreshCalendar();
			}
		}).start();
	}

	/**
	 * Posted to the UI thread because the broadcast and finish must run there; refresh type REFRESH_SPECIFIEDDATE
	 * and the task date tell the calendar what to reload.
	 */
	private void refreshCalendar() {
		mUIHandler.post(new Runnable() {

			@Override
			public void run() {
				if (getActivity() == null) {
					return;
				}
				layoutMain = (LinearLayout) findViewById(R.id.layoutMain);
				layoutLoanding = (LinearLayout) findViewById(R.id.layoutLoanding);
				Intent intent = new Intent();
				intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
				intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
				intent.putExtra("SPECIFIEDDATE", taskDate);
				getActivity().sendBroadcast(intent);
				getActivity().finish();
			}
		});
	}

	/**
	 * Row adapter for one page. It copies the given list, and it inflates a new row on each
	 * getView call without reusing convertView.
	 */
	private class SwitchAdapter extends BaseAdapter {
		private List<SMSportItemObject> itemList = new ArrayList<SMSportItemObject>();
		private Context cxt;
		private LayoutInflater sInflater;

		public SwitchAdapter(final Context context, List<SMSportItemObject> itemList) {
			this.cxt = context;
			sInflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.itemList.addAll(itemList);
		}

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SMSportItemObject temp = itemList.get(position);
			ViewHolder holder = new ViewHolder();
			convertView = sInflater.inflate(R.layout.healthrecord_sport_replace_item, null);
			holder.sportTextView = (TextView) convertView.findViewById(R.id.hrs_replace_item_text);
			// Shows the level-2 name, or the level-1 name when the level-2 name is null or empty.
			if (temp.getItemName2() != null && !"".equals(temp.getItemName2())) {
				holder.sportTextView.setText(temp.getItemName2());
			} else {
				holder.sportTextView.setText(temp.getItemName1());
			}
			holder.frequency = (TextView) convertView.findViewById(R.id.hrs_replace_item_text_frequency);
			holder.view = convertView.findViewById(R.id.hrs_replace_item_text_line);
			SMSubSportDetail subsd = temp.getDetail();
			String freString = subsd.getFrequency();
			// The divider line is shown only when the frequency text is non-empty.
			if (freString != null && !freString.isEmpty()) {
				holder.view.setVisibility(View.VISIBLE);
			} else {
				holder.view.setVisibility(View.GONE);
			}
			holder.frequency.setText(freString);
			convertView.setTag(holder);
			return convertView;
		}
	}

	/**
	 * Holds a row's views and is stored as the row's tag.
	 */
	static class ViewHolder {
		TextView sportTextView;
		View view;
		TextView frequency;
	}
}
