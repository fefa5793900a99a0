/*
 * Shows the patient's weight records as a paged list grouped by week, with a header row before
 * each new week. Each read runs on its own thread. It queries the service for a page of 10
 * records, starting at dataStartIndex, and arrangeDatas turns the result into header strings and
 * records. It then posts to the UI thread to append them to bodyWeightWeekList, which the adapter
 * displays. afreshLoad resets paging and raises mReadGeneration so that reads started earlier are
 * dropped. After a delete, invoke sends a REFRASH broadcast, and the receiver reloads the list. A
 * resend button is shown while the service reports records that still need syncing.
 */
package cyvofen.cdpm.patient.healthrecord.body_weight;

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
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.heightweight.HWHeightWeightService;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.service.heightweight.HWMYearAndWeekObject;

/**
 * @class HRWeightListActivity<br>
 * @description 显示病人的体重记录信息界面类
 */
public class HRWeightListActivity extends XKListActivity<HWMHeightWeightObject> implements View.OnClickListener,
		XKSynchronizeService.UpdateListener, cyvofen.service.common.service.Callback<Void> {
	/**服务实例对象**/
	@ServiceInject
	HWHeightWeightService mHWHeightWeightService;
	HRWeightAdapter mHRWeightAdapter;
	/**
	 * Page size passed to the service query, and the step by which dataStartIndex advances.
	 */
	private int DATA_NUM_EVERY_TIME = 10;
	Handler handler = new Handler();
	private LinearLayout layoutTitle;
	private View resendButton;
	private boolean isComming = false;
	/**
	 * Week key of the last grouped page, kept across pages so a week split over two pages gets
	 * only one header.
	 */
	private HWMYearAndWeekObject mLastBGMYearAndWeekObject;
	List<HWMHeightWeightObject> bodyWeightList = new ArrayList<HWMHeightWeightObject>();
	/**
	 * The same list object the adapter displays; it is only changed inside runnables posted to the
	 * UI thread.
	 */
	private List<Object> bodyWeightWeekList = new ArrayList<Object>();
	/**重新注册接收广播事件**/
	public static final String REFRASH = "REFRASH";
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			HRWeightListActivity.this.afreshLoad();
		}
	};
	/**
	 * Offset of the next page to request; it advances by DATA_NUM_EVERY_TIME after each non-empty
	 * page.
	 */
	private int dataStartIndex = 0;
	/** Guards dataStartIndex, mLastBGMYearAndWeekObject and mReadGeneration between threads. */
	private final Object mReadLock = new Object();
	/** Raised by afreshLoad; a read created under an older value is dropped. */
	private int mReadGeneration = 0;

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(REFRASH);
		registerReceiver(receiver, myIntentFilter);
	}

	/**
	 * Runs on the UI thread, from the receiver, afterUpdate and the resend flow, and restarts
	 * loading from the first page.
	 */
	private void afreshLoad() {
		// Undoes the ALL_DATA_IS_LOAD state that an empty page may have set, so paging works
		// again.
		setDataLoadState(SAME_DATA_IS_LOAD);
		synchronized (mReadLock) {
			mLastBGMYearAndWeekObject = null;
			dataStartIndex = 0;
			mReadGeneration++;
		}
		// clearData true makes the posted update empty the shown list before adding the first
		// page.
		readHRBodyWeightInfo(null, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered here and unregistered in onDestroy.
		registerBoradcastReceiver();
		setRefreshMode(PULL_UP_REFRESH_MODE);
		setDataLoadState(SAME_DATA_IS_LOAD);
		// The adapter gets the shared list itself, so later changes to bodyWeightWeekList show
		// after notifyDataSetChanged.
		mHRWeightAdapter = new HRWeightAdapter(this, bodyWeightWeekList);
		setListAdapter(mHRWeightAdapter);
		layoutTitle = getTitleView();
		fillingTitleView();
		readHRBodyWeightInfo(null, true);
		// The weight sync notification is turned off while this screen exists and registered again
		// in onDestroy.
		SynchronizeNotifycation.WEIGHT.unregister();
		SynchronizeNotifycation.WEIGHT.clearNotification();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setBackButtonListener(null);
		// The service update runs on the executor rather than the UI thread.
		getExecutor().execute(new Runnable(){
			@Override
			public void run() {
				mHWHeightWeightService.update();
			}
		});
	}
	
	/**
	 * @param xkListHelper
	 * @param clearData
	 * @description 读取体重数据方法
	 */
	private void readHRBodyWeightInfo(XKListHelper xkListHelper, boolean clearData) {
		// Each call starts a new thread; concurrent reads take turns on mReadLock for the query
		// and the offset.
		new HRBodyWeightInfoReadThread(xkListHelper, clearData).start();
	}
	
	/**
	 * @class HRBodyWeightInfoReadThread<br>
	 * @description 自定义线程用户查询本地数据库
	 */
	private class HRBodyWeightInfoReadThread extends Thread {
		private XKListHelper xkListHelper;
		
		private boolean clearData;

		private final int generation;

		public HRBodyWeightInfoReadThread(XKListHelper xkListHelper, boolean clearData) {
			this.xkListHelper = xkListHelper;
			this.clearData = clearData;
			// The generation is captured when the thread is built, so a reload that happens before
			// run even starts still makes this read stale.
			synchronized (mReadLock) {
				this.generation = mReadGeneration;
			}
		}

		@Override
		public void run() {
			// A null JsonObject only hides the progress bar; it does not trigger a reload.
			afterUpdate(null);
			if (mHWHeightWeightService.hasSyncRecord()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (resendButton == null) {
							resendButton = addReuploadButton(HRWeightListActivity.this);
						}
					}
				});
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (resendButton != null) {
							removeActionMenuButton(resendButton);
							resendButton = null;
						}
					}
				});
			}
			// The staleness check, the query, the grouping and the offset advance all run under
			// one lock, so two reads cannot fetch the same offset.
			synchronized (mReadLock) {
			// A read created before a later reload is dropped so pages from both are not mixed.
			if (generation != mReadGeneration) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A dropped read still finishes the pull-up helper's loading state.
						loadOverState(xkListHelper);
					}
				});
				return;
			}
			// 按照周查询体重数据列表
			Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> dataMap = mHWHeightWeightService.getHeightWeightRecordInfo(null, dataStartIndex,
					DATA_NUM_EVERY_TIME);
			// An empty result on a fresh load shows the no-data layout; on a paging read it marks
			// all data as loaded.
			if (dataMap == null || dataMap.size() == 0) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadOverState(xkListHelper);
					}
				});
				if (clearData) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							View view = LayoutInflater.from(HRWeightListActivity.this).inflate(R.layout.layout_hr_other_no_data, null);
							((TextView) view.findViewById(R.id.textView1)).setText("您还未上传过体重记录");
							TextView textView2 = (TextView) view.findViewById(R.id.textView2);
							// Both spans cover from "点击“".length() (3) to 3 + "添加".length() (5),
							// making just those two characters clickable and coloured.
							SpannableStringBuilder spannable = new SpannableStringBuilder("点击“添加”体重记录");
							spannable.setSpan(new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									startActivity(new Intent(HRWeightListActivity.this, HRHeightWeihtEnteringActivity.class));
								}
							}, "点击“".length(), "点击“".length() + "添加".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							textView2.setMovementMethod(LinkMovementMethod.getInstance());
							spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#52C1DD")), "点击“".length(),
									"点击“".length() + "添加".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							textView2.setText(spannable);
							setNoDataLayout(view, 0);
						}
					});
				} else {
					setDataLoadState(ALL_DATA_IS_LOAD);
				}
				return;
			} else {
				// Grouping runs before the offset advances, while the lock is still held, so
				// mLastBGMYearAndWeekObject is also updated under the lock.
				arrangeDatas(dataMap, xkListHelper, clearData);
				// dataStartIndex is advanced on this worker thread under mReadLock, the same lock
				// afreshLoad resets it under on the UI thread.
				dataStartIndex = dataStartIndex + DATA_NUM_EVERY_TIME;
				handler.post(new Runnable() {
					@Override
					public void run() {
						layoutTitle.setVisibility(View.VISIBLE);
					}
				});
			}
			}

		}
	}

	/**
	 * @param tempdataMap
	 * @param xkListHelper
	 * @param clearData
	 * @description 整理控制树结构的数据集合
	 */
	private void arrangeDatas(final Map<HWMYearAndWeekObject, List<HWMHeightWeightObject>> tempdataMap, final XKListHelper xkListHelper,
			final boolean clearData) {
		if (tempdataMap != null) {
			setHasDataLayout();
			final List<Object> tempbodyWeightList = new ArrayList<Object>();
			for (Map.Entry<HWMYearAndWeekObject, List<HWMHeightWeightObject>> en : tempdataMap.entrySet()) {
				List<HWMHeightWeightObject> objectList = en.getValue();
				boolean tab = true;
				// Only the week number is compared; a page whose first week matches the previous
				// page's last week adds its records with no new header.
				if (mLastBGMYearAndWeekObject != null && mLastBGMYearAndWeekObject.getWeekOfYear() == en.getKey().getWeekOfYear()) {
					for (HWMHeightWeightObject object : objectList) {
						tempbodyWeightList.add(object);
					}
				} else {
					for (HWMHeightWeightObject weightObject : objectList) {
						String title = "";
						// Only the first record of a new week adds a header, made from the date
						// part of its collection time (the text before the first space) and the
						// week number.
						if (tab) {
							tab = false;
							String[] pTime = weightObject.getCollectionTime().split("[ ]");
							title = HRUtil.getRangeOfWeekString(pTime[0], en.getKey().getWeekOfYear());
							title += "第(" + en.getKey().getWeekOfYear() + ")周";
							tempbodyWeightList.add(title);
						}
						tempbodyWeightList.add(weightObject);
					}
				}
				// Updated after every map entry, so only the final week is carried to the next
				// page.
				mLastBGMYearAndWeekObject = en.getKey();
			}
			if (mHRWeightAdapter != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Clearing happens inside the posted runnable, so the list is cleared and
						// refilled on the UI thread with no other change in between.
						if (clearData) {
							bodyWeightWeekList.clear();
						}
						for (Object object : tempbodyWeightList) {
							if(null != object){
								bodyWeightWeekList.add(object);
								Log.e("加入Adapter==>", "object is -->" + object);
							}
						}
						// The count includes header rows, so a first page of 9 records in 2 weeks
						// (11 rows) keeps the footer.
						if (bodyWeightWeekList.size() < 10) {
							removeListFooterView();
						}
						showList();
						loadOverState(xkListHelper);
						// Notifying last makes the adapter pick up the whole batch of changes at
						// once.
						mHRWeightAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

	/**
	 * @param xkListHelper
	 * @description 状态改变更新
	 */
	public void loadOverState(XKListHelper xkListHelper) {
		// The helper is null for first loads and reloads, which start without a pull-up gesture.
		if (xkListHelper != null) {
			xkListHelper.loadOver();
		}
	}

	/**
	 * @description 填充标题数据
	 */
	private void fillingTitleView() {
		setTitle("体重记录");
		View.OnClickListener listener2 = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(HRWeightListActivity.this, HRHeightWeihtEnteringActivity.class).putExtra("called_by_list_view", true));
			}
		};
		setButtonTwo(listener2, R.drawable.add_record);

		LinearLayout layoutTabel = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.hr_weight_top_tabel_layout, null);
		layoutTitle.addView(layoutTabel);
		TextView tabel_1 = (TextView) layoutTabel.findViewById(R.id.tabel_1);
		tabel_1.setText("日期");
		TextView tabel_2 = (TextView) layoutTabel.findViewById(R.id.tabel_2);
		tabel_2.setText("时间");
		TextView tabel_3 = (TextView) layoutTabel.findViewById(R.id.tabel_3);
		SpannableString bloodPStr = new SpannableString("体重\n(kg)");
		// Index 3 starts just after "体重\n", so only "(kg)" is drawn at half size; the BMI label
		// below uses 4 to skip "BMI\n".
		bloodPStr.setSpan(new RelativeSizeSpan(0.5f), 3, bloodPStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tabel_3.setText(bloodPStr);
		TextView tabel_4 = (TextView) layoutTabel.findViewById(R.id.tabel_4);
		SpannableString pulseStr = new SpannableString("身高\n(cm)");
		pulseStr.setSpan(new RelativeSizeSpan(0.5f), 3, pulseStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tabel_4.setText(pulseStr);
		TextView tabel_5 = (TextView) layoutTabel.findViewById(R.id.tabel_5);
		SpannableString bmiStr = new SpannableString("BMI\n(kg/㎡)");
		bmiStr.setSpan(new RelativeSizeSpan(0.5f), 4, bmiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tabel_5.setText(bmiStr);
	}

	@Override
	public void savePicture() {
		// On confirm, the progress bar is shown and the resend button removed; the commit then
		// runs on a new thread and posts a full reload to the UI thread when done.
		showAlertDialog("将为您重新上传记录", "温馨提示", "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				beforeUpdate();
				if (resendButton != null) {
					removeActionMenuButton(resendButton);
					resendButton = null;
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						ToastSocketTimeout.showUploadRecordFailed();
						mHWHeightWeightService.commit();
						handler.post(new Runnable() {
							@Override
							public void run() {
								afreshLoad();
							}
						});
					}
				}).start();
			}
		}, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				hideAlertDialog();
				return;
			}
		});
	}

	@Override
	public void readData(XKListHelper xkListHelper) {
		// Pull-up paging appends the next page, so clearData is false.
		readHRBodyWeightInfo(xkListHelper, false);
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
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		SynchronizeNotifycation.WEIGHT.register();
	}
	
	@Override
	public void onClick(final View v) {
		/** 上载数据 */
		if (v.getId() == resendButton.getId()) {
			// While isComming is set, a toast is shown instead of starting another upload.
			if (isComming) {
				Toast.makeText(this, "正在为您重新上传体重记录...", Toast.LENGTH_SHORT).show();
			} else {
				commitAinge();
			}
		}
	}

	@Override
	public void beforeUpdate() {
		// Posted to the UI handler, so this may be called from any thread.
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
				// A non-null result means new data arrived, so the whole list is reloaded from the
				// first page.
				if (jsonObject != null) {
					afreshLoad();
				}
			}
		});
	}

	/** 暴露修改删除 **/
	@Override
	protected boolean canEdit() {
		return true;
	}

	@Override
	protected Object getItem(int position) {
		// Returns from the shared list, so a position may give a header String rather than a
		// record.
		return bodyWeightWeekList.get(position);
	}

	@Override
	public void modifyRecord(int position, HWMHeightWeightObject record) {
		Intent intent = new Intent();
		intent.setClass(HRWeightListActivity.this, HRHeightWeihtEnteringActivity.class);
		intent.putExtra("called_by_list_view", true);
		intent.putExtra(HWMHeightWeightObject.class.getName(), record);
		startActivity(intent);
	}

	@Override
	public void deleteRecord(int position, HWMHeightWeightObject record) {
		showAlertDialog(record);
	}

	private void showAlertDialog(final HWMHeightWeightObject record) {
		AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
		builder.setMessage("确认删除该条记录？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// This activity is passed as the callback; its invoke then broadcasts REFRASH so
				// the list reloads.
				mHWHeightWeightService.deleteHeightWeightRecordInfo(HRWeightListActivity.this, record);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void invoke(int command, Void result, Throwable t) {
		// command, result and the throwable are ignored, so the reload broadcast goes out even
		// when the delete reports an error.
		Intent intent = new Intent(REFRASH);
		XKappApplication.getInstance().sendBroadcast(intent);
	}

}
