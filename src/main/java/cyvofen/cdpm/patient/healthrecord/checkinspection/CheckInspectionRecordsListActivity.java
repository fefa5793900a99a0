/*
 * Shows a paged list of picture records for one record type and loads more rows when the user
 * pulls up at the end of the list. The type comes from an intent extra and picks the matching
 * picture service. It also suspends that type's synchronize notification until onDestroy registers
 * it again. Pages are fetched on HRPicRecordsThread instances through loadingData, which holds the
 * activity monitor, moves dataStartIndex forward and posts list changes to the main-thread
 * handler. Two broadcast receivers pass upload status changes to the adapter and show or remove a
 * resend button. Returning from the input screen after an upload, finishing a supplement save, or
 * getting a non-null sync result each reloads the list from the first page.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.SynchronizeNotifycation;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.checkinspection.adapter.CheckInspectionRecordsAdapter;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKCommittingService;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.pr.InhospitalPictureService;
import cyvofen.service.pr.InspectionPictureService;
import cyvofen.service.pr.MedicalPictureService;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.PictureUploadBean;
import cyvofen.service.pr.PictureUploadStatus;

public class CheckInspectionRecordsListActivity extends
		XKMineActivity  implements XKSynchronizeService.UpdateListener {
    /**
     * Page size: each fetch asks for 20 records starting at dataStartIndex, and the index then
     * moves forward by 20.
     */
    private int DATA_NUM_EVERY_TIME = 20;

	/**
	 * Built in init over dataList; the list it reads is changed only inside runnables posted to
	 * the main thread.
	 */
	private CheckInspectionRecordsAdapter checkInspectionRecordsAdapter;
	@ViewInject
	private PullToRefreshListView listView;
	@ViewInject
	private LinearLayout layoutLoading;
	@ViewInject
	private RelativeLayout layoutNoData;

	@ServiceInject
	private InspectionPictureService inspectionPictureService;
	@ServiceInject
	private MedicalPictureService medicalPictureService;
	@ServiceInject
	private InhospitalPictureService inhospitalPictureService;

	/**
	 * Precondition: the launching intent must carry one of the three handled types, because every
	 * later service call goes through the service chosen from it in onCreate.
	 */
	private PictureRecordType type;

	public static final String PICTURE_RECORD_TYPE = "PictureRecordType";

	private Handler handler = new Handler();

	/**
	 * True while loadingData holds the lock; onRefresh does not start another thread while it is
	 * set.
	 */
	private boolean loading = false;

	/**
	 * Offset of the next page to fetch. For example, after the first page it is 20, and the next
	 * pull reads records 20 to 39 and leaves it at 40.
	 */
	private int dataStartIndex = 0;

	private List<PictureRecordObject> dataList = new ArrayList<PictureRecordObject>();

	private PictureRecordService pictureRecordService;

	/**
	 * Non-null exactly while the resend button is shown in the title bar.
	 */
	private View resendButton;

	private boolean isLoading= false;
	
	/**
	 * A new one is created for each resumed record; onActivityResult forwards results only once
	 * one exists.
	 */
	private CheckInspectionSupplementTool mCheckInspectionSupplementTool;

	XKCommittingService.CommittingListener mCommittingListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_check_record_list_layout);

		type = (PictureRecordType) getIntent().getSerializableExtra(
				PICTURE_RECORD_TYPE);

		// Each type selects its service and unregisters and clears its notification while this
		// screen is open; onDestroy registers the same one again.
		if (PictureRecordType.INSPECTION == type) {
			pictureRecordService = inspectionPictureService;
			SynchronizeNotifycation.AUXILIARY_INSPECTION.unregister();
			SynchronizeNotifycation.AUXILIARY_INSPECTION.clearNotification();
		} else if (PictureRecordType.MEDICAL == type) {
			pictureRecordService = medicalPictureService;
			SynchronizeNotifycation.PATIENT_MEDICAL_RECORDS.unregister();
			SynchronizeNotifycation.PATIENT_MEDICAL_RECORDS.clearNotification();
		} else if (PictureRecordType.IN_HOSPITAL == type) {
			pictureRecordService = inhospitalPictureService;
			SynchronizeNotifycation.HOSPITAL_RECORDS.unregister();
			SynchronizeNotifycation.HOSPITAL_RECORDS.clearNotification();
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("UPLOAD_PICTURES_STATUS_CHANGE");
		// Both receivers are unregistered in onDestroy.
		registerReceiver(receiver, filter);

		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(SHOW_RESEND_BUTTON);
		registerReceiver(receiverOnNeedShowReuploadButton, filter1);

		// Starts the first-page load with clearData true on a background thread, then calls commit
		// on the chosen service.
		init("onCreate");
		pictureRecordService.commit();
	}

	private void init(String who) {
		// The adapter's callback builds a fresh supplement tool each time a record is resumed,
		// which replaces the previous tool.
		checkInspectionRecordsAdapter = new CheckInspectionRecordsAdapter(this,
				dataList, type, pictureRecordService, new CheckInspectionPictureEvent() {
					
					@Override
					public void resumePictureAdd(PictureRecordObject mPictureRecordObject) {
						mCheckInspectionSupplementTool = new CheckInspectionSupplementTool(CheckInspectionRecordsListActivity.this);
						mCheckInspectionSupplementTool.resumePictureAdd(mPictureRecordObject);
						
					}
				});
		// Only pulling up at the bottom of the list triggers onRefresh, so a refresh here means
		// loading the next page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载更多...");
		listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);

		// 设置刷新监听
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (!loading) {
					System.out.println("加载");
					// clearData false appends the next page after the rows already loaded.
					new HRPicRecordsThread(false, "OnRefreshListener").start();
				}

			}
		});

		listView.setAdapter(checkInspectionRecordsAdapter);
		initView();
		initDate(who);
	}

	private void initView() {
		fillingTitleView();
		if (PictureRecordType.IN_HOSPITAL == type) {
			this.setTitle("住院病历");
		} else if (PictureRecordType.MEDICAL == type) {
			this.setTitle("门诊病历");
		} else if (PictureRecordType.INSPECTION == type) {
			this.setTitle("辅助检查");
		}
	}

	private void initDate(String who) {
		new HRPicRecordsThread(true, who).start();
	}

	public static final String SHOW_RESEND_BUTTON = "SHOW_RESEND_BUTTON_CYVOFEN_PATIENT_PIC";

	@Override
	protected void onResume() {
		super.onResume();

		// The labels are set again here because arrangeDatas replaces the pull label with a
		// no-more-data text after an empty later page.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载更多...");
		listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);

		// update runs on the executor, off the main thread; beforeUpdate and afterUpdate post
		// their UI work back through the UI thread handler.
		getExecutor().execute(new Runnable() {

			@Override
			public void run() {
				pictureRecordService.update();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pictureRecordService != null) {
			pictureRecordService.removeUpdateListener(this);
		}

		// unregisterReceiver throws if the receiver is not registered; that exception is ignored
		// so teardown continues.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}

		try {
			unregisterReceiver(receiverOnNeedShowReuploadButton);
		} catch (Exception e) {
		}

		// Registers again the notification that onCreate suspended for this type.
		if (PictureRecordType.INSPECTION == type) {
			SynchronizeNotifycation.AUXILIARY_INSPECTION.register();

		} else if (PictureRecordType.MEDICAL == type) {
			SynchronizeNotifycation.PATIENT_MEDICAL_RECORDS.register();

		} else if (PictureRecordType.IN_HOSPITAL == type) {
			SynchronizeNotifycation.HOSPITAL_RECORDS.register();

		}
	}

	@Override
	protected void onStop() {
		// Sends the adapter the same stop signal that afreshLoad sends before a reload.
		checkInspectionRecordsAdapter.setDownThreadStop(true);
		super.onStop();
	}

	/**
	 * Thin wrapper whose constructor logs the caller tag and current offset and whose run
	 * delegates to loadingData.
	 */
	private class HRPicRecordsThread extends Thread {
		private boolean clearData;

		public HRPicRecordsThread(boolean clearData, String who) {
			Log.i("xkdev", who + " call HRPicRecordsThread clearDate = [" + clearData + "] , dataStartIndex ["
					+ dataStartIndex + "]");
			this.clearData = clearData;
		}

		@Override
		public void run() {
			loadingData(this, clearData);
		}
	}

	/**
	 * Reloads from offset 0 with clearData true; old rows stay visible until arrangeDatas clears
	 * them when the new first page arrives.
	 */
	private void afreshLoad(String who) {
		checkInspectionRecordsAdapter.setDownThreadStop(true);
		initDate(who);
	}

	public void forcefresh(String who) {
		afreshLoad(who);
	}

	private void fillingTitleView() {
		this.setBackButtonListener(null);
		this.setButtonTwo(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Request code 1 is what onActivityResult checks for; the extra marks that the
				// list screen opened the input screen.
				startActivityForResult(
						new Intent(CheckInspectionRecordsListActivity.this,
								CheckInspectionRecordsInputActivity.class)
								.putExtra(PICTURE_RECORD_TYPE, type).putExtra(
										"called_by_list_view", true), 1);
			}
		}, R.drawable.add_record);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent date) {
		// Reloads only for request 1 when the result carries IsUploadAction true.
		if (1 == requestCode && date != null) {
			boolean isUploadAction = date.getBooleanExtra("IsUploadAction", false);
			if (isUploadAction) {
				afreshLoad("onActivityResult");
			}
		}
		if(mCheckInspectionSupplementTool != null){
			// The listener is set again before every forward, so any finished supplement save
			// reloads the list from the first page.
			mCheckInspectionSupplementTool.setSavePictureEndListener(new CheckInspectionSupplementTool.SavePictureEndListener() {
				
				@Override
				public void savePictureEnd(PictureRecordObject picRecord) {
					afreshLoad("onActivityResult");
					checkInspectionRecordsAdapter.notifyDataSetChanged();
				}
			});
			mCheckInspectionSupplementTool.onActivityResult(requestCode, resultCode, date);
		}

	}

	private void loadingData(Thread thread, boolean clearData) {
		// Locks the activity so that concurrent threads, such as a pull and an afterUpdate reload,
		// fetch one after another and do not interleave their reads and updates of dataStartIndex.
		synchronized (this) {
		    if (clearData) {
		        dataStartIndex = 0;
		    }
		    Log.i("xkdev", "[" + thread.getName() + "]clearData = [" + clearData + "]");
			loading = true;
			List<PictureRecordObject> tempDataList = null;
			// A ParseException is only printed, which leaves tempDataList null.
			try {
				tempDataList = pictureRecordService.getPictureRecordInfo(
						dataStartIndex, DATA_NUM_EVERY_TIME);
				Log.i("xkdev", "[" + thread.getName() + "]tempDataList.size = [" + tempDataList.size() + "]");
	            Log.i("xkdev", "[" + thread.getName() + "]dataStartIndex = [" + dataStartIndex + "]");
	            Log.i("xkdev", "[" + thread.getName() + "]DATA_NUM_EVERY_TIME = [" + DATA_NUM_EVERY_TIME + "]");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The no-data view appears only for an empty or null first page. For example, a reload
			// at offset 0 that returns 0 items shows it, while 0 items at offset 20 goes through
			// arrangeDatas and shows the no-more-data label.
			if (0 == dataStartIndex && (tempDataList == null || tempDataList.size() == 0)) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				});
				handler.post(new Runnable() {

					@Override
					public void run() {
						// Inflated without a parent; setNoDataLayout adds it to layoutNoData.
						View v = LayoutInflater.from(
								CheckInspectionRecordsListActivity.this)
								.inflate(
										R.layout.layout_hr_cir_no_data,
										null);

						String text1 = null;
						String text2 = null;
						if (type == PictureRecordType.INSPECTION) {
							text1 = "您还未上传过辅助检查图片";
							text2 = "点击“添加”辅助检查图片";
						}
						// 住院病历
						else if (type == PictureRecordType.IN_HOSPITAL) {
							text1 = "您还未上传过住院病历图片";
							text2 = "点击“添加”住院病历图片";
						} else {
							text1 = "您还未上传过门诊病历图片";
							text2 = "点击“添加”门诊病历图片";
						}

						TextView textView1 = (TextView) v
								.findViewById(R.id.textView1);
						textView1.setText(text1);
						TextView textView2 = (TextView) v
								.findViewById(R.id.textView2);
						SpannableStringBuilder builder = new SpannableStringBuilder(
								text2);
						ClickableSpan span = new ClickableSpan() {

							@Override
							public void onClick(View widget) {
								// Uses the same request code 1 as the title button but without the
								// called_by_list_view extra.
								startActivityForResult(
										new Intent(
												CheckInspectionRecordsListActivity.this,
												CheckInspectionRecordsInputActivity.class)
												.putExtra(PICTURE_RECORD_TYPE,
														type), 1);
							}
						};
						// Indexes 3 to 5 (end exclusive) cover the quoted word, which sits at the
						// same position in all three texts, so only that word is clickable and
						// blue.
						builder.setSpan(span, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ForegroundColorSpan blue = new ForegroundColorSpan(
								Color.parseColor("#82CDEC"));
						builder.setSpan(blue, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// LinkMovementMethod is needed for the ClickableSpan to receive taps.
						textView2.setMovementMethod(LinkMovementMethod
								.getInstance());
						textView2.setText(builder);

						setNoDataLayout(v, 0);
					}
				});
			} else {
				arrangeDatas(tempDataList, clearData);
				// Moves forward by the full page size whenever this branch runs, including for an
				// empty or null later page.
				dataStartIndex += DATA_NUM_EVERY_TIME;
			}
			// Cleared while the lock is still held; the UI updates posted above may not have run
			// yet.
			loading = false;
		}
	}

	public void setNoDataLayout(View v, int arrorVisibility) {
		layoutLoading.setVisibility(View.GONE);
		layoutNoData.addView(v);
		layoutNoData.setVisibility(View.VISIBLE);
	}

	private void arrangeDatas(final List<PictureRecordObject> tempDataList, final boolean clearData) {
		// A null page, for example after a parse failure, posts nothing.
		if (tempDataList != null && checkInspectionRecordsAdapter != null) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					// An empty page only changes the footer label and completes the refresh.
					if (tempDataList.size() == 0) {
						listView.getLoadingLayoutProxy(false, true).setPullLabel(
								"没有更多数据...");
						listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(
										null);
						listView.getLoadingLayoutProxy(false, true)
								.resetLoadingLayout();
						listView.onRefreshComplete();
					} else {
						layoutLoading.setVisibility(View.GONE);
						layoutNoData.setVisibility(View.GONE);
						// Clearing happens in the posted runnable so the old rows stay visible
						// until the replacement rows are added on the main thread.
						if (clearData) {
							dataList.clear();
						}
						for (PictureRecordObject pictureRecordObject : tempDataList) {
						    dataList.add(pictureRecordObject);
						}
						checkInspectionRecordsAdapter.notifyDataSetChanged();
						listView.onRefreshComplete();
					}
				}
			});
		}

	}

	@Override
	public int getPageLevel() {
		return PAGE_LEVEL_TWO;
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The record id, picture id and new status are passed to the adapter, which applies
			// the status to the matching entry.
			String recordId = intent
					.getStringExtra("RECORDID");
			String picId = intent.getStringExtra("PICID");
			PictureUploadStatus mPictureUploadStatus = (PictureUploadStatus) intent
					.getSerializableExtra("PICTUREUPLOADSTATUS");

			checkInspectionRecordsAdapter.setPictureUploadStatus(recordId,
					picId, mPictureUploadStatus, "BroadcastReceiver");

		}
	};

	private BroadcastReceiver receiverOnNeedShowReuploadButton = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isShow = intent.getBooleanExtra("FLAG", false);
			// FLAG true adds the button only if none is shown, and FLAG false removes an existing
			// one, so repeated broadcasts never stack buttons.
			if (resendButton == null && isShow) {
				resendButton = addReuploadButton(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Gathers the records in AGAIN and STOP status, marks them all WAITING in
						// the adapter, then starts uploading.
						List<PictureUploadBean> list = new ArrayList<PictureUploadBean>();
						List<PictureUploadBean> temp = pictureRecordService
								.getPictureRecords(PictureUploadStatus.AGAIN);
						if (temp != null && temp.size() != 0) {
							list.addAll(temp);
						}
						temp = pictureRecordService
								.getPictureRecords(PictureUploadStatus.STOP);
						if (temp != null && temp.size() != 0) {
							list.addAll(temp);
						}
						checkInspectionRecordsAdapter.setPictureUploadStatus(
								list, PictureUploadStatus.WAITING);
						checkInspectionRecordsAdapter.uploadPicture();
					}
				});
			} else if (resendButton != null && !isShow) {
				removeActionMenuButton(resendButton);
				resendButton = null;
			}
		}
	};

	@Override
	public void beforeUpdate() {
		// Posted because beforeUpdate can be called from the executor thread.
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
				// A null result means nothing new, so the list is not reloaded.
				if (jsonObject != null) {
					afreshLoad("afterUpdate");
				}
			}
		});
	}

}
