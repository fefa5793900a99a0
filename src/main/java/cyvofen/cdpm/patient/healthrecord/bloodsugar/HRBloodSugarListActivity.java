/*
 * Shows a paged, week-grouped list of blood glucose records under a table header row. Each page of
 * 10 is loaded on a background thread, and the results are applied on the UI thread through a
 * Handler. Each load asks the record service for a map from year-and-week keys to records and
 * flattens it into bloodSugarList, with a title string before each new week. It then advances
 * dataStartIndex, while mLastBGMYearAndWeekObject carries the last week across pages. A REFRASH
 * broadcast, a sync update with data, a finished reupload or a delete callback each reset the
 * paging state and reload from the first page. Each load also adds or removes a reupload button on
 * the hosting tab activity, depending on whether the service still holds records to sync.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.frame.XKListHelper;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.HRUtil;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodglucose.BGMYearAndWeekObject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.task.PHRTaskService;

public class HRBloodSugarListActivity extends XKListActivity<BGMBloodGlucoseObject> implements View.OnClickListener, XKSynchronizeService.UpdateListener, cyvofen.service.common.service.Callback<Void> {
    /**
     * Page size passed to the record service on every read and added to dataStartIndex after each
     * non-empty page; the footer check in arrangeDatas uses the literal 10 instead of this field.
     */
    private int DATA_NUM_EVERY_TIME = 10;
    /**
     * Bound to the thread that constructs the activity, which is the main thread on Android;
     * reader threads post every view and list change through it.
     */
    private Handler handler = new Handler();
    /**
     * Offset of the next page to read; advanced by reader threads and reset to 0 by afreshLoad.
     * Example: after three non-empty reads it is 30.
     */
    private int dataStartIndex = 0;
    private HRBloodSugarAdapter hrBloodSugarAdapter;
    /**
     * Backing list of the adapter, holding week title Strings interleaved with
     * BGMBloodGlucoseObject rows; it is changed only inside Runnables posted to handler.
     */
    private List<Object> bloodSugarList = new ArrayList<Object>();
    private LinearLayout layoutTitle;
    private LinearLayout layoutTabel;
    private TextView tabel_1, tabel_2, tabel_3, tabel_4, tabel_5;
    private View reuploadButton;
    @ServiceInject
    private BGMBloodglucoseRecordService mBgmBloodglucoseRecordService;
    @ServiceInject
    private PHRTaskService phrTaskService;
    /**
     * Week key of the last map entry processed. When a week spans two pages, this stops a second
     * title from being added; null forces a title on the first week.
     */
    private BGMYearAndWeekObject mLastBGMYearAndWeekObject;
    private boolean isComming = false;
    /**
     * Hosting tab activity taken from the launch Intent's serializable extra; it owns the reupload
     * button, the confirm dialog and the update hooks called around reloads.
     */
    private HRBloodSugarTabActivity resendButtonInterface;

    public static final String REFRASH = "REFRASH";

    /**
     * Any REFRASH broadcast, including the one sent from invoke, triggers a reload from the first
     * page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            afreshLoad();
        }
    };

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(REFRASH);
        // 注册广播
        registerReceiver(receiver, myIntentFilter);
    }

    /**
     * 注销广播
     */
    public void unRegisterBoradcastReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the exception is swallowed so onDestroy continues.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * 重置分页状态并重新加载
     */
    private void afreshLoad() {
        // SAME_DATA_IS_LOAD is the same loading state set in onCreate; the offset and the last week are
        // cleared so the next read starts from the first page with fresh headers.
        setDataLoadState(SAME_DATA_IS_LOAD);
        mLastBGMYearAndWeekObject = null;
        dataStartIndex = 0;
        readHRBloodSugarInfo(null, true);
    }

    protected void onDestroy() {
        super.onDestroy();
        unRegisterBoradcastReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        resendButtonInterface = (HRBloodSugarTabActivity) getIntent().getSerializableExtra("resendButtonInterface");
        // Paired with unRegisterBoradcastReceiver in onDestroy.
        registerBoradcastReceiver();
        // 设置刷新模式
        this.setRefreshMode(PULL_UP_REFRESH_MODE);
        // 设置数据加载中
        this.setDataLoadState(SAME_DATA_IS_LOAD);
        // 实例化Adapter
        hrBloodSugarAdapter = new HRBloodSugarAdapter(this, bloodSugarList, mHandler);
        // The adapter gets the same injected record service the list reads from.
        hrBloodSugarAdapter.setBgmBloodglucoseRecordService(mBgmBloodglucoseRecordService);
        // 设置Adapter
        this.setListAdapter(hrBloodSugarAdapter);
        // 获取标题View
        layoutTitle = this.getTitleView();
        // 读取血糖信息
        readHRBloodSugarInfo(null, true);
        // The header cells are built right after the first read thread starts; the title container
        // is made visible only once a page with data is applied.
        fillingTitleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 后台更新血糖记录
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // update() runs on the base class executor so the blocking service call stays off
                // the UI thread; no reload is started here.
                mBgmBloodglucoseRecordService.update();
            }
        });
    }

    /**
     * 表头设置
     */
    private void fillingTitleView() {
        layoutTabel = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.hr_top_tabel_layout, null);
        layoutTitle.addView(layoutTabel);
        tabel_1 = (TextView) layoutTabel.findViewById(R.id.tabel_1);
        tabel_1.setText("日期");
        tabel_2 = (TextView) layoutTabel.findViewById(R.id.tabel_2);
        tabel_2.setText("时间");
        tabel_3 = (TextView) layoutTabel.findViewById(R.id.tabel_3);
        tabel_3.setText("时段");
        SpannableString bloodStr = new SpannableString("血糖值\n(mmol/L)");
        // Offset 4 skips the three characters of 血糖值 and the newline, so only (mmol/L) on the
        // second line is drawn at half size.
        bloodStr.setSpan(new RelativeSizeSpan(0.5f), 4, bloodStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tabel_4 = (TextView) layoutTabel.findViewById(R.id.tabel_4);
        tabel_4.setText(bloodStr);
        tabel_5 = (TextView) layoutTabel.findViewById(R.id.tabel_5);
        tabel_5.setText("备注");
    }

    /**
     * 启动线程读取血糖信息
     */
    private void readHRBloodSugarInfo(XKListHelper xkListHelper, boolean clearData) {
        // Each call starts its own thread with no queueing, and all of them share dataStartIndex
        // and mLastBGMYearAndWeekObject.
        new HRBloodSugarInfoReadThread(xkListHelper, clearData).start();
    }


    /**
     * 读取血糖信息线程
     */
    private class HRBloodSugarInfoReadThread extends Thread {
        /**
         * Null for loads started by onCreate or afreshLoad; set for scroll loads so the helper's
         * loadOver is called once the page is handled.
         */
        private XKListHelper xkListHelper;
        private boolean clearData;

        public HRBloodSugarInfoReadThread(XKListHelper xkListHelper, boolean clearData) {
            this.xkListHelper = xkListHelper;
            this.clearData = clearData;
        }

        @Override
        public void run() {
            // Notifies the hosting tab before each read, with null as the payload.
            resendButtonInterface.afterUpdate(null);
            // The sync check runs on the reader thread, while adding or removing the button is
            // posted to the UI thread. A null reuploadButton means no button is shown, which keeps
            // a second button from being added and a removal from happening twice.
            if (mBgmBloodglucoseRecordService.hasSyncRecord()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reuploadButton == null) {
                            reuploadButton = resendButtonInterface.addReuploadButton(HRBloodSugarListActivity.this);

                        }
                    }
                });

            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reuploadButton != null) {
                            resendButtonInterface.removeActionMenuButton(reuploadButton);
                            reuploadButton = null;
                        }

                    }
                });
            }
            // Blocking service read of the page at dataStartIndex with size DATA_NUM_EVERY_TIME,
            // grouped by year-and-week key.
            Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> dataMap = mBgmBloodglucoseRecordService.getBloodglucoseRecordInfo(dataStartIndex, DATA_NUM_EVERY_TIME);
            // Empty on a fresh load shows the no-data layout with a link; empty on a scroll load
            // marks the list as fully loaded with ALL_DATA_IS_LOAD.
            if (dataMap == null || dataMap.size() == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadOverState(xkListHelper);
                    }
                });
                // 无数据
                if (clearData) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            View view = LayoutInflater.from(HRBloodSugarListActivity.this).inflate(R.layout.layout_hr_other_no_data, null);
                            ((TextView)view.findViewById(R.id.textView1)).setText("您还未上传过血糖记录");
                            TextView textView = (TextView)view.findViewById(R.id.textView2);
                            // In 点击“添加”血糖记录 the range 3 to 5 covers the two characters 添加, which
                            // become a tinted link to the entry screen. LinkMovementMethod is what
                            // lets the ClickableSpan receive taps.
                            SpannableStringBuilder spannable = new SpannableStringBuilder("点击“添加”血糖记录");
                            spannable.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    startActivity(new Intent(HRBloodSugarListActivity.this, HRBloodSugarEntryActivity.class));
                                }
                            }, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#82CDEC")), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(spannable);
                            setNoDataLayout(view, 0);
                        }
                    });
                } else {
                    setDataLoadState(ALL_DATA_IS_LOAD);
                }
            } else {
                arrangeDatas(dataMap, xkListHelper, clearData);
                // The offset grows by the page size after every non-empty read, whatever the
                // number of records returned; example: reads at 0, 10, 20.
                dataStartIndex += DATA_NUM_EVERY_TIME;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The header row is shown only after some data has been applied.
                        layoutTitle.setVisibility(View.VISIBLE);
                        setKnowledgeView();
                    }
                });
            }
        }
    }

    /**
     * 整理数据，并刷新UI
     */
    private void arrangeDatas(Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> dataMap, final XKListHelper xkListHelper, final boolean clearData) {
        // 检查DataMap
        if (dataMap == null) {
            // A null map is ignored; the only caller already filters out null and empty maps.
            return;
        }
        setHasDataLayout();
        final List<Object> tempBloodSugarList = new ArrayList<Object>();
        for (Map.Entry<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> entry : dataMap.entrySet()) {
            List<BGMBloodGlucoseObject> objectList = entry.getValue();
            // An entry continues the previous week only when the week numbers match. Because
            // weekOfYear alone is compared, the same week number in a different year is also
            // merged.
            if (mLastBGMYearAndWeekObject != null && mLastBGMYearAndWeekObject.getWeekOfYear() == entry.getKey().getWeekOfYear()) {
                for (BGMBloodGlucoseObject drugObject : objectList) {
                    tempBloodSugarList.add(drugObject);
                }
            } else {
                boolean tab = true;
                for (BGMBloodGlucoseObject drugObject : objectList) {
                    if (tab) {
                        tab = false;
                        // The first record of a new week supplies the date for the title. Its
                        // collection time is split on a space, and the part before it goes to
                        // HRUtil.getRangeOfWeekString with the week number. Example: week 12 gives
                        // a title ending in 第(12)周. An empty record list adds no title.
                        String[] pTime = drugObject.getCollectionTime().split("[ ]");
                        String title = HRUtil.getRangeOfWeekString(pTime[0], entry.getKey().getWeekOfYear()) + "第(" + entry.getKey().getWeekOfYear() + ")周";
                        tempBloodSugarList.add(title);
                    }
                    tempBloodSugarList.add(drugObject);
                }
            }
            // Updated after every entry, so both the next entry and the next page compare against
            // the latest week.
            mLastBGMYearAndWeekObject = entry.getKey();
        }

        // 刷新UI
        if (hrBloodSugarAdapter != null) {
            // All list changes happen in this posted Runnable, so the adapter sees them only on
            // the UI thread. With clearData the list is replaced (fresh loads); otherwise the page
            // is appended (scroll loads).
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (clearData) {
                        bloodSugarList.clear();
                    }
                    for (Object object : tempBloodSugarList) {
                        // Null elements are skipped.
                        if (object != null) {
                            bloodSugarList.add(object);
                        }
                    }
                    // The count includes week titles. Example: one title plus eight records is 9,
                    // which removes the footer.
                    if (bloodSugarList.size() < 10) {
                        removeListFooterView();
                    }
                    showList();
                    loadOverState(xkListHelper);

                    // Broadcast on the HRBloodSugarCurveActivity.CHANGEPAGE action, carrying code
                    // 9, after every applied page.
                    Intent intent = new Intent(HRBloodSugarCurveActivity.CHANGEPAGE);
                    intent.putExtra("code", 9);
                    XKappApplication.getInstance().sendBroadcast(intent);

                    hrBloodSugarAdapter.notifyDataSetChanged();

                }
            });


        }
    }

    /**
     * 通知列表加载完成
     */
    public void loadOverState(XKListHelper xkListHelper) {
        // Null for non-scroll loads, in which case nothing is signalled.
        if (xkListHelper != null) {
            xkListHelper.loadOver();
        }
    }

    /**
     * 滚动加载监听
     */
    @Override
    public void readData(XKListHelper xkListHelper) {
        // Scroll-triggered reads append (clearData false) and pass the helper so loadOver is
        // called afterwards.
        readHRBloodSugarInfo(xkListHelper, false);
    }

    @Override
    public void onClick(View v) {
        // Only the reupload button is handled; while isComming is true a toast is shown instead of
        // calling commitAinge.
        if (v.getId() == reuploadButton.getId()) {
            if (isComming) {
                Toast.makeText(this, "正在为您重新上传血糖记录...", Toast.LENGTH_SHORT).show();
            } else {
                commitAinge();
            }
        }

    }

    @Override
    public void savePicture() {
        // Confirming removes the reupload button at once and starts a worker thread for the
        // commits and the reload. beforeUpdate on the tab runs on the UI thread right after that
        // thread starts.
        resendButtonInterface.showAlertDialog("将为您重新上传记录", "温馨提示", "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (reuploadButton != null) {
                    resendButtonInterface.removeActionMenuButton(reuploadButton);
                    reuploadButton = null;
                }
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        ToastSocketTimeout.showUploadRecordFailed();
                        // Both commits run in this order before the reload is posted, so the
                        // reload's hasSyncRecord check sees the state after both.
                        mBgmBloodglucoseRecordService.commit();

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
                resendButtonInterface.beforeUpdate();
            }
        }, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                resendButtonInterface.hideAlertDialog();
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

    @Override
    public void beforeUpdate() {

    }

    @Override
    public void afterUpdate(final JsonObject jsonObject) {
        // A null payload causes no reload; a non-null one posts afreshLoad so it runs on the UI
        // thread.
        if (jsonObject != null) {
            getUithreadhandler().post(new Runnable() {

                @Override
                public void run() {
                    afreshLoad();
                }
            });

        }

    }

    @Override
    protected boolean canEdit() {
        return true;
    }

    /**
     * 获取listview 对应位置对象
     */
    @Override
    protected Object getItem(int position) {
        // Positions index the mixed list, so the item can be a week title String rather than a
        // record.
        return bloodSugarList.get(position);
    }

    /**
     * 继承自XKListActivity 链接至添加或修改血糖页面
     */
    @Override
    public void modifyRecord(int position, BGMBloodGlucoseObject record) {
        // The entry screen receives the flag called_by_list_view and the record keyed by its class
        // name.
        Intent intent = new Intent();
        intent.setClass(this, HRBloodSugarEntryActivity.class);
        intent.putExtra("called_by_list_view", true);
        intent.putExtra(BGMBloodGlucoseObject.class.getName(), record);
        startActivity(intent);
    }

    @Override
    public void invoke(int command, Void result, Throwable t) {
        // Every invocation broadcasts REFRASH app-wide, and this activity's receiver then reloads
        // from the first page; command, result and t are not inspected.
        Intent intent = new Intent(REFRASH);
        XKappApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void deleteRecord(final int position, final BGMBloodGlucoseObject record) {
        showAlertDialog(record);
    }

    /**
     * 删除记录警告dialog
     */
    private void showAlertDialog(final BGMBloodGlucoseObject record) {
        AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
        builder.setMessage("确认删除该条记录？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Passes this activity as the Callback, whose invoke sends the REFRASH
                        // broadcast.
                        mBgmBloodglucoseRecordService.deleteBloodglucoseRecordInfo(HRBloodSugarListActivity.this, record);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
