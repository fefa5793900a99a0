/*
 * Lists the user's ECG records in pages of ten, read from EMEcgService on a background thread and
 * added to a shared list on the UI thread. onCreate sets up the adapter, a refresh broadcast
 * receiver, the first read and a tap handler that opens a record's detail. The sync listener
 * callbacks show or hide the progress bar, and when the server returns a non-null response they
 * reset paging and reload from the first record. A resend button appears while the service reports
 * unsynced records. After a single-record reupload, the server's id map is used to open that
 * record's detail.
 */
package cyvofen.cdpm.patient.healthrecord.ecg;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.SynchronizeNotifycation;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.frame.XKListHelper;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.ecg.EMEcgLeadObject;
import cyvofen.service.ecg.EMEcgRecordObject;
import cyvofen.service.ecg.EMEcgService;

/**
 * 心电数据列表页面
 */
public class HREcgListActivity extends XKListActivity<EMEcgRecordObject>
        implements XKSynchronizeService.UpdateListener, XKSynchronizeService.CommitListener {
    /**
     * Page size. Each read asks for this many records starting at dataStartIndex, and a page
     * shorter than this removes the list footer.
     */
    public static final int DATA_NUM_EVERY_TIME = 10;
    private static final String HRECG = "HRECG";
    /**
     * Backing list for the adapter. It is only cleared or filled inside runnables posted to the UI
     * thread handler.
     */
    private List<EMEcgRecordObject> dataList = new ArrayList<EMEcgRecordObject>();
    private HREcgAdapter ecgAdapter; // 心电列表适配器
    /**
     * Offset of the next page. afreshLoad resets it to 0, and it grows by DATA_NUM_EVERY_TIME only
     * after a read returns at least one record.
     */
    private int dataStartIndex; // 数据起始索引
    /**
     * Null means no resend button is shown; the read thread checks this before adding or removing
     * the button.
     */
    private View resendButton; // 重新上传按钮
    /**
     * Set just before a single-record reupload. afterCommit looks it up in the server's id map and
     * clears it once a non-null response is handled.
     */
    private String reuploadLocalId; // 重新上传的记录本地Id
    /**
     * Action of the broadcast that makes the receiver call afreshLoad.
     */
    public static final String REFRASH = "cyvofen.cdpm.patient.hr.ecg.refresh";
    @ServiceInject
    private EMEcgService ecgService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置刷新更多
        this.setRefreshMode(PULL_UP_REFRESH_MODE);
        // 设置为加载状态
        this.setDataLoadState(SAME_DATA_IS_LOAD);
        // 设置标题
        setTitle("心电记录");
        // 注册广播
        registerBoradcastReceiver();
        // Built before the first read, because arrangeDatas drops fetched pages while ecgAdapter
        // is null.
        ecgAdapter = new HREcgAdapter(this, dataList);
        // 设置数据适配器
        setListAdapter(ecgAdapter);
        // 读取数据
        readEcgRecords(null, true);
        // 首次进入展示指导页
        setSignGuideActivity();
        
        //设置同步通知不开启
        SynchronizeNotifycation.ECG.unregister();
        // The ECG sync notification is unregistered just above and registered again in onDestroy,
        // so it stays off only while this screen exists; any pending notification is cleared here.
        SynchronizeNotifycation.ECG.clearNotification();
        // 注册点击监听器
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                    long id) {
                EMEcgRecordObject object = dataList.get(position);
                showEcgDetail(object);
            }
        });
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(REFRASH);
        // Paired with unRegisterBoradcastReceiver in onDestroy.
        registerReceiver(receiver, myIntentFilter);
    }

    public void unRegisterBoradcastReceiver() {
        // Any exception from unregistering is swallowed, so onDestroy still goes on to re-register
        // the notification.
        try {
            this.unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    /**
     * Every REFRASH broadcast resets paging and reads the first page again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //重新加载
            afreshLoad();
        }

    };

    /**
     * 展现详情
     */
    private void showEcgDetail(EMEcgRecordObject object) {
        // Details open only when the record has a non-empty remote URL and at least one lead
        // entry. For example, a record with remoteUrl set but an empty ecgDetailList still shows
        // the not-uploaded toast.
        boolean noURL= TextUtils.isEmpty(object.remoteUrl);
        List<EMEcgLeadObject> ecgDetailList=object.ecgDetailList;
        
        boolean noEcgLeadDatas=false;
        if(ecgDetailList!=null&&!ecgDetailList.isEmpty()){
            noEcgLeadDatas=false;
        }else{
            noEcgLeadDatas=true;
        }
        
        if (noEcgLeadDatas||noURL) {
            Toast.showToast(HREcgListActivity.this, "心电数据未上传，无法查看详情");
        } else {
            Intent intent = new Intent(HREcgListActivity.this,
                    HREcgDetailActivity.class);
            // The whole record is passed as an extra under "EMEcgRecordObject", so its type must
            // be Serializable or Parcelable for this putExtra overload.
            intent.putExtra("EMEcgRecordObject", object);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service update runs on the activity's executor, off the UI thread, each time the
        // screen resumes.
        getExecutor().execute(new Runnable() {
            
            @Override
            public void run() {
                ecgService.update();
            }
        });

    }
    
    
    @Override
    protected void onDestroy(){
        super.onDestroy();
        unRegisterBoradcastReceiver();
        SynchronizeNotifycation.ECG.register();
    }

    /**
     * 首次进入展现指导页
     */
    private void setSignGuideActivity() {
        // The guide flag is stored in preferences named "HRBloodSugarCurve" under key HRECG; any
        // stored value means the guide was already shown.
        SharedPreferences sp = XKApplication.getInstance().getSharedPreferences("HRBloodSugarCurve",
                Context.MODE_APPEND);
        String isFirst = sp.getString(HRECG, null);
        if (isFirst == null) {
            // commit writes synchronously, so the flag is saved before the guide screen starts and
            // the guide shows only once.
            sp.edit().putString(HRECG, "0").commit();
            startActivity(new Intent(HREcgListActivity.this,
                    HREcgGuideActivity.class));
        }
    }

    /**
     * 重新加载
     */
    private void afreshLoad() {
        // SAME_DATA_IS_LOAD is the loading state used in onCreate; ALL_DATA_IS_LOAD is set when a later page comes back
        // empty.
        setDataLoadState(SAME_DATA_IS_LOAD);
        // Resetting the offset makes the read start at record 0, and clearData true makes it
        // replace the list rather than append to it.
        dataStartIndex = 0;
        readEcgRecords(null, true);
    }

    /**
     * 读取数据
     */
    private void readEcgRecords(XKListHelper xkListHelper, boolean clearData) {
        // A new thread runs the service queries off the UI thread; all UI changes are posted back
        // through the UI thread handler.
        new HREcgRecordReadThread(xkListHelper, clearData).start();
    }

    /**
     * 读取线程
     */
    private class HREcgRecordReadThread extends Thread {
        private boolean clearData;
        /**
         * Null for the initial read and reloads; set for pull-up reads coming from readData.
         */
        private XKListHelper xkListHelper;

        public HREcgRecordReadThread(XKListHelper xkListHelper,
                boolean clearData) {
            this.xkListHelper = xkListHelper;
            this.clearData = clearData;
        }

        @Override
        public void run() {
            // With a null argument, afterUpdate only hides the progress bar and does not start
            // another reload.
            afterUpdate(null);
            
            //判断是否有同步失败的数据
            if (ecgService.hasSyncRecord()) {
                // Button changes are posted to the UI thread, and the null check keeps at most one
                // resend button.
                getUithreadhandler().post(new Runnable() {
                    public void run() {
                        // 没有重发按钮添加重发按钮
                        if (resendButton == null) {
                            resendButton = addReuploadButton(
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // A null id makes reuploadRecord commit all pending
                                            // records rather than one.
                                            reuploadRecord(null);
                                        }
                                    });
                        }
                    }
                });
            }// 没有未同步数据
            else {
                getUithreadhandler().post(new Runnable() {
                    public void run() {
                        // 移除重发按钮
                        if (resendButton != null) {
                            removeActionMenuButton(resendButton);
                            resendButton = null;
                        }
                    }
                });
            }

            // Fetches up to DATA_NUM_EVERY_TIME records from dataStartIndex.
            List<EMEcgRecordObject> data = ecgService.getEcgRecordList(null,
                    dataStartIndex, DATA_NUM_EVERY_TIME);
            if (data != null && data.size() != 0) {
                arrangeDatas(data, xkListHelper, clearData);
                // The offset grows by the full page size even for a short page. For example, three
                // records at offset 10 still move it to 20.
                dataStartIndex += DATA_NUM_EVERY_TIME;
            } else {// 读完了
                // A null or empty result ends the pull-up load, if a helper was given.
                getUithreadhandler().post(new Runnable() {
                    public void run() {
                        if (xkListHelper != null)
                            xkListHelper.loadOver();
                    }
                });
                // For a clearing read, an empty result means there are no records, so the no-data
                // view is shown. For an appending read, it means the list has reached its end.
                if (clearData) {
                    getUithreadhandler().post(new Runnable() {
                        public void run() {
                            View view = LayoutInflater.from(
                                    HREcgListActivity.this).inflate(
                                    R.layout.layout_hr_other_no_data, null);
                            ((TextView) view.findViewById(R.id.textView1))
                                    .setText("您还未上传心电记录");
                            ((TextView) view.findViewById(R.id.textView2))
                                    .setVisibility(View.INVISIBLE);
                            setNoDataLayout(view, 0);
                        }
                    });

                } else {
                    // Unlike the other UI work in this thread, this is called directly on the read
                    // thread.
                    setDataLoadState(ALL_DATA_IS_LOAD);
                }
            }
        }
    }

    /**
     * 整理数据并刷新列表
     */
    private void arrangeDatas(final List<EMEcgRecordObject> data,
            final XKListHelper xkListHelper, final boolean clearData) {
        // 整理数据
        setHasDataLayout();
        // If there is no adapter, the fetched page is dropped and the list does not change.
        if (ecgAdapter != null) {
            getUithreadhandler().post(new Runnable() {

                public void run() {
                    // Clearing and adding happen in the same posted runnable, so the list view
                    // never sees an empty in-between state.
                    if (clearData) {
                        dataList.clear();
                    }
                    dataList.addAll(data);
                    // A short page, for example 4 of 10, is treated as the last one, so the footer
                    // is removed.
                    if (data.size() < DATA_NUM_EVERY_TIME) {
                        removeListFooterView();
                    }
                    showList();

                    if (xkListHelper != null)
                        xkListHelper.loadOver();
                    // Runs after dataList changes so the view redraws with the new rows.
                    ecgAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void readData(XKListHelper xkListHelper) {
        // Pull-up loads append to the list (clearData false) from the current dataStartIndex.
        readEcgRecords(xkListHelper, false);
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
    public void modifyRecord(int position, EMEcgRecordObject record) {

    }

    @Override
    public void deleteRecord(int position, EMEcgRecordObject record) {

    }

    @Override
    public void savePicture() {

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
    public void beforeUpdate() {
        // The progress bar's visibility doubles as the sync-in-progress flag that doingSYNC reads.
        getUithreadhandler().post(new Runnable() {
            public void run() {
                showProgressbar();
            }

        });
    }

    @Override
    public void afterUpdate(final JsonObject jsonObject) {
        // A null response only hides the progress bar; a non-null one also reloads the list from
        // record 0.
        getUithreadhandler().post(new Runnable() {
            public void run() {
                hideProgressbar();
                // 服务端有响应
                if (jsonObject != null) {
                    // 重新加载
                    afreshLoad();
                }

            }
        });
    }

    @Override
    public void beforeCommit() {
        getUithreadhandler().post(new Runnable() {
            public void run() {
                showProgressbar();
            }
        });
    }

    @Override
    public void afterCommit(final JsonObject jsonObject) {
        getUithreadhandler().post(new Runnable() {
            public void run() {
                hideProgressbar();
                // 服务端有响应
                if (jsonObject != null) {
                    // 重新加载
                    afreshLoad();
                    // Runs only after a single-record reupload. A missing or empty "modifiedIdMap"
                    // clears the id and stops here.
                    if(!TextUtils.isEmpty(reuploadLocalId)){
                        JsonElement jsonElement=jsonObject.get("modifiedIdMap");
                        if (jsonElement==null) {
                            reuploadLocalId=null;
                            return;
                        }
                        // The map arrives as a JSON string inside the response, so Gson parses it
                        // again into a map from local ids to server ids.
                        String modifiedIdJsonString=jsonElement.getAsString();
                        if(TextUtils.isEmpty(modifiedIdJsonString)){
                            reuploadLocalId=null;
                            return;
                        }
                        // 本地Id到服务端Id的映射
                        Type typeM = new TypeToken<Map<String, String>>(){}.getType();
                        Gson gJson=new Gson();
                        Map<String, String> modifiedIdMap=gJson.fromJson(modifiedIdJsonString, typeM);
                        
                        // The id is cleared before the detail opens, so a later commit response
                        // does not reopen it. An unmapped or empty server id opens nothing.
                        String recordId=modifiedIdMap.get(reuploadLocalId);
                        reuploadLocalId=null;
                        if(! TextUtils.isEmpty(recordId)){
                            // The record is reloaded by its server id and still goes through
                            // showEcgDetail's URL and lead checks.
                            EMEcgRecordObject object=ecgService.getEcgRecordInfoById(null, recordId);
                            showEcgDetail(object);
                        }
                    }
                }

            }
        });
    }

    /**
     * 重新上传记录
     */
    public void reuploadRecord(final String recordId) {
        // With no connection, the user is asked to turn on networking instead of uploading.
        if (!ConnectionDetector.isConnectingToInternet(this)) {
            showExitDialog();
        } else {
            // A visible progress bar counts as a sync in progress, and the reupload is refused
            // with a toast.
            boolean isAuthorizing = doingSYNC();
            if (isAuthorizing) {
                Toast.showToast(this, "正在同步数据，请稍候。");
            } else {
                // Service calls run on a new thread. reuploadLocalId is set there before
                // reuploadRecord, so afterCommit can match the response to it.
                new Thread() {
                    public void run() {
                        if(TextUtils.isEmpty(recordId)){
                            ecgService.commit();
                        }else{
                            reuploadLocalId=recordId;
                            ecgService.reuploadRecord(recordId);
                        }
                    }
                }.start();
            }
        }

    }

    /**
     * 提醒打开网络
     */
    private void showExitDialog() {

        AlertDialog.Builder builder = XKApplication.getInstance()
                .getAlertDialogBuilder(this);
        // The dialog can't be cancelled, so the user must choose one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage("上传并查看心电数据，需要使用网络，请您打开网络？");
        builder.setTitle("提示");

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                // Above SDK 10 the wireless settings action is used; older versions open the
                // settings component by name.
                if (Build.VERSION.SDK_INT > 10) {
                    i = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    ComponentName cm = new ComponentName("com.android.settings",
                            "com.android.settings.WirelessSettings");
                    i.setComponent(cm);
                    i.setAction("android.intent.action.VIEW");
                }
                startActivityForResult(i, 0);
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 是否正在同步数据
     */
    public boolean doingSYNC() {
        // True while the progress bar is shown. beforeUpdate and beforeCommit show it, and
        // afterUpdate and afterCommit hide it.
        return getProgressbar().isShown();
    }
}
