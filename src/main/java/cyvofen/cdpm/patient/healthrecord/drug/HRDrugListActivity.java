/*
 * Shows the patient's medication records as a pull-up paged list grouped by week, with an add
 * button, a re-upload button while unsynced records exist, and a REFRASH broadcast that reloads.
 * Each load runs on an HRMedicationObjectInfoReadThread that fetches the next page from
 * MMMedicationService at dataStartIndex, and arrangeDatas turns the week-keyed map into titles
 * followed by records. The result is posted to the UI thread and appended to, or replaces,
 * medicationList, the list the adapter holds. afreshLoad resets paging and the last seen week,
 * then reloads with clearing.
 */
package cyvofen.cdpm.patient.healthrecord.drug;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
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
import cyvofen.service.medication.MMMedicationService;
import cyvofen.service.medication.MMMedicationYearAndWeekObject;
import cyvofen.service.medication.PHISMedicationObject;
import cyvofen.service.task.PHRTaskService;

public class HRDrugListActivity extends XKListActivity<PHISMedicationObject> implements View.OnClickListener, XKSynchronizeService.UpdateListener {
    private static final String TAG = "PHIS";
    private LinearLayout layoutTabel;
    /**
     * Page size for each getMedication call; dataStartIndex grows by this amount after every
     * non-empty page.
     */
    private int DATA_NUM_EVERY_TIME = 15;
    private HRDrugAdapter hrDrugAdapter;
    private Handler handler = new Handler();
    /**
     * Offset of the next page, read and advanced on the reader threads and reset to 0 by
     * afreshLoad.
     */
    private int dataStartIndex = 0;
    private TextView tabel_1, tabel_2, tabel_4, tabel_5;
    private List<Object> medicationList = new ArrayList<Object>();
    private boolean isComming = false;
    private View resendButton;
    private LinearLayout layoutTitle;

    @ServiceInject
    private MMMedicationService mMMMedicationService;
    /**
     * Week key of the last group placed in the list, so a page that continues the same week
     * appends its records without a second title; null forces a title.
     */
    private MMMedicationYearAndWeekObject mLastBGMYearAndWeekObject;
    @ServiceInject
    private PHRTaskService phrTaskService;

    /**
     * Broadcast action that makes this screen reload from the first page.
     */
    public static final String REFRASH = "REFRASH";

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            afreshLoad();
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so the reload hook lives as long as
     * the activity.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(REFRASH);
        registerReceiver(receiver, myIntentFilter);
    }

    public void unRegisterBoradcastReceiver() {
    	// unregisterReceiver throws IllegalArgumentException for a receiver that is not
    	// registered, so failures are swallowed.
    	try {
    		 unregisterReceiver(receiver);
		} catch (Exception e) {
		}
       
    }

    /**
     * Clearing the last week makes the first group get a title again; the null helper means no
     * pull-up footer needs to be told the load ended.
     */
    private void afreshLoad() {
        setDataLoadState(SAME_DATA_IS_LOAD);
        mLastBGMYearAndWeekObject = null;
        dataStartIndex = 0;
        readMedicationObjectInfo(null, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBoradcastReceiver();
        // Reverses the unregister call made in onCreate.
        SynchronizeNotifycation.MEDICATION.register();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "[HRDrugListActivity] - onCreate()");

        // Pages are requested by pulling up, which reaches readData with a helper and clearData
        // false.
        setRefreshMode(PULL_UP_REFRESH_MODE);
        setDataLoadState(SAME_DATA_IS_LOAD);
        registerBoradcastReceiver();
        hrDrugAdapter = new HRDrugAdapter(this, medicationList);
        setListAdapter(hrDrugAdapter);
        // The row tag is the adapter's holder; open() expands or collapses the clicked row's
        // detail text.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getTag() != null) {
                    HRDrugAdapter.HRDrugClass mHRDrugClass = (HRDrugAdapter.HRDrugClass) view.getTag();
                    mHRDrugClass.open(position);
                    Log.i(TAG, "[XK] - [HRDrugListActivity] - onCreate() -> onItemClick(arg2:" + position + ", arg3:" + id + ")");
                    openListLastMark(position);
                }
            }
        });
        layoutTitle = getTitleView();
        // First load replaces the list and shows the empty layout if there are no records.
        readMedicationObjectInfo(null, true);
        fillingTitleView();
        SynchronizeNotifycation.MEDICATION.unregister();
        SynchronizeNotifycation.MEDICATION.clearNotification();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	Log.i(TAG, "[HRDrugListActivity] - onCreate()");
    	setBackButtonListener(null);
    	// The service update runs on the executor so it stays off the UI thread.
    	getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				mMMMedicationService.update();
			}
		});
    }
    /**
     * Sets the title, the add button that opens the entry screen marked as called from the list,
     * and the four column headers added under the title view.
     */
    private void fillingTitleView() {
        setTitle("用药记录");
        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HRDrugListActivity.this, HRDrugEnteringActivity.class).putExtra("called_by_list_view", true));
            }
        };
        setButtonTwo(addListener, R.drawable.add_record);
        layoutTabel = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.hr_druglist_top_tabel_layout, null);
        layoutTitle.addView(layoutTabel);
        tabel_1 = (TextView) layoutTabel.findViewById(R.id.tabel_1);
        tabel_1.setText("日期");
        tabel_2 = (TextView) layoutTabel.findViewById(R.id.tabel_2);
        tabel_2.setText("时间");
        tabel_4 = (TextView) layoutTabel.findViewById(R.id.tabel_4);
        tabel_4.setText("药品及剂量");
        tabel_5 = (TextView) layoutTabel.findViewById(R.id.tabel_5);
        tabel_5.setText("备注");
    }

    /**
     * 在后台线程读取用药记录
     *
     * @param helper
     * @param clearData
     */
    private void readMedicationObjectInfo(XKListHelper helper, boolean clearData) {
        new HRMedicationObjectInfoReadThread(helper, clearData).start();
    }

    /**
     * 重新排列数据
     */
    private void arrangeDatas(Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> dataMap, final XKListHelper xklHelper, final boolean clearData) {
        // A null map is ignored. List order follows the map's iteration order; e.g. if the
        // previous page ended in week 10 and this map holds weeks 10 and 9, week 10's records are
        // appended untitled, then "<range>(第9周)" precedes week 9's records.
        if (dataMap != null) {
            setHasDataLayout();
            Iterator iter = dataMap.entrySet().iterator();
            // 数据临时集合
            final List<Object> tempMedicationList = new ArrayList<Object>();
            while (iter.hasNext()) {
                Map.Entry<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> entry = (Map.Entry<MMMedicationYearAndWeekObject, List<PHISMedicationObject>>) iter.next();
                List<PHISMedicationObject> objectList = entry.getValue();
                boolean tab = true;
                // Only the week number is compared, not the year.
                if (mLastBGMYearAndWeekObject != null && mLastBGMYearAndWeekObject.getWeekOfYear() == entry.getKey().getWeekOfYear()) {
                    for (PHISMedicationObject medicationObject : objectList) {
                        tempMedicationList.add(medicationObject);
                    }
                } else {
                    for (PHISMedicationObject medicationObject : objectList) {
                        if (tab) {
                            tab = false;
                            // The part before the first space of the first record's plan time is
                            // the date used to compute the week's range string.
                            String[] pTime = medicationObject.getPlanTime().split("[ ]");
                            String title = String.valueOf(HRUtil.getRangeOfWeekString(pTime[0], entry.getKey().getWeekOfYear()) + "(第" + entry.getKey().getWeekOfYear() +"周)");
                            tempMedicationList.add(title);
                        }
                        tempMedicationList.add(medicationObject);
                    }
                }
                // Recorded after each group so the next page can tell whether it continues this
                // week.
                mLastBGMYearAndWeekObject = entry.getKey();
            }
            if (hrDrugAdapter != null) {
                // The list is changed on the UI thread because the adapter reads it while laying
                // out rows.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing inside the posted runnable keeps the old rows visible until the
                        // new ones are ready.
                        if (clearData) {
                            medicationList.clear();
                        }
                        for (Object object : tempMedicationList) {
                            if (null != object) {
                                medicationList.add(object);
                                Log.e("加入Adapter==>", "object is -->" + object);
                            }
                        }

                        // The count includes week titles; with fewer than 10 items the footer is
                        // removed.
                        if (medicationList.size() < 10) {
                            removeListFooterView();
                        }
                        showList();
                        loadOverState(xklHelper);
                        hrDrugAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Initial and broadcast loads pass a null helper, so there is no footer to finish.
     */
    public void loadOverState(XKListHelper helper) {
        if (helper != null) {
            helper.loadOver();
        }
    }

    @Override
    public void readData(XKListHelper helper) {
        readMedicationObjectInfo(helper, false);
    }

    private class HRMedicationObjectInfoReadThread extends Thread {
        private XKListHelper xkListHelper;
        private boolean clearData;

        public HRMedicationObjectInfoReadThread(XKListHelper helper, boolean clearData) {
            xkListHelper = helper;
            this.clearData = clearData;
        }

        @Override
        public void run() {
                // Passing null only hides the progress bar; a reload needs a non-null object.
                afterUpdate(null);
                // The re-upload button is added or removed on the UI thread, and the null checks
                // keep a second button from being added.
                if (mMMMedicationService.hasSyncRecord()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (resendButton == null) {
                                resendButton = addReuploadButton(HRDrugListActivity.this);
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
                Log.i(TAG, "[HRDrugListActivity] - HRMedicationObjectInfoReadThread() -> mMMMedicationService.getMedication()");
                // Blocking call, which is why the read runs on its own thread.
                Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> dataMap = mMMMedicationService.getMedication(dataStartIndex, DATA_NUM_EVERY_TIME);
                if ((dataMap != null) && (dataMap.size() != 0)) {
                    arrangeDatas(dataMap, xkListHelper, clearData);
                    // E.g. offsets go 0, 15, 30 for successive non-empty pages.
                    dataStartIndex = dataStartIndex + DATA_NUM_EVERY_TIME;
                    HRDrugListActivity.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            layoutTitle.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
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
                                View emptyView = LayoutInflater.from(HRDrugListActivity.this).inflate(R.layout.layout_hr_other_no_data, null);
                                TextView textView1 = (TextView) emptyView.findViewById(R.id.textView1);
                                textView1.setText("您还未上传过用药记录");
                                TextView textView2 = (TextView) emptyView.findViewById(R.id.textView2);
                                // Characters 3 to 5 of this text cover 添加, which becomes a colored
                                // link to the entry screen.
                                SpannableStringBuilder spannable = new SpannableStringBuilder("点击“添加”用药记录");
                                spannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(HRDrugListActivity.this, HRDrugEnteringActivity.class));
                                    }
                                }, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#82CDEC")), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Without LinkMovementMethod the ClickableSpan would receive no
                                // taps.
                                textView2.setMovementMethod(LinkMovementMethod.getInstance());
                                textView2.setText(spannable);
                                setNoDataLayout(emptyView, 0);
                            }
                        });
                    } else {
                        setDataLoadState(ALL_DATA_IS_LOAD);
                    }
                }
        }
    }

    @Override
    protected Object getItem(int position) {
        return null;
    }

    @Override
    public void modifyRecord(int position, PHISMedicationObject record) {
    }

    @Override
    public void deleteRecord(int position, PHISMedicationObject record) {

    }

    @Override
    protected boolean canEdit() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the re-upload button are handled; while isComming is set a toast is shown
        // instead of calling commitAinge.
        if (resendButton.getId() == v.getId()) {
            if (isComming) {
                Toast.makeText(this, "正在为您重新上传用药记录...", Toast.LENGTH_SHORT).show();
            } else {
                commitAinge();
            }
        }
    }

    @Override
    public void savePicture() {
        // On confirm the progress bar shows and the re-upload button goes away; a thread commits
        // medication, then tasks, and posts a reload. Cancel only hides the dialog.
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
                        mMMMedicationService.commit();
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

    @Override
    public void onScrollTouchScroll() {

    }

    @Override
    public void onScrollIdel() {

    }

    @Override
    public void onScrollFling() {

    }

    /**
     * Posts to the UI thread so it may be called from any thread.
     */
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
        // Always hides the progress bar; only a non-null result triggers a full reload, so the
        // reader thread's null call cannot loop back into another load.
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
