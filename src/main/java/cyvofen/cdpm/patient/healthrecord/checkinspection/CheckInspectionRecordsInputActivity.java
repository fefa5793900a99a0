/*
 * Collects one picture record (a date, an organization name, a remark and up to six pictures from
 * the camera or a gallery) and saves it through a picture record service chosen by the
 * PictureRecordType extra. Pictures come back in onActivityResult and are tracked in three
 * parallel lists: bitmaps for display, detail objects for saving, and local paths for the
 * full-screen viewer. The grid adapter shows the bitmaps three per row, and each delete button
 * removes one position from all three lists. The title-bar submit button validates the input, may
 * ask for confirmation depending on the network, then calls savePicture.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.provider.MediaStore;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.gallery.GalleryICActivity;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.image.gallery.ImageFolderActivity;
import cyvofen.image.gallery.util.NativeImageLoader;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.pr.InhospitalPictureService;
import cyvofen.service.pr.InspectionPictureService;
import cyvofen.service.pr.MedicalPictureService;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.task.PHRTaskObject;

/**
 * 添加检查/病历图片记录的录入界面
 */
public class CheckInspectionRecordsInputActivity extends XKMineActivity implements View.OnClickListener {

    /**
     * 通过照相创建检验记录
     */
    public static final int HR_CIR_PHOTOGRAPH = 0x00000000;

    /**
     * 从图库选择图片
     */
    public static final int ACTION_GET_CONTENT = 0x00000001;

    /**
     * 判断界面是否由list页面调起
     */
    public static final String CALLED_BY_LIST_VIEW = "called_by_list_view";

    /**
     * 图片存放路径
     */
    @SuppressLint("SdCardPath")
    public static final String PICTRUE_SAVE_PATH = Environment.getExternalStorageDirectory() + "/cyvofen/.hr_cir/";

    /**
     * 图片加载尺寸
     */
    private Point picturePoint = null;

    /**
     * 界面显示的图片
     */
    private List<Bitmap> listDatas = new ArrayList<Bitmap>();

    /**
     * 图片详情
     */
    private List<PictureDetailObject> detailList = new ArrayList<PictureDetailObject>();

    /**
     * 显示图片本地路径
     */
    private List<String> lookList = new ArrayList<String>();

    /**
     * 已选图片的显示控件
     */
    @ViewInject(R.id.gridView)
    private GridView gridViewPicture;

    /**
     * 采集日期文本框
     */
    @ViewInject
    private TextView textViewDate;

    /**
     * 采集时间文本框
     */
    @ViewInject
    private TextView textViewTime;

    /**
     * 日期按钮布局
     */
    @ViewInject
    private RelativeLayout layoutTime;

    /**
     * 照相按钮布局
     */
    @ViewInject
    private LinearLayout buttonPhotograph;

    /**
     * 图库选择图片按钮布局.
     */
    @ViewInject
    private LinearLayout buttonGallery;

    /**
     * 采集图片数量文本框
     */
    @ViewInject
    private TextView textViewNumber;

    /**
     * 提交确认对话框.
     */
    private Dialog addDialog;

    /**
     * 转换设备尺寸.
     */
    private float density;

    /**
     * 计算各个布局的点
     */
    private RelativeLayout.LayoutParams layoutParamsLeft = null;
    /**
     * Built once in init with the computed cell width and height; centred horizontally, it places
     * the second picture of each row.
     */
    private RelativeLayout.LayoutParams layoutParamsMiddle = null;
    /**
     * Aligned to the parent's right edge with no right margin, it places the third picture of each
     * row.
     */
    private RelativeLayout.LayoutParams layoutParamsRight = null;

    /**
     * 已选图片详细 页面适配器
     */
    private MyGridAdapter adapter = null;

    /**
     * 布局填充器
     */
    private LayoutInflater layoutInflater = null;

    /**
     * 图片id及存放目录
     */
    private String uuid;

    /**
     * 图片编号计数
     */
    private int picIndex = 0;

    /**
     * 备注
     */
    @ViewInject
    private EditText editTextRemark;

    /**
     * 图片记录服务
     */
    private PictureRecordService pictureRecordService;

    /**
     * 机构名称控件
     */
    @ViewInject
    private EditText textOrgName;

    /**
     * 机构名称标签
     */
    @ViewInject
    private TextView textOrgKey;

    /**
     * Only dismissed in onDestroy; nothing in this class assigns it, so it stays null unless it is
     * set elsewhere.
     */
    private AlertDialog uploadDialog;

    /**
     * 是否已上传
     */
    private boolean isUploadAction = false;

    /**
     * 日期格式化
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat formate = new SimpleDateFormat("yyyy/M/d");

    /**
     * 是否由list界面调起
     */
    public boolean called_by_list_view = false;

    /**
     * 用来区分，是由哪个界面拉起的
     */
    private PictureRecordType type;

    /**
     * 关联的任务
     */
    private PHRTaskObject taskObject;

    /**
     * 上传文字和图片
     */
    private View.OnClickListener titleButtonClickListener = new View.OnClickListener() {

        // Validation order is organization name, then date, then at least one picture, and each
        // failed check shows a toast and stops. With no active network the record is saved at
        // once; otherwise a confirmation dialog comes first.
        @Override
        public void onClick(View v) {
            // Only an empty string is rejected here; a name made of spaces passes.
            String orgName = textOrgName.getText().toString();// 获取输入机构名称
            if (TextUtils.isEmpty(orgName)) {
                cyvofen.frame.widget.Toast.showToast(CheckInspectionRecordsInputActivity.this, "请输入机构名称");
            } else {
                // 判断选择日期是否不晚于当前日期
                String strInputDate = textViewDate.getText().toString();
                try {
                    // The "yyyy/M/d" pattern gives midnight of the chosen day, so today still
                    // passes the check below and only later days are refused. Picking tomorrow,
                    // for example, gives tomorrow at 00:00, which is after the current time.
                    Date inputDate = simpleDateFormat.parse(strInputDate);
                    Calendar calendar = Calendar.getInstance();
                    Date systemDate = calendar.getTime();
                    if(systemDate.before(inputDate)){
                        cyvofen.frame.widget.Toast.showToast(
                                CheckInspectionRecordsInputActivity.this,
                                getResources().getString(R.string.can_not_select_after_date));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // detailList only grows when a loaded picture passes the non-empty file check, so
                // a picture that failed to load does not count here.
                if (detailList.size() > 0) {
                    if (!isOpenNetwork()) {
                        savePicture(false);
                    } else {
                        AlertDialog.Builder addBuilder = XKAlertDialog
                                .getAlertDialogBuilder(CheckInspectionRecordsInputActivity.this);
                        addBuilder.setTitle("提示");
                        // This second check picks the dialog wording: Wi-Fi gets a note that the
                        // data becomes read-only, and mobile data gets a warning about traffic.
                        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        // 获取当前wifi状态
                        NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                        NetworkInfo.State mobile = null;
                        // The mobile lookup is wrapped in its own try, so on a device without
                        // mobile networking mobile stays null and only the Wi-Fi branch can apply.
                        try {
                            mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String ok = null;
                        String cancel = null;
                        if (wifi == NetworkInfo.State.CONNECTED) {
                            addBuilder.setMessage("数据一旦提交将无法修改，但是可以在健康记录中继续添加图片");
                            ok = "确定";
                            cancel = "取消";

                        } else if (mobile != null && mobile == NetworkInfo.State.CONNECTED) {
                            addBuilder.setMessage("当前是2G/3G网络，上传图片会产生流量，是否继续？");
                            ok = "是";
                            cancel = "否";
                        }

                        // Button labels come from the branch above, so the wording of both buttons
                        // matches the message that was chosen.
                        addBuilder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addDialog.dismiss();
                            }
                        });
                        addBuilder.setNeutralButton(ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The flag is set before saving so that the result returned from
                                // this screen reports that an upload was started.
                                isUploadAction = true;
                                addDialog.dismiss();
                                savePicture(true);
                            }
                        });
                        // The created dialog is kept in addDialog so the two button handlers above
                        // can dismiss it.
                        addDialog = addBuilder.create();
                        addDialog.show();
                    }
                } else {
                    cyvofen.frame.widget.Toast.showToast(CheckInspectionRecordsInputActivity.this, "内容填充不完整，请补充后提交。");
                }
            }
        }
    };

    /**
     * 解析时间控件中的日期
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/M/d");

    /**
     * 设置图片最大上传大小
     */
    private long maxLarge = 1024 * 1024 * 4;

    /**
     * 日期控件监听
     */
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear from the picker is zero-based, so one is added; for example, picking
            // March gives 2 and is shown as "2024/3/5"-style text with month 3, the form the
            // "yyyy/M/d" parsers expect.
            textViewDate.setText(year + "/" + (monthOfYear + 1) + "/" + (dayOfMonth));

        }
    };

    /**
     * The record type and the optional task are read from the intent before init runs, because
     * init uses both to set titles, labels and the initial date.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_checkinspection_input);

        called_by_list_view = getIntent().getBooleanExtra(CALLED_BY_LIST_VIEW, false);
        type = (PictureRecordType) getIntent().getSerializableExtra("PictureRecordType");

        // The density converts the 15 dp gap used in init into pixels when the picture cell width
        // is worked out.
        density = getResources().getDisplayMetrics().density;
        uuid = cyvofen.service.common.XKUUIDHelper.randomUUID();
        cyvofen.frame.Log.e("UUID ==>", "" + uuid);
        taskObject = (PHRTaskObject) getIntent().getSerializableExtra("PHRTaskObject");
        init();
        // The anonymous Runnable serves as a holder for the @ServiceInject fields: its instance
        // initializer passes it to XKApplication.initService, which fills those fields, and run
        // then picks the service that matches type.
        new Runnable() {
            {
                XKApplication.initService(this);
            }

            @ServiceInject
            private InspectionPictureService   inspectionPictureService;
            @ServiceInject
            private MedicalPictureService      medicalPictureService;
            @ServiceInject
            private InhospitalPictureService inhospitalPictureService;

            @Override
            public void run() {

                // If type is null or matches none of the three values, pictureRecordService stays
                // null, and savePicture would then have no service to call.
                if (PictureRecordType.INSPECTION == type) {
                    pictureRecordService = inspectionPictureService;
                } else if (PictureRecordType.MEDICAL == type) {
                    pictureRecordService = medicalPictureService;
                } else if (PictureRecordType.IN_HOSPITAL == type) {
                    pictureRecordService = inhospitalPictureService;
                }
            }
        }.run();
    }

    @Override
    public int getPageLevel() {
        return PAGE_LEVEL_TWO;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing null replaces any custom back-button handler, which leaves back presses to
        // onBackPressed and its discard dialog.
        super.setBackButtonListener(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 获取图片名称，用来进行图片多次加载
     */
    private String getUUID() {
        return cyvofen.service.common.XKUUIDHelper.randomUUID();
    }

    /**
     * 是否打开网络。
     */
    private boolean isOpenNetwork() {
        // An available active network of any kind counts as open; the submit handler uses a false
        // result to save without asking first.
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;

    }

    /**
     * 初始化界面
     */
    private void init() {
        if (PictureRecordType.IN_HOSPITAL == type) {
            setTitle("添加住院病历");
        } else if (PictureRecordType.MEDICAL == type) {
            setTitle("添加门诊病历");
        } else if (PictureRecordType.INSPECTION == type) {
            setTitle("添加辅助检查记录");
        }
        // The submit drawable in the title bar is wired to titleButtonClickListener, which starts
        // validation and saving.
        setButtonTwo(titleButtonClickListener, R.drawable.submit);
        int pictureWidth = (int) (getWindowWidth() / 3 - 15 * density);
        int pictureHeight = pictureWidth / 7 * 5;
        // The same size is passed to NativeImageLoader so that decoded bitmaps match the cell
        // size.
        picturePoint = new Point(pictureWidth, pictureHeight);
        layoutParamsLeft = new RelativeLayout.LayoutParams(pictureWidth, pictureHeight);
        layoutParamsLeft.setMargins(0, 5, 5, 5);
        // In addRule the value -1 stands for true, as RelativeLayout expects for verb rules such
        // as ALIGN_PARENT_LEFT.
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
            textViewTime.setText("检验时间");
            textOrgKey.setText("检验机构");
        } else if (PictureRecordType.MEDICAL == type) {
            textViewTime.setText("就诊时间");
            textOrgKey.setText("就诊机构");
        } else if (PictureRecordType.IN_HOSPITAL == type) {
            textViewTime.setText("住院时间");
            textOrgKey.setText("机构");
        }

        // Without a task the date defaults to today. With one, the task's remindTime is parsed and
        // shown as year/month/day, with 1900 added to getYear and 1 to the zero-based getMonth.
        if (taskObject == null) {
            textViewDate.setText(getSystemDate());
        } else {
            String strdate = taskObject.remindTime;
            try {
                Date date = cyvofen.service.common.DateTimeHelper.minus.fd(strdate);
                textViewDate.setText((date.getYear() + 1900) + "/" + (date.getMonth() + 1) + "/" + (date.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The base folder is created up front; the camera branch of onClick still creates each
        // photo's own subfolder.
        createPictureDir();
    }

    /**
     * 显示文件大小
     * 
     * @param f
     * @return 文件大小
     */
    public long getFileSizes(File f) {
        // The size is the stream's available() count. It stays 0 for a missing file, and any open
        // or read error is swallowed and also gives 0.
        long s = 0;
        FileInputStream fis = null;
        try {
            if (f.exists()) {
                fis = new FileInputStream(f);
                s = fis.available();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return s;
    }

    /**
     * 保存图片,提交本地服务器.
     */
    private void savePicture(boolean isOPenNetwokr) {

        for (PictureDetailObject pictureDetailObject : detailList) {
            File file = new File(pictureDetailObject.getPicLocal());
            long large = getFileSizes(file);
            if (large >= maxLarge) {
                cyvofen.frame.widget.Toast.showToast(this, "单张上传的图片大小不能超过4M", false);
                return;
            }
        }

        PictureRecordObject pictureRecordObject = new PictureRecordObject();

        // The record takes the live detailList, so the pictures saved are exactly the ones still
        // shown in the grid.
        pictureRecordObject.setPictureDetailObjects(detailList);
        if (type == PictureRecordType.INSPECTION) {
            pictureRecordObject.setRecordType(PictureRecordType.INSPECTION);
        } else if (type == PictureRecordType.MEDICAL) {
            pictureRecordObject.setRecordType(PictureRecordType.MEDICAL);
        } else if (type == PictureRecordType.IN_HOSPITAL) {
            pictureRecordObject.setRecordType(PictureRecordType.IN_HOSPITAL);
        }

        String date = textViewDate.getText().toString();

        String orgName = textOrgName.getText().toString();

        String stringDate = null;
        try {
            // The "yyyy/M/d" text is parsed back to a Date and converted by the helper into the
            // string the record stores; on a parse failure the record time is left null.
            stringDate = cyvofen.service.common.DateTimeHelper.minus.fdt(formate.parse(date));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        pictureRecordObject.setRecordTime(stringDate);

        // The organization name is stored as a small JSON object, e.g. {"orgName":"..."}, in the
        // record's extended info rather than in its own field.
        JsonObject json = new JsonObject();
        json.addProperty("orgName", orgName);
        pictureRecordObject.setRecordExtendInfo(json.toString());

        String remark = editTextRemark.getText().toString();

        if (remark == null)
            remark = "";

        pictureRecordObject.setRemark(remark);

        // The record is handed to the service chosen in onCreate for this record type.
        pictureRecordService.addPictureRecordInfo(pictureRecordObject);

        Intent intent = new Intent();
        // Only an inspection record that was opened from a task is linked to that task, and only
        // then does the broadcast carry the task-calendar refresh action with REFRESH_ALLWEEK.
        // addRecordTask reads the record id after addPictureRecordInfo has run.
        if (null != taskObject && type == PictureRecordType.INSPECTION) {
            intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_ALLWEEK);
            intent.setAction("cyvofen.cdpm.patient.tc.taskcalendar.refresh");
            taskObject.setSyncOperation(XKSyncOperation.INSERT);
            pictureRecordService.addRecordTask(pictureRecordObject.getPicRecordId(), taskObject);
        }
        // The broadcast is sent on every save, but when no task link was made the intent has no
        // action.
        sendBroadcast(intent);
        pictureRecordService.commit();
        // Result code 1 with IsUploadAction true tells the caller that a record was saved.
        setResult(1, new Intent().putExtra("IsUploadAction", true));
        // When opened from somewhere other than the list, the list screen is started with this
        // screen's extras (including PictureRecordType) so that it shows the same record type, and
        // this screen then closes.
        if (!called_by_list_view) {
            Intent intent1 = new Intent(this, CheckInspectionRecordsListActivity.class);
            intent1.putExtras(getIntent());
            startActivity(intent1);
            finish();
        } else {
            finish();
        }

    }

    /**
     * 获取系统当前日期
     */
    private String getSystemDate() {
        // The "yyyy/M/d" format gives unpadded text such as "2024/3/5", which the date picker
        // setup in onClick splits on "/".
        Date date = Calendar.getInstance().getTime();
        return formate.format(date);
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the discard check instead of closing straight away.
        canelAddCIRecords();
    }

    /**
     * 取消保存检验记录
     */
    private void canelAddCIRecords() {
        // With no loaded pictures the screen closes at once, even if a date, name or remark has
        // been typed; otherwise the user must confirm.
        if (listDatas.size() == 0) {
            finish();
        } else {
            AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(CheckInspectionRecordsInputActivity.this);
            builder.setMessage("确定放弃当前录入吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The result reports whether the upload confirmation was accepted earlier, so
                    // the caller can tell a discard from a finished upload.
                    setResult(1, new Intent().putExtra("IsUploadAction", isUploadAction));
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();

                }
            });
            builder.create().show();
        }
    }

    /**
     * 创建图片路径.
     */
    private void createPictureDir() {
        // mkdirs also creates missing parent folders; its return value is ignored, and later
        // writes assume the folder exists.
        File f = new File(PICTRUE_SAVE_PATH);
        if (!f.exists())
            f.mkdirs();

    }

    /**
     * 判断选择图片按钮，转跳照相机或相册
     */
    public void onClick(View v) {

        // The gallery and camera branches both cap the selection at six entries of lookList, which
        // is the list that grows as soon as a result returns.
        switch (v.getId()) {

        case R.id.buttonGallery: // 从相册获取
            /* 使用了自定义的 图片选择器 */
            if (lookList.size() == 6) {
                fullPicture();
            } else {
                Intent i = new Intent(this, GalleryICActivity.class);
                // The picker reads its limit from a static field, so it is set just before
                // launching; with two pictures already chosen, at most 6 - 2 = 4 can be picked.
                ImageFolderActivity.MAXNUM = 6 - lookList.size();
                startActivityForResult(i, ACTION_GET_CONTENT);
            }
            break;
        case R.id.buttonPhotograph:
            if (lookList.size() == 6) {
                fullPicture();
            } else {
                // A new uuid makes a new folder for each photo, and the file name is the current
                // bitmap count. For example, with one picture shown, the camera writes to
                // PICTRUE_SAVE_PATH + uuid + "/1.jpg".
                uuid = getUUID();
                Intent t = new Intent("android.media.action.IMAGE_CAPTURE");
                File rootFile = new File(PICTRUE_SAVE_PATH + uuid + "/");
                if (!rootFile.exists()) {
                    rootFile.mkdirs();
                }
                // onActivityResult rebuilds this same path from uuid and listDatas.size(), so
                // neither value may change between launching the camera and receiving its result.
                t.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(PICTRUE_SAVE_PATH + uuid + "/" + listDatas.size() + ".jpg")));
                startActivityForResult(t, HR_CIR_PHOTOGRAPH);
            }
            break;

        case R.id.layoutTime:

            // The picker always opens on today's date, not on the date currently shown. The month
            // is reduced by one because DatePickerDialog counts months from zero.
            String date = getSystemDate();
            String[] dateArray = date.split("/");
            DatePickerDialog dialog = new DatePickerDialog(this, listener, Integer.valueOf(dateArray[0]),
                    Integer.valueOf(dateArray[1]) - 1, Integer.valueOf(dateArray[2]));
            dialog.show();
            break;
        }
    }

    /**
     * 超出图片个数提示.
     * 
     */
    private void fullPicture() {
        Toast.showToast(this, "最多添加6张图片.");
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch reads the file back from the path the camera was told to write to,
        // because the returned data intent is not used.
        if (requestCode == HR_CIR_PHOTOGRAPH && resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 5;

            String picId = PICTRUE_SAVE_PATH + uuid + "/" + listDatas.size() + ".jpg";
            cyvofen.frame.Log.e("图片存储路径UUID==>", "" + uuid);
            // Loading finishes in a callback, so lookList gets the path at once while the bitmap
            // and its detail are added only if the loaded file is non-empty.
            NativeImageLoader.getInstance().loadNativeImage(picId, picturePoint,
                    new NativeImageLoader.NativeImageCallBack() {
                        @Override
                        public void onImageLoader(String picid, Bitmap bitmap, String path) {
                            if (bitmap != null && getPictureDimension(new File(path)) > 0) {
                                listDatas.add(bitmap);
                                setPictureDetail(path);
                                updateNumber();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
            lookList.add(picId);
        } else if (ACTION_GET_CONTENT == requestCode) {
            if (data == null) {
                return;
            }
            try {
                // Each returned path is checked by the text after its last dot, lower-cased:
                // "scan.PNG" passes as png, while "scan.bmp" or a name with no dot is refused.
                ArrayList<String> list = data.getStringArrayListExtra("CONFIRMIMAGE");
                for (String filePath : list) {
                    String[] arrayPath = filePath.split("[.]");
                    if (!"jpg".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            && !"png".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            && !"jpeg".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            && !"gif".equals(arrayPath[arrayPath.length - 1].toLowerCase())) {
                        // The first refused file stops the loop, but files earlier in the list
                        // have already been queued for loading and stay in the selection.
                        Toast.showToast(this, "您选择的图片格式不允许使用，请重新选择。");
                        return;
                    } else {
                        NativeImageLoader.getInstance().loadNativeImage(filePath, picturePoint,
                                new NativeImageLoader.NativeImageCallBack() {

                                    @Override
                                    public void onImageLoader(String picId, Bitmap bitmap, String path) {
                                        if (bitmap != null && getPictureDimension(new File(path)) > 0) {
                                            listDatas.add(bitmap);
                                            setPictureDetail(path);
                                            adapter.notifyDataSetChanged();
                                            updateNumber();
                                        }
                                    }
                                });
                        lookList.add(filePath);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass call is made after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新图片个数.
     */
    private void updateNumber() {
        // The count shown is the number of loaded bitmaps, not the number of paths that are still
        // loading.
        textViewNumber.setText("当前" + listDatas.size() + "张");
    }

    /**
     * 获取上传图片详情
     * 
     * @param picId
     *            图片路径
     */
    @SuppressWarnings("resource")
    private void setPictureDetail(String picId) {
        File file = new File(picId);
        if (file.exists()) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no bitmap, so the size can be read cheaply.
            opt.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(picId, opt);
            PictureDetailObject object = new PictureDetailObject();
            // Each picture takes the next number from a counter that never goes back, so the
            // first picture gets the suffix "-1".
            object.setPicId(uuid + "-" + (++picIndex));
            // The id uses whatever uuid was last set: the photo's own uuid for camera pictures,
            // and the latest one for gallery pictures.
            object.setPicLocal(picId);
            object.setPicSize(String.valueOf(getPictureDimension(file)));
            // The dimension is stored as width*height, e.g. "3000*4000".
            object.setPicDimension(opt.outWidth + "*" + opt.outHeight);
            detailList.add(object);
        }
    }

    /**
     * 取图片的大小
     * 
     * @param file
     * @return 文件大小，出错时为0
     */
    private long getPictureDimension(File file) {
        FileInputStream fis = null;
        long size = 0l;
        try {
            fis = new FileInputStream(file);
            size = fis.available();
            return size;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return 0l;
    }

    /**
     * 填充图片各自布局
     * 
     * @param layout
     *            各自布局
     * @param drawable
     *            图片
     * @param position
     *            坐标
     */
    private void fillingImageLayout(RelativeLayout layout, final Bitmap drawable, final int position) {
        // The bitmap and both click handlers capture this cell's bitmap and position when the grid
        // is rebuilt.
        ImageView imageViewImage = (ImageView) layout.findViewById(R.id.imageView);
        imageViewImage.setImageBitmap(drawable);
        // 删除图片
        ImageView deleteButton = (ImageView) layout.findViewById(R.id.imageButtonDelete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is found by bitmap identity in listDatas and then removed at that
                // same index from detailList and lookList, which relies on all three lists holding
                // matching entries at matching positions.
                int index = listDatas.indexOf(drawable);
                listDatas.remove(drawable);
                detailList.remove(index);
                lookList.remove(index);
                updateNumber();
                // Refreshing the adapter rebuilds every row, so the remaining cells get new
                // positions and new handlers.
                adapter.notifyDataSetChanged();
            }
        });
        ImageView imageView = ((ImageView) layout.findViewById(R.id.imageView));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showPic = new Intent();
                showPic.setClass(CheckInspectionRecordsInputActivity.this, ViewPagerActivity.class);
                showPic.putExtra("Date", textViewDate.getText().toString());
                // The viewer gets every local path and the tapped index, so it opens on this
                // picture and can page through the rest.
                showPic.putStringArrayListExtra("PicturePathList", (ArrayList<String>) lookList);
                showPic.putExtra("Position", position);
                CheckInspectionRecordsInputActivity.this.startActivity(showPic);
            }
        });
    }

    /**
     * 获取屏幕宽度
     */
    @SuppressWarnings("deprecation")
    private int getWindowWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The raw display width in pixels is what init uses to size three cells per row.
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * 已选图片适配器<br>
     * 只有一项，所有图片按每行三张排列在这一项中
     */
    private class MyGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Only one grid item exists, and getView draws every picture inside it.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            // Because the count is 1, only position 0 is requested, which returns the first
            // bitmap.
            return listDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item view is inflated fresh on each call and convertView is not reused, so every
            // refresh rebuilds all rows from listDatas.
            convertView = layoutInflater.inflate(R.layout.layout_hr_cir_input, null);
            // Each pass builds one row from indices i, i+1 and i+2. When a row is short, such as
            // the second row with four pictures, the first missing get throws
            // IndexOutOfBoundsException, the cells added before it stay, and the finally block
            // still adds the row. An empty list builds no rows.
            for (int i = 0; i < listDatas.size(); i += 3) {
                RelativeLayout layou = new RelativeLayout(CheckInspectionRecordsInputActivity.this);
                layou.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                try {
                    RelativeLayout layoutLeft = (RelativeLayout) layoutInflater.inflate(R.layout.layout_image, null);
                    layoutLeft.setLayoutParams(layoutParamsLeft);
                    fillingImageLayout(layoutLeft, listDatas.get(i), i);
                    layou.addView(layoutLeft);
                    RelativeLayout layoutMiddle = (RelativeLayout) layoutInflater
                            .inflate(R.layout.layout_image, null);
                    layoutMiddle.setLayoutParams(layoutParamsMiddle);
                    fillingImageLayout(layoutMiddle, listDatas.get(i + 1), i + 1);
                    layou.addView(layoutMiddle);
                    RelativeLayout layoutRight = (RelativeLayout) layoutInflater
                            .inflate(R.layout.layout_image, null);
                    layoutRight.setLayoutParams(layoutParamsRight);
                    fillingImageLayout(layoutRight, listDatas.get(i + 2), i + 2);
                    layou.addView(layoutRight);
                } catch (IndexOutOfBoundsException e) {
                } finally {
                    ((ViewGroup) convertView).addView(layou);
                }
            }

            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left showing while the activity is destroyed would leak its window, so it is
        // dismissed here if one was assigned.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }
}
