/*
 * Collects pictures for one inspection or visit health record, lets the user set a record date and
 * remark, and saves the record locally or also uploads it. Taken photos and gallery picks land in
 * three index-aligned lists: bitmaps for display, detail objects for the service, and file paths
 * for the full-screen viewer. The toolbar confirm button checks the date and the network, then
 * calls savePicture. savePicture runs the picture record service on a worker thread and posts
 * progress and the final summary back through the main-thread handler. A single adapter row lays
 * the thumbnails out three to a line.
 */
package cyvofen.cdpm.patient.healthrecord.pictures;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.gallery.GalleryICActivity;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.image.gallery.ImageFolderActivity;
import cyvofen.image.gallery.healthrecord.ImageZoomNetActivity;
import cyvofen.image.gallery.util.NativeImageLoader;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.common.service.XKCommittingService;
import cyvofen.service.common.thrift.ReceiveSocketTimeout;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.pr.InspectionFacade;
import cyvofen.service.pr.InspectionPictureService;
import cyvofen.service.pr.MedicalPictureService;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.task.PHRTaskObject;

/**
 * 检查检验录入
 */
public class PicturesRecordsInputActivity extends XKActivity implements View.OnClickListener {
    /** 拍照 */
    public static final int HR_CIR_PHOTOGRAPH = 0;
    /** 相片 */
    public static final int ACTION_GET_CONTENT = 1;
    /** 图片存储路径 */
    @SuppressLint("SdCardPath")
    public static final String PICTRUE_SAVE_PATH = Environment.getExternalStorageDirectory()
            + "/cyvofen/.hr_cir/";

    /** 日期 */
    @ViewInject
    private TextView textViewDate;
    /** 添加照片数量 */
    @ViewInject
    private TextView textViewNumber;
    /** 从相册添加 */
    @ViewInject
    private LinearLayout buttonGallery;

    /**
     * Opens the camera; the photo is written into a folder named after uuid.
     */
    @ViewInject
    private LinearLayout buttonPhotograph;
    /** 记录时间 */
    @ViewInject
    private RelativeLayout layoutTime;
    /** 上传进度 */
    private TextView textViewDetail;
    /**
     * Not injected: this view and textViewDetail are looked up from the upload dialog each time
     * uploadCIRecords inflates it.
     */
    private ProgressBar progressBarDetail;
    /** 备注 */
    @ViewInject
    private EditText editTextRemark;
    /**
     * Label beside the date; init sets its text from the record type.
     */
    @ViewInject
    private TextView textViewTime;
    /** gridView */
    @ViewInject(R.id.gridView)
    private GridView gridViewPicture;
    /** LayoutInflater */
    private LayoutInflater layoutInflater;

    /** 图片布局在屏幕左侧 */
    private RelativeLayout.LayoutParams layoutParamsLeft;
    /** 图片布局在屏幕中间 */
    private RelativeLayout.LayoutParams layoutParamsMiddle;
    /** 图片布局在屏幕右侧 */
    private RelativeLayout.LayoutParams layoutParamsRight;

    /** 图片显示尺寸 */
    private Point picturePoint = null;
    /** 屏幕密度 */
    private float density;
    /** 自定义Adapter适配器 */
    private MyGridAdapter adapter;
    /** 提交确认Dialog */
    private Dialog addDialog;
    /** 图片数据源 */
    private List<Bitmap> listDatas = new ArrayList<Bitmap>();
    /** 图片详细信息 */
    private List<PictureDetailObject> detailList = new ArrayList<PictureDetailObject>();
    /** 线程处理器 */
    private Handler handler = new Handler();
    /** 上传弹出框 */
    private AlertDialog uploadDialog;
    /** 上传弹出框Builder */
    private AlertDialog.Builder uploadBuilder;
    /** 上传弹出框View */
    private View uploadDialogView;
    /** 同一次图片UUID */
    private String uuid;
    /** 查看图片路径 */
    private List<String> lookList = new ArrayList<String>();
    /** 类型 */
    private PictureRecordType type;
    /** 上传成功图片数量 */
    private int picNum;
    /** 图片ID */
    private String picId;
    /** Number of picture ids assigned so far */
    private int picIndex;
    /** File number for the next photo */
    private int photoIndex;
    /**
     * Task passed in by the caller, or null. When present, it sets the starting date and, for
     * inspections, triggers the inspection facade call and the calendar refresh broadcast.
     */
    private PHRTaskObject taskObject;
    /**
     * Set only when the user confirms an upload; sent back to the caller as IsUploadAction when
     * the screen is abandoned.
     */
    private boolean isUploadAction = false;

    /**
     * Pattern without zero padding; getSystemDate, the date listener and savePicture all rely on
     * the year/month/day form with slashes.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat formate = new SimpleDateFormat("yyyy/M/d");

    /**
     * Filled by service injection; used only from the upload progress callback.
     */
    @ServiceInject
    private InspectionFacade inspectionFacade;

    /**
     * The order matters: type and taskObject must be read before init, because init picks the
     * title, labels and starting date from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the display density before init, because init uses it to size the thumbnails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_checkinspection_input);
        type = (PictureRecordType) getIntent().getSerializableExtra("PictureRecordType");
        density = getResources().getDisplayMetrics().density;
        // One UUID per screen: it names the photo folder and prefixes every picture id, so all
        // pictures of this record share it.
        uuid = getUUID(); // 获取UUID
        Log.e("UUID ==>", "" + uuid);
        taskObject = (PHRTaskObject) getIntent().getSerializableExtra("PHRTaskObject");
        // The runnable below is only a holder for the injected services and runs at once on this
        // thread. Nothing here starts a thread.
        init();

        new Runnable() {
            // These two services are filled by XKApplication.initService in the instance
            // initializer, before run is called.
            @ServiceInject
            private InspectionPictureService inspectionPictureService;
            @ServiceInject
            private MedicalPictureService medicalPictureService;
            {
                // Injects the annotated fields of this anonymous object, not of the activity.
                XKApplication.initService(this);
            }

            // Chooses the service by record type. Any other type, or a missing extra, leaves
            // pictureRecordService null.
            @Override
            public void run() {
                if (PictureRecordType.INSPECTION == type) {
                    pictureRecordService = inspectionPictureService;
                } else if (PictureRecordType.MEDICAL == type) {
                    pictureRecordService = medicalPictureService;
                }

            }
        }.run();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 生成同一次图片UUID
     */
    private String getUUID() {
        return XKUUIDHelper.randomUUID();
    }

    /**
     * 判断当前网络是否可用
     */
    private boolean isOpenNetwork() {
        // Returns false when there is no active network. Otherwise it returns whether the active
        // network reports itself available.
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * Sets the title and the confirm button, computes thumbnail sizes and layout params, wires the
     * click listeners and the adapter, and fills the date. Any type other than INSPECTION gets the
     * visit title.
     */
    private void init() {

        if (type == PictureRecordType.INSPECTION) {
            setTitle("添加辅助检查记录");
        } else {
            setTitle("添加就诊记录");
        }

        ActionButton addButton = new ActionButton();
        addButton.setType(ActionButtonType.ICON);
        addButton.setResId(R.drawable.hr_top_title_ok);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the shown date with simpleDateFormat and rejects any date later than now.
                // If parsing fails, the trace is printed and submission goes on.
                String strInputDate = textViewDate.getText().toString();
                Date inputDate;
                try {
                    inputDate = simpleDateFormat.parse(strInputDate);
                    Calendar calendar = Calendar.getInstance();
                    Date systemDate = calendar.getTime();

                    if (systemDate.before(inputDate)) {
                        Toast.showToast(PicturesRecordsInputActivity.this, getResources().getString(R.string.can_not_select_after_date));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // At least one picture detail is required. With no usable network the record is
                // only stored locally; otherwise a confirmation dialog is shown first.
                if (detailList.size() > 0) {
                    if (!isOpenNetwork()) {
                        savePicture(false);
                    } else {
                        AlertDialog.Builder addBuilder = XKAlertDialog.getAlertDialogBuilder(PicturesRecordsInputActivity.this);
                        addBuilder.setTitle("提示");

                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                        NetworkInfo.State mobile = null;
                        NetworkInfo.State wifi;
                        // The mobile lookup is wrapped because getNetworkInfo returns null for a
                        // type the device lacks; mobile then stays null and only the wifi branch
                        // can set a message.
                        wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                        try {
                            mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        String ok = null, cancel = null;
                        // Wifi takes precedence. A connected mobile network gets a data-usage
                        // warning with yes/no labels. If neither is connected, no message is set
                        // and both labels stay null.
                        if (wifi == NetworkInfo.State.CONNECTED) {
                            addBuilder.setMessage("数据一旦提交将不可修改");
                            ok = "确定";
                            cancel = "取消";
                        } else if (mobile != null) {
                            if (mobile == NetworkInfo.State.CONNECTED) {
                                addBuilder.setMessage("当前是2G/3G网络，上传图片会产生流量，是否继续？");
                                ok = "是";
                                cancel = "否";
                            }
                        }

                        // Cancel closes the dialog through the addDialog field, which is assigned
                        // just below before the dialog can be shown.
                        addBuilder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addDialog.dismiss();
                            }
                        });
                        // The confirm action is on the neutral button. It records that an upload
                        // was requested and starts the upload path.
                        addBuilder.setNeutralButton(ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isUploadAction = true;
                                addDialog.dismiss();

                                savePicture(true);
                            }
                        });
                        addDialog = addBuilder.create();
                        addDialog.show();
                    }
                } else {
                    Toast.showToast(PicturesRecordsInputActivity.this, "内容填充不完整，请补充后提交。");
                }
            }
        });
        addActionMenuButton(addButton);

        // Three thumbnails per row with about 15dp taken off each for margins, at a 5:7
        // height-to-width ratio. With a width of 1080 and density 3: 1080/3 - 45 = 315 wide, and
        // 315/7*5 = 225 high (integer division).
        int pictureWidth = (int) (getWindowWidth() / 3 - 15 * density);
        int pictureHeight = pictureWidth / 7 * 5;

        // Target size handed to NativeImageLoader when decoding thumbnails.
        picturePoint = new Point(pictureWidth, pictureHeight);

        // Left, right and middle params share the size and differ only in alignment and margins,
        // so three cells fill a RelativeLayout row.
        layoutParamsLeft = new RelativeLayout.LayoutParams(pictureWidth, pictureHeight);
        layoutParamsLeft.setMargins(0, 5, 5, 5);
        // -1 is RelativeLayout.TRUE, which enables the ALIGN_PARENT rule.
        layoutParamsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

        layoutParamsRight = new RelativeLayout.LayoutParams(pictureWidth, pictureHeight);
        layoutParamsRight.setMargins(5, 5, 0, 5);
        layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        layoutParamsMiddle = new RelativeLayout.LayoutParams(pictureWidth, pictureHeight);
        layoutParamsMiddle.setMargins(5, 5, 5, 5);
        layoutParamsMiddle.addRule(RelativeLayout.CENTER_HORIZONTAL);

        layoutInflater = LayoutInflater.from(this);
        buttonGallery.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
        buttonPhotograph.setOnClickListener(this);

        adapter = new MyGridAdapter();
        gridViewPicture.setAdapter(adapter);
        if (PictureRecordType.INSPECTION == type) {
            textViewTime.setText("辅助检查时间");
        } else if (PictureRecordType.MEDICAL == type) {
            textViewTime.setText("就诊时间");
        }

        // Without a task the date is today. With a task, its remindTime is parsed by
        // DateTimeHelper and reformatted. On a parse failure the date view keeps its layout text.
        if (taskObject == null) {
            textViewDate.setText(getSystemDate());
        } else {
            String strdate = taskObject.remindTime;
            Date date = null;
            try {
                date = DateTimeHelper.minus.fd(strdate);
                textViewDate.setText(formate.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Makes sure the base picture folder exists before any capture writes under it.
        createPictureDir();

    }

    /**
     * Set by the injection runnable in onCreate according to type; every save and upload goes
     * through it.
     */
    private PictureRecordService pictureRecordService;

    /**
     * 保存图片
     *
     * @param isUploadImage 是否上传到服务端
     */
    private void savePicture(boolean isUploadImage) {
        // Reset so that the success count in uploadToast reflects only this commit.
        picNum = 0;
        final PictureRecordObject pictureRecordObject = new PictureRecordObject();
        // The record holds detailList itself, so it carries every picture accepted so far.
        pictureRecordObject.setPictureDetailObjects(detailList);
        if (type == PictureRecordType.INSPECTION) {
            pictureRecordObject.setRecordType(PictureRecordType.INSPECTION);
        } else if (type == PictureRecordType.MEDICAL) {
            pictureRecordObject.setRecordType(PictureRecordType.MEDICAL);
        }

        // Converts the shown date from the yyyy/M/d pattern into the service's format through
        // DateTimeHelper.minus.fdt. If parsing fails, the record time is set to null.
        String date = textViewDate.getText().toString();
        String stringDate = null;
        try {
            Date d1 = formate.parse(date);
            stringDate = DateTimeHelper.minus.fdt(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        pictureRecordObject.setRecordTime(stringDate);

        String remark = editTextRemark.getText().toString();
        if (remark == null) {
            remark = "";
        }
        pictureRecordObject.setRemark(remark);

        // Upload path: the progress dialog is built first, so that progressBarDetail and
        // textViewDetail exist before any progress callback posts to them.
        if (isUploadImage) {
            uploadCIRecords();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    XKCommittingService.CommittingListener committingListener = new XKCommittingService.CommittingListener() {
                        @Override
                        public void onCommittingInfo(int current, int total) {
                        }

                        @Override
                        public void onCommittingDetail(final int current, final int total) {
                            // Each callback with a nonzero current counts as one more uploaded
                            // picture. uploadToast clamps this count to the number of pictures.
                            if (current != 0) {
                                picNum = picNum + 1;
                            }
                            // On the first uploaded picture of an inspection tied to a task, the
                            // inspection record is also added through the facade.
                            if (current == 1 && type == PictureRecordType.INSPECTION && taskObject != null) {
                                inspectionFacade.addInspectionRecord(pictureRecordObject, taskObject);
                            }
                            // When the last picture is reported, a broadcast is sent. It carries
                            // the calendar refresh action and the week extra only for an
                            // inspection with a task; otherwise the intent is empty.
                            if (current == total) {
                                Intent intent = new Intent();
                                if (taskObject != null && type == PictureRecordType.INSPECTION) {
                                    intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_ALLWEEK);
                                    intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
                                }
                                sendBroadcast(intent);
                            }

                            // The callback runs off the main thread, so the progress views are
                            // updated through handler, which was created on the main thread with
                            // the activity.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBarDetail.setMax(total);
                                    progressBarDetail.setProgress(current);
                                    textViewDetail.setText(current + "/" + total);
                                }
                            });
                        }

                        // Both a stopped and a finished commit end in the normal summary toast,
                        // which also closes the screen.
                        @Override
                        public void onStopComplete() {
                            uploadToast(picId, false);
                        }

                        @Override
                        public void onCommitComplete() {
                            uploadToast(picId, false);
                        }
                    };
                    // Stores the record, attaches it and the listener, then commit blocks this
                    // worker thread until the service returns.
                    pictureRecordService.addPictureRecordInfo(pictureRecordObject);
                    pictureRecordService.setPictureRecordObject(pictureRecordObject);
                    pictureRecordService.addCommittingListener(committingListener);
                    try {
                        ReceiveSocketTimeout.set(true);
                        ToastSocketTimeout.showUploadRecordFailed();
                        pictureRecordService.commit();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        uploadToast(picId, true);
                    }
                    // Detached after commit returns, so a later commit on the same service no
                    // longer calls back into this activity.
                    pictureRecordService.removeCommittingListener(committingListener);
                }
            }).start();
        } else {
            // Local-only path: the record is stored and the summary is shown with picNum still 0,
            // so it reports every picture as failed.
            new Thread() {
                @Override
                public void run() {
                    pictureRecordService.addPictureRecordInfo(pictureRecordObject);
                    uploadToast(picId, false);
                }
            }.start();
        }
    }

    /**
     * 上传结果Toast
     *
     * @param picId          图片ID
     * @param isNetworkError 是否网络超时
     */
    private void uploadToast(String picId, boolean isNetworkError) {
        // The timeout branch posts a toast and finish. The summary below is posted in every case.
        if (isNetworkError) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    Toast.showToast(PicturesRecordsInputActivity.this, "连接到数据服务器超时，请检查您的网络是否畅通");
                    finish();
                }
            });
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
                // Success is picNum clamped to the list size, and failure is the remainder clamped
                // at 0. With 3 pictures and picNum 4, this shows 3 succeeded and 0 failed; with
                // picNum 1, it shows 1 and 2.
                Toast.showToast(PicturesRecordsInputActivity.this, "本次共上传1条记录共"
                        + detailList.size() + "张图片，成功"
                        + (picNum > detailList.size() ? detailList.size() : picNum) + "张，失败"
                        + (detailList.size() - picNum < 0 ? 0 : detailList.size() - picNum) + "张");
                // Result code 1 with IsUploadAction true tells the caller that a save happened.
                setResult(1, new Intent().putExtra("IsUploadAction", true));
                finish();
            }
        });

    }

    /**
     * 获取系统时间
     */
    private String getSystemDate() {
        // Today in the yyyy/M/d pattern; the date picker splits this string on slashes.
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        return formate.format(date);
    }

    /**
     * 上传图片弹出框
     */
    private void uploadCIRecords() {
        // Non-cancelable, so back and outside taps cannot close it; only uploadToast or onDestroy
        // dismiss it.
        uploadBuilder = XKAlertDialog.getAlertDialogBuilder(PicturesRecordsInputActivity.this);
        uploadBuilder.setCancelable(false);
        uploadDialogView = LayoutInflater.from(PicturesRecordsInputActivity.this).inflate(R.layout.layout_comit_picture, null);
        uploadBuilder.setView(uploadDialogView);

        progressBarDetail = (ProgressBar) uploadDialogView.findViewById(R.id.progressBarDetail);
        textViewDetail = (TextView) uploadDialogView.findViewById(R.id.textViewDetail);

        // The first tap greys the cancel text and asks the service to stop committing. Later taps
        // only show a please-wait toast. The end of the upload is still reported through
        // onStopComplete.
        uploadDialogView.findViewById(R.id.textView).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View view) {
                if (isStopCommitPicRecord) {
                    Toast.showToast(PicturesRecordsInputActivity.this, "正在为您终止上传图片，请稍候 ...");
                } else {
                    ((TextView) uploadDialogView.findViewById(R.id.textView)).setTextColor(PicturesRecordsInputActivity.this.getResources()
                            .getColor(R.color.res_color_upload_text_cancel));
                    pictureRecordService.stopCommitPictureRecord();
                    isStopCommitPicRecord = true; // 已请求终止上传
                }
            }
        });

        uploadDialog = uploadBuilder.create();
        uploadDialog.show();
    }

    /**
     * Set once the user asks to stop, so stopCommitPictureRecord is requested only once.
     */
    private boolean isStopCommitPicRecord = false; // 终止上传标志

    /**
     * 按下返回键事件
     */
    @Override
    public void onBackPressed() {
        // super is not called; leaving the screen is decided by the discard confirmation instead.
        canelAddCIRecords();
    }

    /**
     * 取消退出界面弹出框
     */
    private void canelAddCIRecords() {
        // With no thumbnails there is nothing to lose, so the screen closes at once without
        // setting a result.
        if (listDatas.size() == 0) {
            finish();
        } else {
            AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(PicturesRecordsInputActivity.this);
            builder.setMessage("确定放弃当前录入吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Reports whether an upload was ever confirmed, even though the current entry
                    // is discarded.
                    setResult(1, new Intent().putExtra("IsUploadAction", isUploadAction));
                    finish();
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
    }

    /**
     * 建立文件夹
     */
    private void createPictureDir() {
        // mkdirs also creates the missing parent folders under external storage.
        File pictureFolder = new File(PICTRUE_SAVE_PATH);
        if (!pictureFolder.exists()) {
            pictureFolder.mkdirs();
        }
    }

    @Override
    public void onClick(View v) {
        // Gallery and camera both stop at six pictures, counted by lookList.
        switch (v.getId()) {
            case R.id.buttonGallery:
                if (lookList.size() == 6) {
                    fullPicture();
                    return;
                }
                Intent contentIntent = new Intent(PicturesRecordsInputActivity.this, GalleryICActivity.class);
                // Tells the gallery how many more it may return. With 4 pictures already added, it
                // allows 2.
                ImageFolderActivity.MAXNUM = 6 - lookList.size();
                startActivityForResult(contentIntent, ACTION_GET_CONTENT);
                break;
            case R.id.buttonPhotograph:
                if (lookList.size() == 6) {
                    fullPicture();
                    return;
                }
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each screen writes its photos into its own uuid folder, which is created if
                // missing.
                File file = new File(PICTRUE_SAVE_PATH + uuid + "/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The camera writes to photoIndex.jpg. photoIndex is advanced only in
                // onActivityResult after a successful capture, so a cancelled capture reuses the
                // same name.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PICTRUE_SAVE_PATH + uuid + "/"
                        + photoIndex + ".jpg")));
                startActivityForResult(captureIntent, HR_CIR_PHOTOGRAPH);
                break;
            case R.id.layoutTime:

                // The picker always opens on today, not on the date currently shown. The month is
                // lowered by 1 because DatePickerDialog counts months from 0.
                String strDate = getSystemDate();
                String[] dateArray = strDate.split("/");
                DatePickerDialog dialog = new DatePickerDialog(PicturesRecordsInputActivity.this,
                        listener, Integer.valueOf(dateArray[0]).intValue(), Integer.valueOf(dateArray[1]).intValue() - 1,
                        Integer.valueOf(dateArray[2]).intValue());

                dialog.show();
                break;
        }
    }

    /**
     * 弹出内容满的提示
     */
    private void fullPicture() {
        Toast.showToast(this, "最多添加6张图片.");
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture is handled. A result for the gallery request is handled below
        // whatever its result code, but returns early without data.
        if (requestCode == HR_CIR_PHOTOGRAPH && resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            // This path must match the EXTRA_OUTPUT path built in onClick. Both use
            // photoIndex, which moves on only after a photo has been taken.
            final String pictrueName = PICTRUE_SAVE_PATH + uuid + "/" + photoIndex + ".jpg";
            // Advanced after the name is built, so the next capture gets a new file.
            photoIndex++;
            Log.e("图片存储路径UUID==>", "" + uuid);
            // The bitmap, detail and count are added only when decoding succeeds and the file size
            // is above 0. The path goes into lookList right away, outside the callback.
            NativeImageLoader.getInstance().loadNativeImage(pictrueName, picturePoint,
                    new NativeImageLoader.NativeImageCallBack() {
                        @Override
                        public void onImageLoader(String picId, Bitmap bitmap, String picLocal) {
                            if (bitmap != null && getPictureDimension(new File(picLocal)) > 0) {
                                listDatas.add(bitmap);
                                setPictureDetail(picLocal);
                                updateNumber();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
            // The viewer and the six-picture limit both use lookList.
            lookList.add(pictrueName);
        } else if (ACTION_GET_CONTENT == requestCode) {
            if (data == null) {
                return;
            }
            try {
                // Only paths ending in jpg, png, jpeg or gif are accepted, compared
                // case-insensitively on the part after the last dot. For example, photo.JPG gives
                // "jpg". The first other extension shows a toast and stops the loop; paths handled
                // before it stay added.
                List<String> list = data.getStringArrayListExtra("CONFIRMIMAGE");
                for (String str : list) {
                    String[] arrayPath = str.split("[.]");
                    if ("jpg".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            || "png".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            || "jpeg".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            || "gif".equals(arrayPath[arrayPath.length - 1].toLowerCase())) {
                    } else {
                        Toast.showToast(this, "您选择的图片格式不允许使用，请重新选择。");
                        return;
                    }
                    // Same acceptance rule as for photos: bitmap present and file size above 0.
                    NativeImageLoader.getInstance().loadNativeImage(str, picturePoint,
                            new NativeImageLoader.NativeImageCallBack() {
                                @Override
                                public void onImageLoader(String picId, Bitmap bitmap, String picLocal) {
                                    if (bitmap != null && getPictureDimension(new File(picLocal)) > 0) {
                                        listDatas.add(bitmap);
                                        setPictureDetail(picLocal);
                                        adapter.notifyDataSetChanged();
                                        updateNumber();
                                    }
                                }
                            });
                    lookList.add(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新数量
     */
    private void updateNumber() {
        // Counts displayed bitmaps, not lookList entries.
        textViewNumber.setText("当前" + listDatas.size() + "张");
    }

    /**
     * 添加图片详细信息
     */
    private void setPictureDetail(String picLocal) {
        // Skips files that no longer exist. In that case no detail is added, while the bitmap was
        // already added by the caller.
        File pictureFile = new File(picLocal);
        if (pictureFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels; these
            // give the width*height dimension string.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picLocal, options);
            PictureDetailObject pictureDetailObject = new PictureDetailObject();
            // picIndex only grows, so ids stay distinct after a delete. The first picture gets
            // id uuid-1. picId keeps the last id assigned and is passed to uploadToast.
            picIndex++;
            // The id is the uuid followed by a dash and the running index.
            pictureDetailObject.setPicId(uuid + "-" + picIndex);
            picId = uuid + "-" + picIndex;
            pictureDetailObject.setPicLocal(picLocal);
            // The size is the byte count from getPictureDimension, stored as a string.
            pictureDetailObject.setPicSize(String.valueOf(getPictureDimension(pictureFile)));
            pictureDetailObject.setPicDimension(options.outWidth + "*" + options.outHeight);
            detailList.add(pictureDetailObject);
        }
    }

    /**
     * 获取图片大小
     */
    private long getPictureDimension(File file) {
        // Returns the bytes FileInputStream.available reports for the file. This is 0 when it
        // cannot be opened, which makes callers reject the picture.
        long picSize = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            picSize = fis.available();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return picSize;
    }

    /**
     * DatePicker日期类
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/M/d");
    /**
     * Converts the picker's 0-based month back to 1-based, so the text parses with the yyyy/M/d
     * patterns.
     */
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String dateString = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
            textViewDate.setText(dateString);
        }
    };

    /**
     * 自适应图片布局
     */
    private class MyGridAdapter extends BaseAdapter {

        /**
         * Always one item: getView puts every thumbnail row into that single view, so the grid
         * never recycles per picture.
         */
        @Override
        public int getCount() {
            return 1;
        }

        /**
         * Only position 0 is ever requested, and it maps to the first bitmap.
         */
        @Override
        public Object getItem(int position) {
            return listDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebuilds the whole picture area on each call, ignoring convertView, with one
         * RelativeLayout row per three bitmaps.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = layoutInflater.inflate(R.layout.layout_hr_cir_input, null);
            for (int i = 0; i < listDatas.size(); i = i + 3) {
                RelativeLayout layout = new RelativeLayout(PicturesRecordsInputActivity.this);
                android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(params);
                // A short last row ends when listDatas.get throws. The cells already added are
                // kept, and finally still attaches the row. With 5 bitmaps, the second row holds
                // positions 3 and 4, and the right cell is skipped.
                try {
                    RelativeLayout layoutLeft = (RelativeLayout) layoutInflater.inflate(
                            R.layout.layout_image, null);
                    layoutLeft.setLayoutParams(layoutParamsLeft);
                    fillingImageLayout(layoutLeft, listDatas.get(i), i);
                    layout.addView(layoutLeft);
                    RelativeLayout layoutMiddle = (RelativeLayout) layoutInflater.inflate(
                            R.layout.layout_image, null);
                    layoutMiddle.setLayoutParams(layoutParamsMiddle);
                    fillingImageLayout(layoutMiddle, listDatas.get(i + 1), i + 1);
                    layout.addView(layoutMiddle);
                    RelativeLayout layoutRight = (RelativeLayout) layoutInflater.inflate(
                            R.layout.layout_image, null);
                    layoutRight.setLayoutParams(layoutParamsRight);
                    fillingImageLayout(layoutRight, listDatas.get(i + 2), i + 2);
                    layout.addView(layoutRight);
                } catch (IndexOutOfBoundsException e) {
                } finally {
                    ((ViewGroup) view).addView(layout);
                }
            }
            return view;
        }
    }

    /**
     * 填充图片布局
     */
    private void fillingImageLayout(RelativeLayout layout, final Bitmap bitmap, final int position) {
        ((ImageView) layout.findViewById(R.id.imageView)).setImageBitmap(bitmap);
        ((ImageView) layout.findViewById(R.id.imageButtonDelete))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three lists are index-aligned, so the bitmap's index also locates
                        // its detail and its path. Removing by object keeps listDatas right after
                        // earlier deletions.
                        int indexPicDetail = listDatas.indexOf(bitmap);
                        listDatas.remove(bitmap);
                        detailList.remove(indexPicDetail);
                        lookList.remove(indexPicDetail);
                        updateNumber();
                        // Rebuilds the grid, so the remaining cells get new positions and new
                        // listeners.
                        adapter.notifyDataSetChanged();
                    }
                });
        ((ImageView) layout.findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer with every current path, the tapped file name taken after the
                // last slash, its position and the shown date.
                String imageName = lookList.get(position).substring(lookList.get(position).lastIndexOf("/") + 1);
                ArrayList<PictureDetailObject> picturePathList = new ArrayList<PictureDetailObject>();
                for (String str : lookList) {
                    PictureDetailObject pictureDetailObject = new PictureDetailObject();
                    pictureDetailObject.setPicLocal(str);

                    picturePathList.add(pictureDetailObject);
                }
                Intent intent = new Intent();
                intent.setClass(PicturesRecordsInputActivity.this, ImageZoomNetActivity.class);
                intent.putExtra("Date", textViewDate.getText().toString());
                intent.putExtra("PICTUREPATHLIST", picturePathList);
                intent.putExtra("IMAGENAME", imageName);
                intent.putExtra("IMAGEPOSITION", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取屏幕宽度
     */
    private int getWindowWidth() {
        // Full display width in pixels, used only for sizing the thumbnails.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing upload dialog so that it does not outlive its window.
        super.onDestroy();
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }
}
