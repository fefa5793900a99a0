/*
 * Shows the patient's blood-pressure records as a paged list grouped by week of year, under a
 * header row of column titles. Each page is read on a background thread from the injected
 * blood-pressure service, ten records per request starting at dataStartIndex. The page is
 * flattened into one list in which a week-title String comes before that week's records, and that
 * list is merged into the adapter's list on the UI thread through handler. A REFRASH broadcast, a
 * non-null result in afterUpdate or a finished re-upload resets paging and reloads from the start.
 * While the screen is open, the health-record blood-pressure sync notification is unregistered;
 * onDestroy registers it again.
 */
package cyvofen.cdpm.patient.healthrecord.bloodpressure;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.HRUtil;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.bloodpressure.BGPYearAndWeekObject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.task.PHRTaskService;

/**
 * The activity is itself the Callback passed to deleteBloodpressureRecordInfo, so a finished
 * delete reaches invoke, which broadcasts REFRASH.
 */
public class HRBloodPressureListActivity extends XKListActivity<BGPBloodPressureObject>
		implements View.OnClickListener, XKSynchronizeService.UpdateListener,
		cyvofen.service.common.service.Callback<Void> {

	//血压提交完成刷新血压列表
	public static final String REFRASH = "REFRASH";

	/**
	 * 每次请求的约定数量
	 */
	private int DATA_NUM_EVERY_TIME = 10;

	/**
	 * UI线程handler
	 */
	private Handler handler = new Handler();

	/**
	 * Offset of the next page to request. It is advanced by DATA_NUM_EVERY_TIME only after a
	 * non-empty page, and afreshLoad resets it to 0.
	 */
	private int dataStartIndex = 0;

	private LinearLayout layoutTitle;// 页头view
	private LinearLayout layoutTabel;// 页头tab
	private TextView tabel_1;// 日期
	private TextView tabel_2;// 时间
	private TextView tabel_3;// 血压值

	private TextView tabel_4;// 脉率
	private TextView tabel_5;// 备注

	private int weekOfYearNum = 0;
	
	/**
	 * Action-menu button for re-uploading. It is non-null only while the service reports a record
	 * waiting to sync, and it is added and removed only inside runnables posted to the UI thread.
	 */
	private View resendButton;

	/**
	 * Shared with the adapter, it holds String week titles and BGPBloodPressureObject rows in
	 * display order. It is only changed inside runnables posted to handler.
	 */
	private List<Object> bloodPressureList = new ArrayList<Object>();

	@ServiceInject
	private BGPBloodPressureService mBGPBloodPressureService;

	/**
	 * Week key of the last group appended. When the next page continues the same week, its rows
	 * are appended without a second title; a full reload sets it back to null.
	 */
	private BGPYearAndWeekObject mLastBGMYearAndWeekObject = null;

	private HRBloodPressureAdapter hrBloodPressureAdapter;
	
	@ServiceInject
	private PHRTaskService phrTaskService;

	/**
	 * onClick reads this to choose between a toast and starting a new upload; the re-upload thread
	 * sets it back to false when it finishes.
	 */
	private boolean isComming = false;

	/**
	 * 注册广播监听器 血压录入完成时更新列表
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(REFRASH);
		// 注册广播
		registerReceiver(receiver, myIntentFilter);
	}

	/**
	 * Every REFRASH broadcast, including the one invoke sends, runs afreshLoad on the main thread.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			afreshLoad();
		}
	};

	public void unRegisterBoradcastReceiver() {
		// unregisterReceiver throws if the receiver is not registered; swallowing that lets
		// onDestroy call this unconditionally.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Full reload: clearing the last-week key makes the first group get a title again, paging
	 * rewinds to 0, and clearData true makes the result replace the list instead of appending to
	 * it.
	 */
	private void afreshLoad() {
		setDataLoadState(SAME_DATA_IS_LOAD);
		mLastBGMYearAndWeekObject = null;
		dataStartIndex = 0;
		readHRBloodPressureInfo(null,true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterBoradcastReceiver();
		// 恢复健康档案血压改变的监听
		SynchronizeNotifycation.BLOOD_PRESSURE.register();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("VerUpdate", "[HRBloodPressureListActivity] - onResume()");
		setBackButtonListener(null);
		// The service update runs on the executor so it stays off the UI thread.
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				mBGPBloodPressureService.update();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("VerUpdate", "[HRBloodPressureListActivity] - onCreate()");
		registerBoradcastReceiver();
		setRefreshMode(PULL_UP_REFRESH_MODE);
		setDataLoadState(SAME_DATA_IS_LOAD);
		layoutTitle = getTitleView();
		fillingTitleView();
		// The adapter must exist before the first read, because arrangeDatas posts results only
		// when hrBloodPressureAdapter is non-null.
		hrBloodPressureAdapter = new HRBloodPressureAdapter(this,
				bloodPressureList, mHandler);
		setListAdapter(hrBloodPressureAdapter);
		readHRBloodPressureInfo(null, true);
		// 注销机制 健康档案血压改变的监听
		SynchronizeNotifycation.BLOOD_PRESSURE.unregister();
		SynchronizeNotifycation.BLOOD_PRESSURE.clearNotification();
	}

	private void fillingTitleView() {
		setTitle("血压记录");
		View.OnClickListener listener1 = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(HRBloodPressureListActivity.this,
						HRBloodPressureEntryActivity.class).putExtra(
						"called_by_list_view", true));
			}
		};
		setButtonTwo(listener1, R.drawable.add_record);
		layoutTabel = (LinearLayout) LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.hr_top_tabel_layout, null);
		layoutTitle.addView(layoutTabel);
		tabel_1 = (TextView) layoutTabel.findViewById(R.id.tabel_1);
		tabel_1.setText("日期");
		tabel_2 = (TextView) layoutTabel.findViewById(R.id.tabel_2);
		tabel_2.setText("时间");
		tabel_3 = (TextView) layoutTabel.findViewById(R.id.tabel_3);
		SpannableString bloodPStr = new SpannableString("血压值\n(mmHg)");
		// Index 4 skips the three title characters and the newline, so only the unit line "(mmHg)"
		// is drawn at half size. Likewise, index 3 below skips the two pulse-title characters plus
		// the newline.
		bloodPStr.setSpan(new RelativeSizeSpan(0.5f), 4, bloodPStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tabel_3.setText(bloodPStr);
		tabel_4 = (TextView) layoutTabel.findViewById(R.id.tabel_4);
		SpannableString pulseStr = new SpannableString("脉率\n(次/分)");
		pulseStr.setSpan(new RelativeSizeSpan(0.5f), 3, pulseStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tabel_4.setText(pulseStr);
		tabel_5 = (TextView) layoutTabel.findViewById(R.id.tabel_5);
		tabel_5.setText("备注");
	}

	/**
	 * Each call starts a new thread. xkListHelper is null on the initial and reload paths; on
	 * pull-up paging it is non-null and is told when loading is over.
	 */
	private void readHRBloodPressureInfo(XKListHelper xkListHelper,boolean clearData) {
		new HRBloodPressureInfoReadThread(xkListHelper,clearData).start();
	}

	/**
	 * Runs on the reader thread and walks the map in its iteration order. A title is added before
	 * the first record of each week unless that week number equals the one in
	 * mLastBGMYearAndWeekObject, and only the week number is compared. Example: page one ends in
	 * week 12 and page two holds weeks 12 and 13; the week-12 rows are appended with no title, and
	 * week 13 gets one.
	 */
	private void arrangeDatas(
			Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> dataMap,final XKListHelper xkListHelper,final boolean clearData) {
		if (dataMap != null) {
			setHasDataLayout();
			final List<Object> tempbloodPressureList = new ArrayList<Object>();
			for (Map.Entry<BGPYearAndWeekObject, List<BGPBloodPressureObject>> en : dataMap
					.entrySet()) {
				List<BGPBloodPressureObject> objectList = en.getValue();
				boolean tab = true;
				if (mLastBGMYearAndWeekObject != null
						&& mLastBGMYearAndWeekObject.getWeekOfYear() == en
								.getKey().getWeekOfYear()) {
					for (BGPBloodPressureObject object : objectList) {
						tempbloodPressureList.add(object);
					}
				} else {
					for (BGPBloodPressureObject bloodPressureObject : objectList) {
						if (tab) {
							tab = false;
							// The date part before the first space of the first record's
							// collection time, together with the week number, gives HRUtil what it
							// needs to build the range text; "第(n)周" is then appended.
							String pTime[] = bloodPressureObject
									.getCollectionTime().split("[ ]");
							String title = String.valueOf(HRUtil
									.getRangeOfWeekString(pTime[0],
											en.getKey().getWeekOfYear())
									+ "第("
									+ en.getKey().getWeekOfYear()
									+ ")周");
							tempbloodPressureList.add(title);
							weekOfYearNum++;
						}
						tempbloodPressureList.add(bloodPressureObject);
					}
				}
				mLastBGMYearAndWeekObject = en.getKey();
			}
			if (hrBloodPressureAdapter != null) {
				// The built list is merged on the UI thread; entries that are null are skipped.
				handler.post(new Runnable() {

					@Override
					public void run() {
						if(clearData){
							bloodPressureList.clear();
						}
						for (Object object : tempbloodPressureList) {
							if (object != null) {
								bloodPressureList.add(object);
							}
						}
						// The count includes title rows, so a first page of ten records across two
						// weeks (twelve entries) keeps the footer.
						if (bloodPressureList.size() < 10) {
							removeListFooterView();
						}
						showList();
						loadOverState(xkListHelper);
						hrBloodPressureAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}
	
	
	public void loadOverState(XKListHelper xkListHelper) {
		// The initial and reload paths pass null, so nothing is notified then.
		if (xkListHelper != null) {
			xkListHelper.loadOver();
		}
	}

	@Override
	public void readData(XKListHelper xkListHelper) {
		// Pull-up paging appends to the list instead of replacing it.
		readHRBloodPressureInfo(xkListHelper,false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == resendButton.getId()) {
			if (isComming) {
				Toast.makeText(this, "正在为您重新上传血压记录...", Toast.LENGTH_SHORT)
						.show();
			} else {
				commitAinge();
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
		Log.i("VerUpdate", "[HRBloodPressureListActivity] - beforeUpdate()");
		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				showProgressbar();
			}
		});
	}

	@Override
	public void afterUpdate(final JsonObject jsonObject) {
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

	private class HRBloodPressureInfoReadThread extends Thread {
		private XKListHelper xkListHelper;
		private boolean clearData = false;
		public HRBloodPressureInfoReadThread(XKListHelper xkListHelper,boolean clearData) {
			this.xkListHelper = xkListHelper;
			this.clearData = clearData;
		}

		@Override
		public void run() {
			afterUpdate(null);
			// The resend button follows the service's pending-sync state: it is added if missing
			// while records wait, and removed otherwise.
			if (mBGPBloodPressureService.hasSyncRecord()) {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						if(resendButton == null){
							resendButton = addReuploadButton(HRBloodPressureListActivity.this);
						}
					}
				});
			}else{
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						if(resendButton != null){
							removeActionMenuButton(resendButton);
							resendButton = null;
						}
					}
				});
			}
			// Reads the page at the current offset. The offset is not advanced for an empty page,
			// so the next pull asks for the same offset again.
			final Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> dataMap = mBGPBloodPressureService
					.getBloodpressureRecordInfo(dataStartIndex,
							DATA_NUM_EVERY_TIME);
			// An empty first load (clearData true) shows the no-data layout. An empty later page
			// only marks loading as finished with ALL_DATA_IS_LOAD, and the rows already shown stay.
			if (dataMap == null || dataMap.size() == 0) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadOverState(xkListHelper);
					}
				});
				if(clearData){
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							View layout = LayoutInflater.from(
									HRBloodPressureListActivity.this).inflate(
									R.layout.layout_hr_other_no_data, null);
							((TextView)layout.findViewById(R.id.textView1)).setText("您还未上传过血压记录");
							TextView textView = (TextView)layout.findViewById(R.id.textView2);
							SpannableStringBuilder spannable=new SpannableStringBuilder(
									"点击“添加”血压记录");
							// Span 3 to 5 covers the two characters inside the quotation marks,
							// which are made a link to the entry screen and colored.
							spannable.setSpan(new ClickableSpan() {
								
								@Override
								public void onClick(View widget) {
									startActivity(new Intent(HRBloodPressureListActivity.this,
											HRBloodPressureEntryActivity.class));
								}
							}, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							// Without LinkMovementMethod, the TextView would not send touches to
							// the ClickableSpan.
							textView.setMovementMethod(LinkMovementMethod.getInstance());
							spannable.setSpan(new ForegroundColorSpan(Color
									.parseColor("#52C1DD")), 3, 5,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							textView.setText(spannable);
							setNoDataLayout(layout,0);
						}
					});
				}else{
					setDataLoadState(ALL_DATA_IS_LOAD);
				}
				return;
			}
			arrangeDatas(dataMap, xkListHelper, clearData);
			dataStartIndex = dataStartIndex + DATA_NUM_EVERY_TIME;
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The header row is shown once a non-empty page has been read.
					layoutTitle.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	@Override
	protected boolean canEdit() {
		return true;
	}

	@Override
	protected Object getItem(int position) {
		return bloodPressureList.get(position);
	}

	@Override
	public void modifyRecord(int position, BGPBloodPressureObject object) {
		// The entry screen gets the record under its class name as the key, plus the
		// called_by_list_view flag, so it can edit the record.
		Intent intent = new Intent();
		intent.setClass(HRBloodPressureListActivity.this,
				HRBloodPressureEntryActivity.class);
		intent.putExtra("called_by_list_view", true);
		intent.putExtra(BGPBloodPressureObject.class.getName(), object);
		startActivity(intent);
	}

	@Override
	public void deleteRecord(int position, BGPBloodPressureObject object) {
		// Nothing is deleted until the user confirms in the dialog.
		showAlertDialog(object);
	}

	private void showAlertDialog(final BGPBloodPressureObject bloodPressureObject) {
		AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
		builder.setMessage("确认删除该条记录？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Passing this as the callback routes completion to invoke, which triggers
						// the list reload through the REFRASH broadcast.
						mBGPBloodPressureService.deleteBloodpressureRecordInfo(HRBloodPressureListActivity.this,bloodPressureObject);
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void savePicture() {
		// 在子线程中提交记录，完成后回到主线程刷新列表
		showAlertDialog("将为您重新上传记录","温馨提示","确定"
				, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming shows the progress bar and takes the resend button away
						// before the upload thread starts.
						beforeUpdate();

						if(resendButton != null){
							removeActionMenuButton(resendButton);
							resendButton = null;
						}
						new Thread(new Runnable() {
							@Override
							public void run() {
								ToastSocketTimeout.showUploadRecordFailed();
								// The blood-pressure records are committed first, then the task
								// service; the reload is posted only after both calls return.
								mBGPBloodPressureService.commit();
								phrTaskService.commit();
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										afreshLoad();
									}
								});
								// Cleared on the worker thread, after the reload has been posted.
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

	@Override
	public void invoke(int command, Void result, Throwable t) {
		// Ignores command, result and error alike; it only sends the REFRASH broadcast through the
		// application context.
		Intent intent = new Intent(REFRASH);
        XKappApplication.getInstance().sendBroadcast(intent);
	}

}
