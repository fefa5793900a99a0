/*
 * Shows the user's body fat records as a paged list grouped under week headings, with a button for
 * re-sending records not yet uploaded. Each read runs on its own thread: it asks the body fat
 * service for a page of records keyed by year and week, turns them into a flat list of heading
 * strings and record objects, and posts that list to the UI thread for the adapter. Paging
 * position and the last week seen are shared between reads; afreshLoad resets both so the next
 * read starts over. Update callbacks from the synchronize service show the progress bar and, when
 * a result arrives, trigger a full reload.
 */
package cyvofen.cdpm.patient.healthrecord.body_fat;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.frame.XKListHelper;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.HRUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.bloodoxygen.YearAndWeekObject;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.BFMBodyFatService;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;

public class HRBodyFatListActivity extends XKListActivity<BFMBodyFatObject>
		implements View.OnClickListener,
		XKSynchronizeService.UpdateListener {

	/**
	 * Preference key whose absence means the guide screen has not been shown yet.
	 */
	private static final String HRBODYFAT = "HRBODYFAT";
	/**
	 * Page size: each read asks for this many records starting at dataStartIndex.
	 */
	private int DATA_NUM_EVERY_TIME = 10;
	HRBodyFatAdapter mHRBodyFatAdapter;
	Handler handler = new Handler();
    /**
     * Week key of the last group added, so that a page continuing the same week does not repeat
     * its heading.
     */
    private YearAndWeekObject mLastBGMYearAndWeekObject;
    private View resendButton;
    private boolean isComming = false;
    private LinearLayout layoutTitle; 
    
    /**
     * Backing list for the adapter, holding heading strings and record objects in display order;
     * it is changed only inside runnables posted to the UI handler.
     */
    private List<Object> bloodOxygenWeekList = new ArrayList<Object>();
    /**
     * Offset of the next page; it grows by DATA_NUM_EVERY_TIME after each non-empty read, so pages
     * start at 0, 10, 20.
     */
    private int dataStartIndex = 0;

	@ServiceInject
	BFMBodyFatService mBFMBodyFatService;
	
    /**
     * 重新读取数据
     */
    private void afreshLoad() {
        // Paging state must be cleared before the read starts, or the first page would be skipped
        // and the first week heading suppressed.
        setDataLoadState(SAME_DATA_IS_LOAD);
        mLastBGMYearAndWeekObject = null;
        dataStartIndex = 0;
        readHRBodyWeightInfo(null, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshMode(PULL_UP_REFRESH_MODE);

        // First read passes clearData true, so an empty result shows the no-data layout instead of
        // ending paging.
        setDataLoadState(SAME_DATA_IS_LOAD);

        mHRBodyFatAdapter = new HRBodyFatAdapter(this, bloodOxygenWeekList, mHandler);
        setListAdapter(mHRBodyFatAdapter);
        layoutTitle = getTitleView();
        readHRBodyWeightInfo(null, true);
        fillingTitleView();

        setSignGuideActivity();
        // Body fat notifications stay off while this screen exists; onDestroy registers them
        // again.
        SynchronizeNotifycation.BODY_FAT.unregister();
        SynchronizeNotifycation.BODY_FAT.clearNotification();
    }

    /**
     * Opens the guide screen once: the first call finds no stored value, writes "0", and later
     * calls find it and skip the guide.
     */
    private void setSignGuideActivity() {
		SharedPreferences sp = XKApplication
				.getInstance().getSharedPreferences("HRBloodSugarCurve",
						32768);
		String isFirst = sp.getString(HRBODYFAT, null);
		if (isFirst == null) {
			sp.edit().putString(HRBODYFAT, "0").commit();
			startActivity(new Intent(this, HRBodyFatrGuideActivity.class));
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        setBackButtonListener(null);
        // The service update runs on the executor so it does not block the UI thread.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mBFMBodyFatService.update();
            }
        });
    }

    /**
     * 处理体脂数据的线程
     *
     */
    private class HRBodyWeightInfoReadThread extends Thread {
        /**
         * Null for the first read and for reloads, and non-null when the list base class requests
         * the next page; loadOverState is skipped when it is null.
         */
        private XKListHelper xkListHelper;
        /**
         * True to replace the list contents, false to append a further page.
         */
        private boolean clearData;

        public HRBodyWeightInfoReadThread(XKListHelper xkListHelper, boolean clearData) {
            this.xkListHelper = xkListHelper;
            this.clearData = clearData;
        }

        @Override
		public void run() {
            // 首先检测是否有未同步的数据，如果有，则显示［重新上传字样］，否则隐藏
            afterUpdate(null);
            if (mBFMBodyFatService.hasSyncRecord()) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The button is added only if it is not already shown, so repeated reads
                        // do not stack buttons.
                        if (resendButton != null) {
                        } else {
                            resendButton = addReuploadButton(HRBodyFatListActivity.this);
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

            // Blocking service call for records starting at dataStartIndex, grouped by year and
            // week.
            Map<YearAndWeekObject, List<BFMBodyFatObject>> dataMap = mBFMBodyFatService.getBodyFatRecordInfo(null, dataStartIndex, DATA_NUM_EVERY_TIME);
            if (dataMap != null && dataMap.size() != 0) {
                arrangeDatas(dataMap, xkListHelper, clearData);
                // The offset advances only when a page was found, so an empty read leaves it
                // unchanged for a later reload.
                dataStartIndex += DATA_NUM_EVERY_TIME;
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
                // An empty first page means there are no records at all; an empty later page means
                // paging has reached the end.
                if (clearData) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            View view = LayoutInflater.from(
                                    HRBodyFatListActivity.this).inflate(
                                    R.layout.layout_hr_other_no_data, null);
                            ((TextView) view.findViewById(R.id.textView1))
                                    .setText("您还未上传体脂记录");
                            ((TextView) view.findViewById(R.id.textView2))
                                    .setVisibility(View.INVISIBLE);
                            setNoDataLayout(view, 0);
                        }
                    });
                } else {
                    setDataLoadState(ALL_DATA_IS_LOAD);
                }
            }
        }
    }

    /**
     * 显示数据
     *
     * @param dataMap
     * @param xkListHelper
     * @param clearData
     */
    private void arrangeDatas(Map<YearAndWeekObject, List<BFMBodyFatObject>> dataMap, final XKListHelper xkListHelper, final boolean clearData) {
        if (dataMap != null) {
            setHasDataLayout();
            final List<Object> tempbodyWeekList = new ArrayList<Object>();
            for (Map.Entry<YearAndWeekObject, List<BFMBodyFatObject>> en : dataMap.entrySet()) {
                List<BFMBodyFatObject> objectList = en.getValue();
                boolean tab = true;
                // Only the week number is compared, so a week continued from the previous page
                // gets no second heading. For example, if the last page ended in week 12 and this
                // page starts with week 12, its records follow directly; if it starts with week
                // 11, a heading for week 11 comes first.
                if (mLastBGMYearAndWeekObject != null && mLastBGMYearAndWeekObject.getWeekOfYear() == en
                        .getKey().getWeekOfYear()) {
                    for (BFMBodyFatObject object : objectList) {
                        tempbodyWeekList.add(object);
                    }
                } else {
                    for (BFMBodyFatObject weightObject : objectList) {
                        // The tab flag makes only the first record of a week produce the heading.
                        if (tab) {
                            tab = false;
                            // The date part before the first space of the collection time is
                            // passed with the week number to build the heading's date range.
                            String[] pTime = weightObject.getCollectionTime().split("[ ]");
                            String title = String.valueOf(HRUtil.getRangeOfWeekString(pTime[0], en.getKey().getWeekOfYear()) + "第(" + en.getKey().getWeekOfYear() + ")周");
                            tempbodyWeekList.add(title);
                        }
                        tempbodyWeekList.add(weightObject);
                    }
                }
                // 将这次的weekOfYear标记为上一次的weekOfYear
                mLastBGMYearAndWeekObject = en.getKey();
            }
            // Load数据
            if (mHRBodyFatAdapter != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // On a reload, old rows are dropped here on the UI thread, just before the
                        // new rows are added.
                        if (clearData) {
                            bloodOxygenWeekList.clear();
                        }
                        for (Object object : tempbodyWeekList) {
                            if (object != null) {
                                bloodOxygenWeekList.add(object);
                                Log.e("加入Adapter==>","object is -->"+object);
                            }
                        }
                        // The count includes heading rows, so one heading and four records (5
                        // rows) is under 10 and removes the footer.
                        if (bloodOxygenWeekList.size() < 10) {
                            removeListFooterView();
                        }
                        showList();
                        loadOverState(xkListHelper);
                        mHRBodyFatAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Tells the helper that a paged load has finished; reads started without a helper pass null
     * and skip this.
     */
    public void loadOverState(XKListHelper xkListHelper) {
        if (xkListHelper != null) {
            xkListHelper.loadOver();
        }
    }

    /**
     * 组装头部
     *
     */
    private void fillingTitleView() {
        setTitle("体脂记录");
        LinearLayout layoutTabel = (LinearLayout) LayoutInflater.from(
                getApplicationContext()).inflate(R.layout.hr_top_tabel_layout, null);
        // The column header row is added to the title view, which is made visible once a read
        // returns records.
        layoutTitle.addView(layoutTabel);
        ((TextView) layoutTabel.findViewById(R.id.tabel_1)).setText("日期");
        ((TextView) layoutTabel.findViewById(R.id.tabel_2)).setText("时间");
        TextView tabel_3 = ((TextView) layoutTabel.findViewById(R.id.tabel_3));
        SpannableString bloodStr = new SpannableString("身体脂肪率\n(%)");
        // Index 6 is the start of "(%)" after the five characters and the line break, so only the
        // unit is drawn at half size.
        bloodStr.setSpan(new RelativeSizeSpan(0.5f), 6, bloodStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tabel_3.setText(bloodStr);

        TextView tabel_4 = ((TextView) layoutTabel.findViewById(R.id.tabel_4));
        SpannableString bloodStr2 = new SpannableString("基础代谢\n(kcal)");
        // Index 5 is the start of "(kcal)" after four characters and the line break, so the unit
        // line is drawn at half size.
        bloodStr2.setSpan(new RelativeSizeSpan(0.5f), 5, bloodStr2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tabel_4.setText(bloodStr2);
        ((TextView) layoutTabel.findViewById(R.id.tabel_5)).setText("备注");
    }

    @Override
    public void savePicture() {
        // Asks for confirmation before re-sending; on confirm the progress bar shows, the resend
        // button is removed, the commit runs on a new thread, and a full reload is posted to the
        // UI thread afterwards.
        showAlertDialog("将为您重新上传记录", "温馨提示", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        beforeUpdate();
                        if (resendButton != null) {
                            removeActionMenuButton(resendButton);
                            resendButton = null;
                        }
                        // commit is a blocking service call, so it runs off the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ToastSocketTimeout.showUploadRecordFailed();
                                mBFMBodyFatService.commit();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reload runs only after commit returns, so the list
                                        // and the resend button reflect the records after the
                                        // upload.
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
                    }
                });


    }

    /**
     * XKListActivity自动加载数据时回调，xkListHelper！=null
     *
     * @param xkListHelper
     */
    @Override
    public void readData(final XKListHelper xkListHelper) {
        readHRBodyWeightInfo(xkListHelper, false);
    }

    /**
     * 读取体脂数据
     * @param xkListHelper
     * @param clearData
     */
    private void readHRBodyWeightInfo(XKListHelper xkListHelper, boolean clearData) {
        // Each call starts a new thread, and every such thread reads and advances the shared
        // paging offset.
        new HRBodyWeightInfoReadThread(xkListHelper, clearData).start();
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
    protected Object getItem(int position) {
        return null;
    }

    @Override
    public void modifyRecord(int position, BFMBodyFatObject record) {

    }

    @Override
    public void deleteRecord(int position, BFMBodyFatObject record) {

    }

    @Override
    protected boolean canEdit() {
        // Returns false, so the list does not offer record editing.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifications for body fat are turned back on once this screen is gone.
        SynchronizeNotifycation.BODY_FAT.register();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id, and only while a resend button is shown.
        if (resendButton != null && (v.getId() == resendButton.getId())) {
            if (isComming) {
                Toast.makeText(this, "正在为您重新上传血氧记录...", Toast.LENGTH_SHORT).show();
            } else {
                commitAinge();
            }
        }
    }

    @Override
    public void beforeUpdate() {
        // Update callbacks can come from background threads, so UI work is posted to the UI thread
        // handler.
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
                // Only a non-null update result leads to a reload from the first page; the reading
                // thread calls this with null just to hide the progress bar.
                if (jsonObject != null) {
                    afreshLoad();
                }
            }
        });
    }
}
