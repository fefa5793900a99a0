/*
 * Shows the user's blood oxygen records as a paged list grouped by week, with a title row before
 * each week. A background thread asks the blood oxygen service for the next page of ten records.
 * arrangeDatas turns the returned week-to-records map into a flat list of title strings and
 * records, and posts that list to the main thread, where it is merged into the adapter's list. The
 * same thread adds or removes a re-upload button depending on whether records are still waiting to
 * sync. Confirming a re-upload commits on another thread and then reloads from the first page.
 * Sync notifications for blood oxygen are unregistered while this screen exists and registered
 * again in onDestroy.
 */
package cyvofen.cdpm.patient.healthrecord.oxygen;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import cyvofen.cdpm.frame.SynchronizeNotifycation;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.frame.XKListHelper;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.HRUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.BOMBloodOxygenService;
import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;

public class HROxygenListActivity extends XKListActivity<BOMBloodOxygenObject>
        implements View.OnClickListener, XKSynchronizeService.UpdateListener {

    @ServiceInject BOMBloodOxygenService mBOMBloodOxygenService;

    /**
     * Preference key whose presence means the guide has been shown; any non-null value stops the
     * guide from opening again.
     */
    private static final String HROXYGEN = "HROXYGEN";

    HROxygenAdapter mHROxygenAdapter;
    /**
     * Page size, and also the step by which dataStartIndex grows after each non-empty page.
     */
    private int DATA_NUM_EVERY_TIME = 10;
    Handler handler = new Handler();
    private View resendButton;
    /**
     * While true, a click on the re-upload button only shows a toast instead of starting a commit.
     */
    private boolean isComming = false;
    /**
     * Week key of the last grouped map entry, kept across pages so a week that continues onto the
     * next page gets no second title.
     */
    private YearAndWeekObject mLastBGMYearAndWeekObject;
    /**
     * Mixed rows in display order: String week titles and BOMBloodOxygenObject records. Changes to
     * it are posted to the handler rather than made on the reading thread.
     */
    private List<Object> bloodOxygenWeekList = new ArrayList<Object>();
    private LinearLayout layoutTitle;
    /**
     * Offset of the next page passed to the service, e.g. 0, then 10, then 20.
     */
    private int dataStartIndex = 0;

    /**
     * Resets paging so the next read starts at offset 0 with no previous week, and passes
     * clearData true so the new rows replace the old ones.
     */
    private void afreshLoad() {
        setDataLoadState(SAME_DATA_IS_LOAD);
        mLastBGMYearAndWeekObject = null;
        dataStartIndex = 0;
        readHRBodyWeightInfo(null, true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshMode(PULL_UP_REFRESH_MODE);
        setDataLoadState(SAME_DATA_IS_LOAD);
        // The adapter holds this same list instance, so rows added to it later show up after
        // notifyDataSetChanged.
        mHROxygenAdapter = new HROxygenAdapter(this, bloodOxygenWeekList, mHandler);
        setListAdapter(mHROxygenAdapter);
        layoutTitle = getTitleView();
        // First load passes a null helper, so loadOverState does nothing for it, and passes
        // clearData true so an empty result shows the no-data layout.
        readHRBodyWeightInfo(null, true);
        fillingTitleView();
        setSignGuideActivity();
        // Blood oxygen sync notifications stay off while this list is open; onDestroy registers
        // them again.
        SynchronizeNotifycation.BLOOD_OXYGEN.unregister();
        SynchronizeNotifycation.BLOOD_OXYGEN.clearNotification();
    }

    // Shows the guide screen the first time this list is opened
    private void setSignGuideActivity() {
        SharedPreferences sp = XKApplication
                .getInstance().getSharedPreferences(
                        "HRBloodSugarCurve", 32768);
        String isFirst = sp.getString(HROXYGEN, null);

        if (isFirst == null) {
            // commit writes synchronously, so the key is already stored the next time this runs.
            sp.edit().putString(HROXYGEN, "0").commit();
            startActivity(new Intent(this, HROxygenGuideActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBackButtonListener(null);
        // The service update runs on the executor, off the main thread.
        getExecutor().execute(new Runnable() {
            public void run() {
                mBOMBloodOxygenService.update();
            }
        });
    }

    /**
     * Reads one page on its own thread and posts every view change to handler, which belongs to
     * the thread that created the activity.
     */
    private class HRBodyWeightInfoReadThread extends Thread {

        private XKListHelper xkListHelper;
        private boolean clearData;

        public HRBodyWeightInfoReadThread(XKListHelper xkListHelper, boolean clearData) {
            this.xkListHelper = xkListHelper;
            this.clearData = clearData;
        }

        @Override
        public void run() {
            // With a null argument afterUpdate only hides the progress bar and never triggers a
            // reload.
            afterUpdate(null);
            if (mBOMBloodOxygenService.hasSyncRecord()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check means at most one re-upload button is added, however many
                        // pages are read.
                        if (resendButton == null) {
                            resendButton = addReuploadButton(HROxygenListActivity.this);
                        }
                    }
                });
            } else {// 已经没有未上传的数据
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


            // Example: the first call reads from offset 0 with count 10, and the next pull-up
            // reads from offset 10.
            Map<YearAndWeekObject, List<BOMBloodOxygenObject>> dataMap = mBOMBloodOxygenService.getBloodOxygenRecordInfo(null, dataStartIndex, DATA_NUM_EVERY_TIME);
            if (dataMap != null && dataMap.size() != 0) {
                arrangeDatas(dataMap, xkListHelper, clearData);
                dataStartIndex = dataStartIndex + DATA_NUM_EVERY_TIME;
                handler.post(new Runnable() {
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
                // clearData is true on a first load or reload, so an empty result there means
                // there are no records at all; on a later page it means every record has been
                // loaded.
                if (clearData) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            View view = LayoutInflater.from(HROxygenListActivity.this).inflate(
                                    R.layout.layout_hr_other_no_data,null);
                            TextView textView1 = (TextView) view.findViewById(R.id.textView1);
                            TextView textView2 = (TextView) view.findViewById(R.id.textView2);
                            textView1.setText("您还未上传过血氧记录");
                            textView2.setVisibility(View.INVISIBLE);
                            setNoDataLayout(view, 0);
                        }
                    });
                } else {
                    setDataLoadState(ALL_DATA_IS_LOAD);
                }
            }

        }
    }


    private void readHRBodyWeightInfo(XKListHelper xkListHelper, boolean clearData) {
        new HRBodyWeightInfoReadThread(xkListHelper, clearData).start();
    }

    /**
     * Builds the rows on the calling thread, then merges them into the adapter's list in a single
     * runnable posted to the main thread.
     */
    private void arrangeDatas(final Map<YearAndWeekObject, List<BOMBloodOxygenObject>> dataMap,
                              final XKListHelper xkListHelper, final boolean clearData) {

        if (dataMap != null) {
            setHasDataLayout();
            final List<Object> tempbodyWeekList = new ArrayList<Object>();
            Iterator iter = dataMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry en = (Entry) iter.next();

                List<BOMBloodOxygenObject> objectList = (List<BOMBloodOxygenObject>) en.getValue();
                boolean tab = true;

                // Only week numbers are compared. If page one ends in week 12 and page two starts
                // in week 12, the new records join that group without a title.
                if (mLastBGMYearAndWeekObject != null &&
                        mLastBGMYearAndWeekObject.getWeekOfYear() == ((YearAndWeekObject) en.getKey()).getWeekOfYear()) {
                    for (BOMBloodOxygenObject object : objectList) {
                        tempbodyWeekList.add(object);
                    }
                } else {
                    for (BOMBloodOxygenObject weightObject : objectList) {
                        if (tab) {
                            tab = false;
                            // The collection time is split at spaces, and its first part is passed
                            // to HRUtil with the week number. The title then ends in "第(n)周", e.g.
                            // week 12 gives "第(12)周".
                            String[] pTime = weightObject.getCollectionTime().split("[ ]");
                            String title = HRUtil.getRangeOfWeekString(pTime[0], ((YearAndWeekObject) en.getKey()).getWeekOfYear())
                                    + "第(" + ((YearAndWeekObject) en.getKey()).getWeekOfYear() + ")周";
                            tempbodyWeekList.add(title);
                        }


                        tempbodyWeekList.add(weightObject);
                    }
                }

                // Updated after every entry, so the map's iteration order decides which entries
                // get titles.
                mLastBGMYearAndWeekObject = (YearAndWeekObject) en.getKey();
            }
            if (mHROxygenAdapter != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared inside the posted runnable, so the old rows stay
                        // visible until the new ones are ready.
                        if (clearData) {
                            bloodOxygenWeekList.clear();
                        }
                        for (Object object : tempbodyWeekList) {
                            if (object != null) {
                                bloodOxygenWeekList.add(object);
                                Log.e("加入Adapter==>", "object is -->" + object);
                            }
                        }

                        // Counts title rows as well as records. For example, one title plus 6
                        // records gives 7 rows, which is below 10, so the footer is removed.
                        if (bloodOxygenWeekList.size() < DATA_NUM_EVERY_TIME){
                            removeListFooterView();
                        }
                        showList();
                        loadOverState(xkListHelper);
                        mHROxygenAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
    /**
     * Helpers from pull-up paging are told that loading is over; the null helper used by first
     * loads and reloads is ignored.
     */
    public  void loadOverState(XKListHelper xkListHelper){
        if (xkListHelper != null) {
            xkListHelper.loadOver();
        }
    }
    private void fillingTitleView() {
        setTitle("血氧记录");
        LinearLayout layoutTabel = (LinearLayout) LayoutInflater
                .from(getApplicationContext()).inflate(
                        R.layout.hr_top_oxygen_tabel_layout, null);
        layoutTitle.addView(layoutTabel);
        ((TextView) layoutTabel.findViewById(R.id.tabel_1)).setText("日期");
        ((TextView) layoutTabel.findViewById(R.id.tabel_2)).setText("时间");
        TextView tabel_3 = (TextView) layoutTabel.findViewById(R.id.tabel_3);

        SpannableString bloodStr = new SpannableString("血氧饱和度\n(%)");

        // The string is 9 characters long and index 6 is where "(%)" begins, after five characters
        // and the newline, so only "(%)" is drawn at half size.
        bloodStr.setSpan(new RelativeSizeSpan(0.5f), 6, bloodStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tabel_3.setText(bloodStr);
        ((TextView) layoutTabel.findViewById(R.id.tabel_4)).setText("脉率");
        ((TextView) layoutTabel.findViewById(R.id.tabel_5)).setText("备注");
    }

    @Override
    public void savePicture() {
        // On confirm it shows the progress bar, removes the re-upload button, commits on a new
        // thread, and then reloads from the first page on the handler's thread.
        showAlertDialog("将为您重新上传记录", "温馨提示", "确定", new DialogInterface.OnClickListener() {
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
                                mBOMBloodOxygenService.commit();
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        afreshLoad();
                                    }
                                });

                            }
                        }).start();
                    }
                }, "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
    }

    @Override
    public void readData(XKListHelper xkListHelper) {
        // Pull-up paging appends to the list (clearData false) and passes the helper so its
        // loading state is ended.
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
        SynchronizeNotifycation.BLOOD_OXYGEN.register();
    }

    @Override
    protected boolean canEdit() {
        return false;
    }

    @Override
    protected Object getItem(int position) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The click is matched by comparing view ids with the re-upload button's id.
        if(resendButton!=null&&resendButton.getId()== v.getId()){
            if (isComming) {
                Toast.makeText(this, "正在为您重新上传血氧记录...", Toast.LENGTH_SHORT).show();
            } else {
                commitAinge();
            }
        }
    }

    @Override
    public void modifyRecord(int position, BOMBloodOxygenObject record) {

    }

    @Override
    public void deleteRecord(int position, BOMBloodOxygenObject record) {

    }

    @Override
    public void beforeUpdate() {
        // Posts to the base class's UI handler, so this method can be called from any thread.
        getUithreadhandler().post(new Runnable() {
            public void run() {
                showProgressbar();
            }
        });
    }

    @Override
    public void afterUpdate(final JsonObject jsonObject) {
        getUithreadhandler().post(new Runnable() {
            public void run() {
                hideProgressbar();
                // A non-null update result reloads the list from offset 0.
                if (jsonObject != null) {
                    afreshLoad();
                }
            }
        });
    }
}
