/*
 * Shows the diet-principle task records as a paged list grouped under week headers, loading each
 * page on a background thread. HRDietInfoReadThread asks dietRecordService for a page at
 * dataStartIndex and passes it to arrangeDatas. arrangeDatas flattens it into week-title strings
 * and task objects, then appends them on the UI thread to dietList, which is the same list the
 * adapter renders. A pull-up (readData) appends the next page. The REFRASH broadcast, afterUpdate
 * with a non-null result and the resend dialog call afreshLoad, which restarts from the first page
 * and replaces the list. A reupload action button is shown while the service reports records still
 * to sync.
 */
package cyvofen.cdpm.patient.healthrecord.diet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.SynchronizeNotifycation;
import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.frame.XKListHelper;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.HRUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.diet.DMDietRecordObject;
import cyvofen.service.diet.DMDietRecordService;
import cyvofen.service.diet.DMDietYearAndWeekObject;
import cyvofen.service.diet.DMTaskObject;
import cyvofen.service.task.PHRTaskService;

/**
 * 
 * @c_title 饮食原则记录列表展示
 * 
 */
public class HRDietListActivity extends XKListActivity<DMDietRecordObject>
		implements View.OnClickListener, XKSynchronizeService.UpdateListener {
	
	/**
	 * Action the receiver registers for; any broadcast carrying it reloads the list from the first
	 * page.
	 */
	public static final String REFRASH = "REFRASH";

	private Handler handler = new Handler();
	private LinearLayout layoutTabel;
	private LinearLayout layoutTitle;
	/**
	 * Page size passed to getDietRecordInfo; it is also the step by which dataStartIndex advances
	 * after each non-empty page.
	 */
	private int DATA_NUM_EVERY_TIME = 10;// 每页获取的数据条数
	private ImageView imageViewReuploadPictures;
	/**
	 * Offset of the next page to fetch; reader threads read and advance it, and afreshLoad resets
	 * it to 0.
	 */
	private int dataStartIndex = 0;// 数据开始index
	private HRDietListAdapter hrDietAdapter;
	/**
	 * The adapter is given this same instance in onCreate, so entries added here appear after
	 * notifyDataSetChanged; it holds String week titles mixed with DMTaskObject rows.
	 */
	private List<Object> dietList = new ArrayList<Object>();
	@ServiceInject
	private DMDietRecordService dietRecordService;

	/**
	 * Read only by onClick, to show a toast instead of starting another upload; the resend thread
	 * sets it back to false.
	 */
	private boolean isComming = false;// 判断是否正在同步

	@ServiceInject
	private PHRTaskService phrTaskService;
	/**
	 * Reupload action-bar button, or null when none is shown; it is added and removed only inside
	 * UI-thread posts, and null checks keep at most one.
	 */
	private View resendButton;

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			afreshLoad();
		}
	};

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(REFRASH);
		// 注册广播
		registerReceiver(receiver, myIntentFilter);
	}

	/**
	 * Swallowing the exception keeps onDestroy going if the receiver is no longer registered,
	 * since unregisterReceiver throws in that case.
	 */
	public void unRegisterBoradcastReceiver() {
		try {
			// 注销广播
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Resets the paging state and the offset, then reads with clearData true so the first page
	 * replaces the list rather than being appended.
	 */
	private void afreshLoad() {
		setDataLoadState(SAME_DATA_IS_LOAD);
		dataStartIndex = 0;
		readHRDietInfo(null, true);
	}

	@Override
	protected Object getItem(int position) {
		return null;
	}

	@Override
	protected boolean canEdit() {
		return false;
	}

	@Override
	public void modifyRecord(int position, DMDietRecordObject obj) {
	}

	@Override
	public void deleteRecord(int position, DMDietRecordObject obj) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterBoradcastReceiver();// 注销广播接收器
		// Reverses the unregister done in onCreate once the screen is destroyed.
		SynchronizeNotifycation.DIET_PRINCIPLES.register();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRefreshMode(PULL_UP_REFRESH_MODE);
		setDataLoadState(SAME_DATA_IS_LOAD);
		registerBoradcastReceiver();
		hrDietAdapter = new HRDietListAdapter(this, dietList);
		this.setListAdapter(hrDietAdapter);
		// Only task rows carry a ViewCache tag, so taps on week-header rows do nothing.
		this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				if (view.getTag() != null) {
					HRDietListAdapter.ViewCache mViewCache = (HRDietListAdapter.ViewCache) view
							.getTag();
					mViewCache.onClick();
				}
			}
		});

		// Must be assigned before the first read starts, because the reader thread later posts a
		// visibility change on layoutTitle.
		layoutTitle = getTitleView();
		readHRDietInfo(null, true);
		fillingTitleView();
		/** 清除通知消息 */
		SynchronizeNotifycation.DIET_PRINCIPLES.unregister();
		SynchronizeNotifycation.DIET_PRINCIPLES.clearNotification();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setBackButtonListener(null);
		// The service update runs on the executor so it does not block the UI thread.
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				dietRecordService.update();
			}
		});
	}

	private void fillingTitleView() {
		// 设置饮食原则标题
		setTitle("饮食原则记录");
		LayoutInflater inflater = LayoutInflater
				.from(getApplicationContext());
		layoutTabel = (LinearLayout) inflater.inflate(
				R.layout.layout_hr_title_diet, null);
		layoutTitle.addView(layoutTabel);
		
		inflater = LayoutInflater.from(getApplicationContext());
		LinearLayout tmplayout = (LinearLayout) inflater.inflate(
				R.layout.layout_cir_title, null);
		imageViewReuploadPictures = (ImageView) tmplayout
				.findViewById(R.id.imageViewReuploadPictures);
		imageViewReuploadPictures.setOnClickListener(this);
	}

	/**
	 * 开启一个线程读取饮食原则记录的方法
	 * */
	private void readHRDietInfo(XKListHelper xkListHelper, boolean clearData) {
		// Each call starts a new thread; with clearData true the arriving page replaces dietList
		// instead of extending it.
		new HRDietInfoReadThread(xkListHelper, clearData).start();
	}

	private String lastTitle;

	/**
	 * 整理查询出的数据，并更新到界面上，同时控制loading显示的方法
	 */
	private void arrangeDatas(final Map<DMDietYearAndWeekObject, List<DMTaskObject>> dataMap,
			XKListHelper xkListHelper, final boolean clearData) {
		// A null map changes nothing. Otherwise the first task of each week entry names the
		// header: the date part of its remindTime plus the week number, e.g. week 12 gives a range
		// string followed by "(第12周)".
		if (dataMap != null) {
			setHasDataLayout();
			if (clearData) {
				// lastTitle carries over between pages, so a week split across two pages gets a
				// single header; a reload clears it so the first page gets its header again.
				lastTitle = null;
			}
			// Built on the reader thread and copied into dietList only inside the post, so the
			// adapter's list is changed only on the UI thread.
			final List<Object> tempDietList = new ArrayList<Object>();
			for (Map.Entry<DMDietYearAndWeekObject, List<DMTaskObject>> en : dataMap.entrySet()) {
				List<DMTaskObject> objectList = en.getValue();
				boolean tab = true;
				for (DMTaskObject dietObject : objectList) {
					if (tab) {
						tab = false;
						// Splitting on a space keeps the date part before any time, which HRUtil
						// turns into the week's range.
						String[] pTime = dietObject.getTaskObject().remindTime.split("[ ]");
						String title = HRUtil.getRangeOfWeekString(pTime[0], en.getKey().getWeekOfYear())
								+ "(第"+en.getKey().getWeekOfYear()+"周)";
						if (title.equals(lastTitle)) {
							
						} else {
							tempDietList.add(title);
							lastTitle = title;
						}
					}
					tempDietList.add(dietObject);
				}
			}

			if (hrDietAdapter != null) {
				final XKListHelper xkListHelperTemp = xkListHelper;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (clearData) {
							dietList.clear();
						}
						for (Object object : tempDietList) {
							dietList.add(object);
							Log.e("加入Adapter==>", "object is -->" + object);
						}
						
						// The count includes header strings; fewer than a page's worth of entries
						// means there is nothing more to pull, so the footer is removed.
						if(dietList.size()<DATA_NUM_EVERY_TIME){
							removeListFooterView();
						}
						try {
							showList();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Ends the pull-up loading state when this page came from readData.
						loadOverState(xkListHelperTemp);
						hrDietAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

	public void loadOverState(XKListHelper xkListHelper) {
		// The helper is null for the initial load and for reloads, where no pull-up is in
		// progress.
		if (xkListHelper != null) {
			xkListHelper.loadOver();
		}
	}

	@Override
	public void readData(XKListHelper xkListHelper) {
		readHRDietInfo(xkListHelper, false);
	}

	@Override
	public void onClick(View v) {
		// Only the reupload button is handled here.
		if (v.getId() == resendButton.getId()) {
			if (isComming) {
				Toast.makeText(this, "正在为您重新上传饮食原则记录...",
						Toast.LENGTH_SHORT).show();
			} else {
				commitAinge();
			}
		}
	}

	@Override
	public void savePicture() {
		// Confirming shows the progress bar and removes the reupload button. It then commits diet
		// and task records on a new thread and posts a full reload to the UI thread.
		showAlertDialog("将为您重新上传记录", "温馨提示", "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						beforeUpdate();
						if(resendButton!=null){
							removeActionMenuButton(resendButton);
							resendButton = null;
						}
						new Thread(new Runnable() {
							@Override
							public void run() {
								ToastSocketTimeout.showUploadRecordFailed();
								dietRecordService.commit();
								phrTaskService.commit();
								handler.post(new Runnable() {
									@Override
									public void run() {
										afreshLoad();
									}
								});
								isComming = false;
							}
						}).start();
						
					}
				}, "取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						hideAlertDialog();
					}
				});
	}

	/**
	 * 查询饮食原则记录的线程
	 * */
	private class HRDietInfoReadThread extends Thread {
		private XKListHelper xkListHelper;
		private boolean clearData;

		public HRDietInfoReadThread(XKListHelper xkListHelper,
				boolean clearData) {
			this.xkListHelper = xkListHelper;
			this.clearData = clearData;
		}

		@Override
		public void run() {
			// Passing null only hides the progress bar, because afterUpdate reloads only for a
			// non-null result.
			afterUpdate(null);
			// Adds or removes the reupload button, depending on whether the service still has
			// records to sync.
			if (dietRecordService.hasSyncRecord()) {
				// 同步按钮添加
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(resendButton == null){
							resendButton = addReuploadButton(HRDietListActivity.this);
						}
					}
				});

			} else {
				handler.post(new Runnable() {

					@Override
					public void run() {
						if(resendButton!=null){
							removeActionMenuButton(resendButton);
							resendButton = null;
						}
						
					}
				});
			}

			// Fetches the page starting at the current offset.
			Map<DMDietYearAndWeekObject, List<DMTaskObject>> dataMap = dietRecordService
					.getDietRecordInfo(dataStartIndex, DATA_NUM_EVERY_TIME);
			// 数据不为空的情况
			if (dataMap != null && dataMap.size() != 0) {
				arrangeDatas(dataMap, xkListHelper, clearData);
				// The offset advances only after a non-empty page, e.g. to 20 after two pages, so
				// an empty page leaves it unchanged.
				dataStartIndex = dataStartIndex + DATA_NUM_EVERY_TIME;
				handler.post(new Runnable() {
					@Override
					public void run() {
						layoutTitle.setVisibility(View.VISIBLE);
					}
				});

			}// 数据为空的情况
			else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadOverState(xkListHelper);
					}
				});

				// An empty first page shows the no-data layout. An empty later page marks all data
				// as loaded, ending pagination.
				if (clearData) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							View view = LayoutInflater.from(
									HRDietListActivity.this).inflate(
									R.layout.layout_hr_other_no_data, null);
							((TextView) view.findViewById(R.id.textView1))
									.setText("您还未上传过饮食记录");
							final TextView diettv = (TextView) view
									.findViewById(R.id.textView2);
							diettv.setVisibility(View.GONE);
							setNoDataLayout(view, View.GONE);
						}
					});
				} else {
					setDataLoadState(ALL_DATA_IS_LOAD);
				}
			}
		}
	}

	@Override
	public void onScrollTouchScroll() {
	}

	@Override
	public void onScrollIdel() {
	}

	@Override
	public void onScrollFling() {
	}

	@Override
	public void beforeUpdate() {
		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				showProgressbar();
			}
		});
	}

	@Override
	public void afterUpdate(final JsonObject jsonObject) {
		// A non-null result from the synchronize service triggers a reload from the first page.
		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				hideProgressbar();
				if (jsonObject != null) {
					afreshLoad();
				}
			}
		});
	}
	
	

}
