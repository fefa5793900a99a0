/*
 * Lists a patient's picture health records, either inspection or medical-visit type as chosen by
 * the launching intent, in pages of five, and uploads records still waiting to sync. A background
 * read thread fetches each page from the selected PictureRecordService and passes it to
 * arrangeDatas, which appends it to the shared dataList on the UI thread through one Handler and
 * refreshes the adapter. A title bar with a re-upload icon is shown whenever the service reports
 * unsynced records. Uploading runs on a worker thread: a CommittingListener feeds a non-cancelable
 * progress dialog, and completion shows success and failure counts, then reloads the list from the
 * first page.
 */
package cyvofen.cdpm.patient.healthrecord.pictures;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cyvofen.cdpm.frame.XKListActivity;
import cyvofen.cdpm.frame.XKListHelper;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.service.XKCommittingService;
import cyvofen.service.common.thrift.ReceiveSocketTimeout;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.pr.InspectionPictureService;
import cyvofen.service.pr.MedicalPictureService;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.task.PHRTaskService;

/**
 * @Description: 查看历史检验检查记录
 */
public class PicturesRecordsListActivity extends XKListActivity<PictureRecordObject> implements View.OnClickListener {

    /**
     * Page size: each read asks the service for this many records starting at dataStartIndex.
     */
    private int DATA_NUM_EVERY_TIME = 5;

    /**
     * Handler created on the UI thread; every view change made from the read and upload threads is
     * posted through it.
     */
    private Handler handler = new Handler();

    private PicturesRecordsAdapter checkInspectionRecordsAdapter;

    /**
     * True only until the first read thread finishes; it gates the one-time service update() and
     * the first-load empty view.
     */
    private boolean firstLoad = true;

    /**
     * Offset of the next page; it grows by DATA_NUM_EVERY_TIME after each non-empty page and
     * returns to 0 in afreshLoad.
     */
    private int dataStartIndex = 0;

    /**
     * Checked by the add button; while true the button shows a wait toast instead of opening the
     * add screen.
     */
    private boolean updateOver = false;

    private LinearLayout layoutTabel;

    private LinearLayout layoutTitle;

    private AlertDialog.Builder uploadBuilder;

    /**
     * Backing list shared with the adapter; only UI-thread runnables add to it, and afreshLoad
     * clears it.
     */
    private List<PictureRecordObject> dataList = new ArrayList<PictureRecordObject>();

    private View uploadDialogView;

    private ImageView imageViewReuploadPictures;

    private ProgressBar progressBarDetail;

    private TextView textViewDetail;

    private TextView textViewAcommit;

    private AlertDialog uploadDialog;

    /**
     * Set true by savePicture and cleared by the first summary runnable, so the result toast and
     * reload happen once per upload.
     */
    private boolean onlyOne = true;

    /**
     * Checked by the re-upload icon; uploadToast resets it to false three seconds after an upload
     * ends.
     */
    private boolean isComming = false;

    private List<PictureRecordObject> needSyncPicRecordList = null;

    /**
     * Number of records pending when the upload started; it appears in the summary toast and the
     * record counter.
     */
    private int needPicRecordNum = 0;

    /**
     * Pictures pending when the upload started (needPicNum), and pictures still pending after it
     * ended (endPicNum); their difference is the success count.
     */
    private int needPicNum = 0;

    private int endPicNum = 0;

    private boolean isUploadAction = false;

    private PictureRecordType type;

    @ServiceInject
    private InspectionPictureService inspectionPictureService;// 检验检查
    @ServiceInject
    private MedicalPictureService medicalPictureService;// 就诊记录

    /**
     * Either the inspection or the medical service, picked in onCreate from the intent's
     * PictureRecordType; every read and upload goes through it.
     */
    private PictureRecordService pictureRecordService;

    // 任务service
    @ServiceInject
    private PHRTaskService phrTaskService;

    /**
     * Mirrors the title bar's visibility so arrangeDatas can count it as one extra line.
     */
    private boolean isLayoutTitleVisible = false;

    /**
     * Current upload listener; savePicture removes the old one before registering a new one, so
     * callbacks from a previous upload do not reach the dialog.
     */
    XKCommittingService.CommittingListener mCommittingListener;
    /**
     * Set when the user taps the dialog's stop text, and cleared when the service reports stop or
     * commit completion, so repeated taps only toast.
     */
    private boolean isStopCommitPicRecord = false;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoDivider();
        setRefreshMode(PULL_UP_REFRESH_MODE);
        setLayoutColor();
        // The type must be read before the service is chosen and before the adapter and title are
        // built, because all three depend on it.
        type = (PictureRecordType) getIntent().getSerializableExtra("PictureRecordType");
        if (PictureRecordType.INSPECTION == type) {// 辅助检查
            pictureRecordService = inspectionPictureService;
        } else if (PictureRecordType.MEDICAL == type) {// 就诊记录
            pictureRecordService = medicalPictureService;
        }
        // The adapter gets both services along with the type, not just the selected one.
        checkInspectionRecordsAdapter = new PicturesRecordsAdapter(this, dataList, type, inspectionPictureService, medicalPictureService);
        setListAdapter(checkInspectionRecordsAdapter);
        layoutTitle = getTitleView();
        // The first read passes a null helper, so loadOverState has nothing to notify for this
        // initial page.
        readHRBloodSugarInfo(null);
        fillingTitleView();
        // Tries the themed ProgressDialog constructor and falls back to the one-argument
        // constructor if that method is missing at runtime.
        try {
            progressDialog = new ProgressDialog(this, R.style.NewDialogTheme);
        } catch (NoSuchMethodError e) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);
    }

    /**
     * Keeps the bar's visibility and isLayoutTitleVisible in step; it touches views, so callers
     * off the UI thread post it through handler.
     */
    private void setLayoutTitleVisible(boolean isVisible) {
        if (isVisible) {
            layoutTitle.setVisibility(View.VISIBLE);
        } else {
            layoutTitle.setVisibility(View.GONE);
        }
        isLayoutTitleVisible = isVisible;
    }

    /**
     * Asks the service on the calling thread whether unsynced records remain, then posts the
     * matching title-bar visibility to the UI thread.
     */
    private void resetState() {
        if (pictureRecordService.hasSyncRecord()) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    setLayoutTitleVisible(true);

                }
            });
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    setLayoutTitleVisible(false);

                }
            });
        }
    }

    @Override
    protected void onStop() {
        // Stops the adapter's download threads when the screen is no longer visible.
        checkInspectionRecordsAdapter.setDownThreadStop(true);
        super.onStop();
    }

    /**
     * Reloads from scratch: shows the spinner, stops adapter downloads, clears the list and resets
     * the offset to 0. firstLoad is already false, so the service update() is not repeated;
     * arrangeDatas dismisses the spinner.
     */
    private void afreshLoad() {
        progressDialog.show();
        checkInspectionRecordsAdapter.setDownThreadStop(true);
        setDataLoadState(SAME_DATA_IS_LOAD);
        showLoadingLayout();
        dataList.clear();
        dataStartIndex = 0;
        readHRBloodSugarInfo(null);
    }

    private void fillingTitleView() {

        // The title follows the type, and any value other than INSPECTION gets the visit-record
        // title.
        if (type == PictureRecordType.INSPECTION) {
            this.setTitle("辅助检查记录");
        } else {
            this.setTitle("就诊记录");
        }
        ActionButton actionButton = new ActionButton();
        actionButton.setType(ActionButtonType.ICON);
        actionButton.setResId(R.drawable.hr_top_title_edit);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateOver) {
                    String toastTxt;
                    if (type == PictureRecordType.INSPECTION) {
                        toastTxt = "正在为您同步检查检验记录，请稍后再添加。";
                    } else {
                        toastTxt = "正在为您同步就诊记录，请稍后再添加。";
                    }
                    cyvofen.frame.widget.Toast.showToast(PicturesRecordsListActivity.this, toastTxt);
                } else {
                    startActivityForResult(
                            new Intent(PicturesRecordsListActivity.this, PicturesRecordsListActivity.class).putExtra("PictureRecordType", type), 1);
                }

            }
        });
        addActionMenuButton(actionButton);
        // Inflates the re-upload bar into the title container; it starts hidden until a sync check
        // reports pending records.
        layoutTabel = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_cir_title, null);
        imageViewReuploadPictures = (ImageView) layoutTabel.findViewById(R.id.imageViewReuploadPictures);
        imageViewReuploadPictures.setOnClickListener(this);
        layoutTitle.addView(layoutTabel);
        setLayoutTitleVisible(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent date) {
        // Only request code 1, the code used by both add entry points, is handled; a result
        // flagged IsUploadAction reloads the list and rechecks pending uploads.
        if (1 == requestCode && date != null) {
            if (date.getBooleanExtra("IsUploadAction", false)) {
                afreshLoad();
                resetState();
            }
        }
    }

    /**
     * Each call starts a new read thread for the page at dataStartIndex; the helper, if any, is
     * told when that page is done.
     */
    private void readHRBloodSugarInfo(XKListHelper xkListHelper) {

        new HRBloodSugarInfoReadThread(xkListHelper).start();
    }

    /**
     * Called from the read thread; the append, footer decision and adapter refresh are all posted
     * to the UI thread so the list changes in one place.
     */
    private void arrangeDatas(final List<PictureRecordObject> tempDataList, final XKListHelper xkListHelper) {
        if (tempDataList != null) {
            setHasDataLayout();
        }
        if (checkInspectionRecordsAdapter != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    for (PictureRecordObject bean : tempDataList) {
                        dataList.add(bean);
                    }
                    // Estimates rows on screen: a record with no picture list or one picture
                    // counts as 1, otherwise size/2 rounded down. For example, records with 1, 4
                    // and 3 pictures give 1+2+1 = 4 rows.
                    int picLineCount = 0;
                    for (PictureRecordObject pictureRecordObject : dataList) {
                        List<PictureDetailObject> pictureDetailObjects = pictureRecordObject.getPictureDetailObjects();
                        if (pictureDetailObjects == null || pictureDetailObjects.size() == 1) {
                            picLineCount++;
                        } else {
                            picLineCount += + pictureDetailObjects.size() / 2;
                        }

                    }
                    // The visible title bar adds one line to the estimate.
                    if(isLayoutTitleVisible){
                        picLineCount++;
                    }
                    // 如果条目不大于3条，则隐藏列表底部加载组件
                    if (picLineCount < 4) {
                        removeListFooterView();
                    } else {
                        setRefreshMode(PULL_UP_REFRESH_MODE);
                    }

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    checkInspectionRecordsAdapter.notifyDataSetChanged();

                    showList();
                    loadOverState(xkListHelper);

                }
            });
        }

    }

    public void loadOverState(XKListHelper xkListHelper) {
        if (xkListHelper != null) {
            xkListHelper.loadOver();
        }
    }

    @Override
    public void readData(XKListHelper xkListHelper) {
        readHRBloodSugarInfo(xkListHelper);
    }

    /**
     * Ends an upload. When result is true, code 0 shows the timeout message and any other code the
     * generic error. In every case it counts the pictures still pending, shows the summary once,
     * reloads, and unlocks the re-upload icon after three seconds.
     */
    private void uploadToast(boolean result, final int code) {
        if (result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String txt;
                    if (code == 0) {
                        txt = "连接到数据服务器超时，请检查您的网络是否畅通";
                    } else {
                        txt = "发生未知错误，请稍后再试";
                    }
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    cyvofen.frame.widget.Toast.showToast(PicturesRecordsListActivity.this, txt);
                }
            });
        }
        // Pictures the service still lists as pending after the upload are counted as failures in
        // endPicNum.
        countAboutNeedUpload(true);
        if (onlyOne) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onlyOne = false;
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    int success = 0;
                    // Success = started minus still pending, capped at the start total if
                    // endPicNum is negative. Example: 7 pictures at start and 2 left gives 5
                    // succeeded and 2 failed.
                    success = (needPicNum - endPicNum > needPicNum) ? needPicNum : ((needPicNum - endPicNum));
                    int unSuccess = (endPicNum < 0) ? 0 : (endPicNum);
                    cyvofen.frame.widget.Toast.showToast(PicturesRecordsListActivity.this, "本次共上传" + needPicRecordNum + "条记录共"
                            + needPicNum + "张图片，" + "成功" + success + "张，失败" + unSuccess + "张");
                    afreshLoad();
                }
            });
        }
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                isComming = false;
            }
        }, 3000);
    }

    /**
     * Clears the upload counters before a new upload so that the totals from earlier runs are not
     * added to them.
     */
    private void needInit() {
        needSyncPicRecordList = null;
        isUploadAction = false;
        needPicRecordNum = 0;
        needPicNum = 0;
        endPicNum = 0;
    }

    /**
     * With uploadEnd false it records the pending record count and adds up their pictures into
     * needPicNum; with true it adds the pictures still pending into endPicNum. Records with a null
     * picture list add 0.
     */
    private void countAboutNeedUpload(boolean uploadEnd) {
        needSyncPicRecordList = pictureRecordService.getSyncPicRecords(type);
        if (needSyncPicRecordList != null) {
            if (!uploadEnd) {
                needPicRecordNum = needSyncPicRecordList.size();
            }
            for (PictureRecordObject pictureRecordObject : needSyncPicRecordList) {
                if (!uploadEnd) {
                    needPicNum += (pictureRecordObject.getPictureDetailObjects() == null) ? 0 : pictureRecordObject.getPictureDetailObjects()
                            .size();
                } else {
                    endPicNum += (pictureRecordObject.getPictureDetailObjects() == null) ? 0 : pictureRecordObject.getPictureDetailObjects()
                            .size();
                }

            }
        }

    }

    @Override
    public void savePicture() {
        // Hides the re-upload bar and resets the counters and the once-only summary flag before
        // the worker thread starts.
        setLayoutTitleVisible(false);
        needInit();
        onlyOne = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Dialog creation, counting and sorting run on the UI thread, while the worker
                // goes on to register the listener and commit.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        uploadCIRecords();
                        countAboutNeedUpload(false);
                        // The record counter is shown only when more than one record is pending.
                        if (needPicRecordNum > 1) {
                            textViewAcommit.setText("记录 0/" + needPicRecordNum);
                            textViewAcommit.setVisibility(View.VISIBLE);
                        }
                        // Sorts pending records by creation time, oldest first, so the detail
                        // counter starts with the first record's picture count.
                        Collections.sort(needSyncPicRecordList, new Comparator<PictureRecordObject>() {

                            @Override
                            public int compare(PictureRecordObject lhs, PictureRecordObject rhs) {

                                return lhs.getCreateTime().compareTo(rhs.getCreateTime());
                            }
                        });
                        textViewDetail.setText("0/" + needSyncPicRecordList.get(0).getPictureDetailObjects().size());
                    }
                });
                // Clears the service's current record, then swaps in a fresh listener for this
                // upload.
                pictureRecordService.setPictureRecordObject(null);
                pictureRecordService.removeCommittingListener(mCommittingListener);
                mCommittingListener = new XKCommittingService.CommittingListener() {

                    @Override
                    public void onCommittingInfo(final int current, final int total) {
                        // Record progress is shown only for multi-record uploads; detail progress
                        // updates the bar and text for every callback.
                        if (total > 1) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    textViewAcommit.setVisibility(View.VISIBLE);
                                }
                            });

                            if (!isUploadAction) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        textViewAcommit.setText("记录  " + current + "/" + total);
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void onCommittingDetail(final int current, final int total) {
                        if (!isUploadAction) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBarDetail.setMax(total);
                                    progressBarDetail.setProgress(current);
                                    textViewDetail.setText(current + "/" + total);
                                }
                            });
                        }

                    }

                    @Override
                    public void onStopComplete() {
                        // Normal stop and normal completion both go through uploadToast with
                        // result false, so only the summary toast is shown, not an error.
                        uploadToast(false, 0);
                        isStopCommitPicRecord = false;
                    }

                    @Override
                    public void onCommitComplete() {
                        uploadToast(false, 0);
                        isStopCommitPicRecord = false;
                        Log.e(PicturesRecordsListActivity.this.getClass().getName(), "onCommitComplete");
                    }

                };
                pictureRecordService.addCommittingListener(mCommittingListener);

                // 上传图片
                try {
                    // Sets the socket-timeout flags before committing the pictures and then the
                    // task service on this worker thread.
                    ReceiveSocketTimeout.set(true);
                    ToastSocketTimeout.showUploadRecordFailed();
                    pictureRecordService.commit();
                    phrTaskService.commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    uploadToast(true, 0);
                    Log.e(PicturesRecordsListActivity.this.getClass().getName(), "IllegalStateException");
                } catch (Exception e) {
                    e.printStackTrace();
                    uploadToast(true, 1);
                    Log.e(PicturesRecordsListActivity.this.getClass().getName(), "Exception");
                }
            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewReuploadPictures:
                // While isComming is true, taps on the re-upload icon only show a wait toast;
                // otherwise commitAinge is called.
                if (isComming) {
                    cyvofen.frame.widget.Toast.showToast(this, "请稍后再试...");
                } else {
                    commitAinge();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean canEdit() {
        return false;
    }

    /**
     * Builds and shows the non-cancelable progress dialog on the UI thread and binds the progress
     * views that the listener later updates.
     */
    private void uploadCIRecords() {

        uploadBuilder = new AlertDialog.Builder(this);
        uploadBuilder.setCancelable(false);
        uploadDialogView = LayoutInflater.from(this).inflate(R.layout.layout_comit_picture, null);
        uploadBuilder.setView(uploadDialogView);

        progressBarDetail = (ProgressBar) uploadDialogView.findViewById(R.id.progressBarDetail);
        textViewAcommit = (TextView) uploadDialogView.findViewById(R.id.textViewAcommit);
        textViewDetail = (TextView) uploadDialogView.findViewById(R.id.textViewDetail);
        uploadDialogView.findViewById(R.id.textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap greys the stop text and asks the service to stop; later taps only
                // toast until the service reports completion.
                if (isStopCommitPicRecord) {
                    cyvofen.frame.widget.Toast.showToast(PicturesRecordsListActivity.this, "正在为您终止上传图片，请稍候 ...");
                } else {
                    ((TextView) uploadDialogView.findViewById(R.id.textView)).setTextColor(getResources().getColor(
                            R.color.res_color_upload_text_cancel));
                    isStopCommitPicRecord = true;
                    pictureRecordService.stopCommitPictureRecord();
                }
            }
        });

        uploadDialog = uploadBuilder.create();
        uploadDialog.show();

    }

    /**
     * Reads one page on a background thread. Only the first run calls update() before reading;
     * afterwards it checks pending-upload state and either hands the page on or handles the empty
     * result.
     */
    private class HRBloodSugarInfoReadThread extends Thread {
        private XKListHelper xkListHelper;

        public HRBloodSugarInfoReadThread(XKListHelper xkListHelper) {
            this.xkListHelper = xkListHelper;
        }

        @Override
        public void run() {
            List<PictureRecordObject> tempDataList = null;
            try {

                if (firstLoad) {
                    pictureRecordService.update();
                    updateOver = false;
                }
                // A ParseException leaves tempDataList null, which is handled as an empty page
                // below.
                tempDataList = pictureRecordService.getPictureRecordInfo(dataStartIndex, DATA_NUM_EVERY_TIME);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Refreshes the title bar on each read, whether or not the page had data.
            new setCommitStateThread().start();

            if (tempDataList != null && tempDataList.size() != 0) {
                arrangeDatas(tempDataList, xkListHelper);

                // The offset advances by the page size (0, 5, 10, ...) only after a non-empty
                // page.
                dataStartIndex = dataStartIndex + DATA_NUM_EVERY_TIME;
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        loadOverState(xkListHelper);
                    }
                });
                // An empty first read shows the no-data view; an empty later read marks all data
                // loaded so pull-up stops asking.
                if (firstLoad) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            View view = LayoutInflater.from(PicturesRecordsListActivity.this).inflate(R.layout.layout_hr_cir_no_data, null);
                            String titleString ;
                            String contentString ;
                            if (type == PictureRecordType.INSPECTION) {
                                titleString = "您还未上传过辅助检查图片";
                                contentString = "点击“添加”辅助检查图片";
                            } else {
                                titleString = "您还未上传过就诊记录图片";
                                contentString = "点击“添加”就诊记录图片";
                            }

                            ((TextView) view.findViewById(R.id.textView1)).setText(titleString);
                            TextView content = (TextView) view.findViewById(R.id.textView2);
                            // Characters 3 to 4 of the prompt, the quoted add word in both
                            // variants, become a clickable, colored link that opens the add screen
                            // with request code 1.
                            SpannableStringBuilder spannable = new SpannableStringBuilder(contentString);
                            spannable.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(View widget) {
                                    startActivityForResult(
                                            new Intent(PicturesRecordsListActivity.this, PicturesRecordsListActivity.class).putExtra(
                                                    "PictureRecordType", type), 1);
                                }
                            }, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#82CDEC")), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            content.setMovementMethod(LinkMovementMethod.getInstance());
                            content.setText(spannable);
                            setNoDataLayout(view, 0);

                        }
                    });
                } else {
                    setDataLoadState(ALL_DATA_IS_LOAD);
                }
            }
            firstLoad = false;
        }
    }

    /**
     * Touch scrolling sets the adapter's scroll flag; fling and idle clear it.
     */
    @Override
    public void onScrollTouchScroll() {
        checkInspectionRecordsAdapter.setScorll(true);

    }

    @Override
    public void onScrollFling() {
        checkInspectionRecordsAdapter.setScorll(false);
    }

    @Override
    public void onScrollIdel() {
        checkInspectionRecordsAdapter.setScorll(false);
    }

    @Override
    public void modifyRecord(int position, PictureRecordObject record) {

    }

    @Override
    public void deleteRecord(int position, PictureRecordObject record) {

    }

    /**
     * Same check as resetState, but run on its own thread so hasSyncRecord is called off the read
     * thread's path; the result is posted to the UI thread.
     */
    private class setCommitStateThread extends Thread {

        @Override
        public void run() {
            if (pictureRecordService.hasSyncRecord()) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        setLayoutTitleVisible(true);

                    }
                });
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        setLayoutTitleVisible(false);

                    }
                });
            }
        }

    }

    /**
     * Always returns null for any position.
     */
    @Override
    protected Object getItem(int position) {
        return null;
    }

}
