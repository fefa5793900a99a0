/*
 * Shows the sport records as a week-grouped list that loads more on pull-up and offers a reupload
 * button. Each read runs on a new HRSportInfoReadThread, and readLock makes reads run one at a
 * time. A read fetches DATA_NUM_EVERY_TIME records from offset dataStartIndex through
 * mSMSportRecordService.getSportRecordInfo. arrangeDatas turns each week entry into a header
 * string followed by its records, and posts the merge into sportList to the UI thread. onCreate
 * and afreshLoad do clearing reads from offset 0, and readData appends the next page. The REFRASH
 * broadcast, a non-null afterUpdate and a finished reupload all reload through afreshLoad.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.sport.SMSportRecordService;
import cyvofen.service.sport.SMSportYearAndWeekObject;
import cyvofen.service.task.PHRTaskService;

/**
 * 运动记录列表
 */

public class HRSportListActivity extends XKListActivity<SMSportObject>
		implements View.OnClickListener, XKSynchronizeService.UpdateListener {
	
	/** 刷新列表广播的标识 */
	public static final String REFRASH = "REFRASH";
	
	/** 每次读取的数据条数 */
	private int DATA_NUM_EVERY_TIME = 10;
	
	/**
	 * Built with no looper argument, so it posts to the looper of the thread that constructs the
	 * activity; the read thread makes every view change through it.
	 */
	private Handler handler = new Handler();
	/**
	 * Offset passed to getSportRecordInfo; it is written only inside readLock.
	 */
	private int dataStartIndex = 0;
	/** 读取线程依次执行所用的锁 */
	private final Object readLock = new Object();
	
	@ServiceInject
	private SMSportRecordService mSMSportRecordService;
	/** 重新上传按钮 */
	private View resendButton;
	/** 是否正在重新上传 */
	private boolean isComming = false;
	/** 上一次的标识 */
	private SMSportYearAndWeekObject mLastBGMYearAndWeekObject;
	
	/** 运动记录列表的适配器 */
	private HRSportAdapter hrSportAdapter;
	/**
	 * Backing list of the adapter, mixing String week headers with SMSportObject rows; it is
	 * changed only inside runnables posted to the UI thread.
	 */
	private List<Object> sportList = new ArrayList<Object>();
	
	/** 表头 */
	private LinearLayout layoutTabel;
	private LinearLayout layoutTitle; 

	/** 广播 */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Any REFRASH broadcast reloads the list from the first record.
        	afreshLoad();
        }
    };
	
	@ServiceInject
	private PHRTaskService phrTaskService;
	
    /** 注册广播 */
	public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(REFRASH);
        //注册广播
        registerReceiver(receiver, myIntentFilter);
    }
 
	/** 注销广播 */
	public void unRegisterBoradcastReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; swallowing it lets onDestroy call this unconditionally.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
	
	/** 重新加载数据 */
	private void afreshLoad() {
		// The read thread clears the last week marker, which makes the first week of the reloaded
		// data get its header again.
		setDataLoadState(SAME_DATA_IS_LOAD);
		readHRSportInfo(null, true);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBoradcastReceiver();
        // Pairs with the unregister call in onCreate, so the sport notification is unregistered
        // only while this list exists.
        SynchronizeNotifycation.SPORT.register();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRefreshMode(PULL_UP_REFRESH_MODE);
		setDataLoadState(SAME_DATA_IS_LOAD);
		
		registerBoradcastReceiver();
		
		//初始化相关参数
		hrSportAdapter = new HRSportAdapter(this, sportList, mHandler);
		setListAdapter(hrSportAdapter);
		
		layoutTitle = getTitleView();
		
		// A clearing read with no helper, so an empty result shows the no-data layout instead of
		// ending a pull-up.
		readHRSportInfo(null, true);

		// 填充顶部
		fillingTitleView();
		SynchronizeNotifycation.SPORT.unregister();
		SynchronizeNotifycation.SPORT.clearNotification();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setBackButtonListener(null);
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// Runs on the executor on every resume so the service call stays off the UI
				// thread.
				mSMSportRecordService.update();
			}
		});
	}
	
	private void fillingTitleView() {
		setTitle("运动记录");
        
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button sends flag "2" plus called_by_list_view; the no-data link below
                // sends only flag.
                startActivity(new Intent(HRSportListActivity.this, HRSportActivity.class)
                .putExtra("flag", "2").putExtra("called_by_list_view", true));
            }
        };
        setButtonTwo(listener, R.drawable.add_record);
        
        layoutTabel = (LinearLayout) LayoutInflater
                .from(getApplicationContext()).inflate(R.layout.hr_sport_title, null);
        // layoutTitle is shown only after a non-empty page is arranged.
        layoutTitle.addView(layoutTabel);
        
	}
	
	/** 从数据库中读取运动记录 */
	private void readHRSportInfo(final XKListHelper xkListHelper, final boolean clearData) {
		new HRSportInfoReadThread(xkListHelper, clearData).start();
	}
	
	/** 读取数据的线程 */
	private class HRSportInfoReadThread extends Thread {
		private XKListHelper xkListHelper;
		private boolean clearData;
		public HRSportInfoReadThread(XKListHelper xkListHelper, boolean clearData) {
			this.xkListHelper = xkListHelper;
			this.clearData = clearData;
		}	
		@Override
		public void run() {
			// Holding readLock means a clearing read started during a page read waits for it. Two
			// reads therefore never interleave their offset and week-marker updates.
			synchronized (readLock) {
			if (clearData) {
				mLastBGMYearAndWeekObject = null;
				dataStartIndex = 0;
			}
			
			//隐藏进度条
			afterUpdate(null);
			
			//判断上传按钮是否该显示
			if (mSMSportRecordService.hasSyncRecord()){
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						// The null check stops repeated reads from adding a second reupload
						// button.
						if (resendButton == null)
							resendButton = addReuploadButton(HRSportListActivity.this);
					}
				});
				
			} else {
				handler.post(new Runnable() {					
					@Override
					public void run() {
						// 隐藏提交按钮
						if (resendButton != null){
							removeActionMenuButton(resendButton);
							resendButton = null;
						}
					}
				});
			}
			Map<SMSportYearAndWeekObject, List<SMSportObject>> dataMap 
					= mSMSportRecordService.getSportRecordInfo(dataStartIndex, DATA_NUM_EVERY_TIME);
			// On an empty page the offset is not advanced. A clearing read shows the no-data view,
			// and a pull-up read marks all data loaded so no further pages are requested.
			if (null == dataMap || dataMap.size() == 0) {				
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
							View view = LayoutInflater.from(HRSportListActivity.this).inflate(R.layout.layout_hr_other_no_data, null);
							TextView t1 = (TextView) view.findViewById(R.id.textView1);
							t1.setText("您还未上传过运动记录");
							TextView t2 = (TextView) view.findViewById(R.id.textView2);
							SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("点击“添加”运动记录");
							// Characters 3 to 5 of the text are the two between the quotes, so
							// only that word is clickable and coloured.
							spannableStringBuilder.setSpan(new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									startActivity(new Intent(HRSportListActivity.this, HRSportActivity.class)
						            .putExtra("flag", "2"));
								}
							}, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#82CDEC")), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						    // A ClickableSpan only gets taps when the TextView uses
						    // LinkMovementMethod.
						    t2.setMovementMethod(LinkMovementMethod.getInstance());
						    t2.setText(spannableStringBuilder);
							setNoDataLayout(view, 0);
						}
					});
				} else {
					setDataLoadState(ALL_DATA_IS_LOAD);
				}
				
				return;
			}
			arrangeDatas(dataMap, xkListHelper, clearData);
			// Advance the read offset only after a non-empty page, so the next readData call asks
			// for the next block of DATA_NUM_EVERY_TIME records. A fresh load puts it back to 0.
			dataStartIndex += DATA_NUM_EVERY_TIME;
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					layoutTitle.setVisibility(View.VISIBLE);
				}
			});
			}
		}
	}
	
	/** 排列数据 */
	private void arrangeDatas(final Map<SMSportYearAndWeekObject, List<SMSportObject>> dataMap, 
			final XKListHelper xkListHelper, final boolean clearData) {
		if (dataMap == null) {
			return;
		}
		
		this.setHasDataLayout();
		
		final List<Object> tempSportList = new ArrayList<Object>();
		for (Map.Entry<SMSportYearAndWeekObject, List<SMSportObject>> entry : dataMap.entrySet()) {
			final List<SMSportObject> objectList = entry.getValue();
			// True until the current week's header has been written before its first record.
			boolean tab = true;
			// Weeks are compared by getWeekOfYear only. For example, if the last page ended in
			// week 12 and this page starts in week 12, its records join the earlier group with no
			// new header.
			if (mLastBGMYearAndWeekObject != null 
					&& mLastBGMYearAndWeekObject.getWeekOfYear() == entry.getKey().getWeekOfYear()) {
				for (SMSportObject so : objectList) {
					tempSportList.add(so);
				}	
			} else {
			
				//根据状态设置时间栏
				for (SMSportObject smSportObject : objectList) {
					if (tab) {
						tab = false;
						// The text before the first space of the test time is passed with the week
						// number to build the header. A sample header is "<range>(第12周) 350Kcal".
						String[] pTime = smSportObject.getTestTime().split("[ ]");
						String title = HRUtil.getRangeOfWeekString(pTime[0], entry.getKey().getWeekOfYear())
								+ "(第" + entry.getKey().getWeekOfYear() + "周) " + entry.getKey().getTotalCalorie() + "Kcal";
						
						tempSportList.add(title);
					}
					tempSportList.add(smSportObject);
				}
			
			}
			// The marker is set after every entry, so it ends as the last week of this page for
			// the next page to compare.
			mLastBGMYearAndWeekObject = entry.getKey();
		}	
		if (hrSportAdapter != null) {
			//更新数据
			handler.post(new Runnable() {
				@Override
				public void run() {					
					//清空原本的数据，重新添加新的数据
					if (clearData) {
						sportList.clear();
					}					
					for (Object object : tempSportList) {
						if (object != null) {
							sportList.add(object);
							Log.e("加入Adapter==>", "object is -->" + object);
						}
					}
					
					// Headers count too. For example, 8 records over 2 weeks make 10 items, so the
					// footer stays.
					if(sportList.size() < 10){
						removeListFooterView();
					}
					
					//刷新UI
					showList();
					//结束数据读取状态
					loadOverState(xkListHelper);	
					//listview重新设值
					hrSportAdapter.notifyDataSetChanged();					
				}
			});
		}		
	}
	
	/** 结束数据读取状态 */
	public void loadOverState(XKListHelper xkListHelper) {
		// Clearing reads pass a null helper, so only pull-up reads end a helper's loading state.
		if (xkListHelper != null) {
			//加载结束
			xkListHelper.loadOver();
		}
	}
	
	@Override
	public void readData(XKListHelper xkListHelper) {
		readHRSportInfo(xkListHelper, false);
	}

	@Override
	public void onClick(View v) {
		// While isComming is true, a toast is shown instead of starting another commit.
		if (resendButton.getId() == v.getId()) {
			if (isComming) {
				Toast.makeText(this, "正在为您重新上传运动记录...", Toast.LENGTH_SHORT).show();
			} else {			
				commitAinge();
			}
		}
	}
	
	@Override
	public void savePicture() {
		// Confirming shows the progress bar and drops the button. It then commits the sport
		// records and then the task service on a new thread, and finally posts a clearing reload
		// to the UI thread.
		showAlertDialog("将为您重新上传记录", "温馨提示", "确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				beforeUpdate();
				// 隐藏提交按钮
				if (resendButton != null){
					removeActionMenuButton(resendButton);
					resendButton = null;
				}
				
				//重新上传数据
				new Thread(new Runnable() {
					@Override
					public void run() {
						ToastSocketTimeout.showUploadRecordFailed();
						mSMSportRecordService.commit();
						// 任务状态更新
						phrTaskService.commit();
						
						handler.post(new Runnable() { 
							
							@Override
							public void run() {
								//重新加载数据
								afreshLoad();
								
							}
						});
						// Reset on the worker thread after the reload has been posted.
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
	public void modifyRecord(int position, SMSportObject record) {
	}

	@Override
	public void deleteRecord(int position, SMSportObject record) {
	}

	@Override
	protected boolean canEdit() {
		// Records cannot be edited from this list; modifyRecord and deleteRecord do nothing.
		return false;
	}

	@Override
	protected Object getItem(int position) {
		return null;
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
		// Posting to the UI handler lets this be called from any thread.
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
				// A null result, as passed by the read thread, only hides the progress bar. This
				// keeps a read from starting another reload.
				if ( jsonObject!= null) {
					//重新加载数据
					afreshLoad();	
				}
			}
		});
	}

}
