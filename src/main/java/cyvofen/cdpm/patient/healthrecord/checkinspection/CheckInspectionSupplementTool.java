/*
 * Lets the user add more pictures to an existing picture record, taken either from the gallery or
 * from the camera, and hands them to a PictureRecordService chosen by the record's type.
 * resumePictureAdd must run first: it stores the record, picks the service and shows the chooser.
 * The hosting Activity must forward its onActivityResult here. The handler rebuilds detailList
 * from the returned files, then savePicture adds them to the record, commits only when a network
 * is available, and notifies the listener. The camera file name comes from the record's current
 * detail count both at launch and at result time, so that count must not change in between.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.gallery.GalleryICActivity;
import cyvofen.cdpm.sport.activity.XKAlertDialog;
import cyvofen.frame.Log;
import cyvofen.frame.widget.Toast;
import cyvofen.image.gallery.ImageFolderActivity;
import cyvofen.service.common.XKUUIDHelper;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.support.InHospitalPictureSupport;
import cyvofen.service.pr.support.InspectionPictureSupport;
import cyvofen.service.pr.support.MedicalPictureSupport;

public class CheckInspectionSupplementTool {
    // 照相
    public static final int HR_CIR_PHOTOGRAPH = 120;
    // 图库选取
    public static final int ACTION_GET_CONTENT = 121;
    /**
     * Set by resumePictureAdd and read later by the camera path and by the result handler, so it
     * is null until resumePictureAdd has run.
     */
    private PictureRecordObject lastPictureRecordObject;
    /**
     * Holds only the pictures from the latest activity result. It is cleared at the start of each
     * onActivityResult and passed whole to supplementaryPicture.
     */
    private List<PictureDetailObject> detailList = new ArrayList<>();
    // 本工具已添加的图片数量，用于生成图片ID
    private int picIdCount = 0;
    /**
     * Used to show the dialog and toasts, launch the gallery and camera for a result, and query
     * connectivity.
     */
    private Activity mContext;
    // 图片存储路径
    public static final String PICTRUE_SAVE_PATH = Environment
            .getExternalStorageDirectory() + "/cyvofen/" + ".hr_cir/";
    // 图片存储目录名
    private String uuid = XKUUIDHelper.randomUUID();
    /**
     * Stays null when the record type is none of the three handled types, and savePicture then
     * does nothing.
     */
    private PictureRecordService pictureRecordService;
    // 续传图片成功的监听对象
    private SavePictureEndListener mSavePictureEndListener;
    /**
     * 构造方法
     *
     * @param context 传入的Activity
     */
    public CheckInspectionSupplementTool(Activity context) {
        mContext = context;
    }

    /**
     * savePicture calls this listener after every save, so it must be set before any result
     * arrives.
     */
    public void setSavePictureEndListener(SavePictureEndListener l) {
        mSavePictureEndListener = l;
    }

    /**
     * 续传图片
     *
     * @param mPictureRecordObject 图片的详细
     */
    public void resumePictureAdd(final PictureRecordObject mPictureRecordObject) {
        // Kept so that onActivityResult can rebuild the same camera file name and pass this record
        // to savePicture.
        lastPictureRecordObject = mPictureRecordObject;
        // 续传图片:根据记录类型初始化对应的Service
        if (PictureRecordType.INSPECTION == mPictureRecordObject.getRecordType()) {
            pictureRecordService = new InspectionPictureSupport();
        } else if (PictureRecordType.MEDICAL == mPictureRecordObject.getRecordType()) {
            pictureRecordService = new MedicalPictureSupport();
        } else if (PictureRecordType.IN_HOSPITAL == mPictureRecordObject.getRecordType()) {
            pictureRecordService = new InHospitalPictureSupport();
        }
        // 提示框，用户选择 图库或照相机
        AlertDialog.Builder mAlertDialog = XKAlertDialog.getAlertDialogBuilder(mContext);
        mAlertDialog
                .setItems(new String[]{"图库", "照相机"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array, so 0 is the gallery and 1 is
                        // the camera.
                        switch (which) {
                            case 0:// 图库
                                System.out.println("下载图片:" + mPictureRecordObject.getPicRecordId());
                                Intent contentIntent = new Intent(mContext, GalleryICActivity.class);
                                // MAXNUM is a static field, so the value 6 stays in place for any
                                // later user of ImageFolderActivity too.
                                ImageFolderActivity.MAXNUM = 6;
                                mContext.startActivityForResult(contentIntent, ACTION_GET_CONTENT);
                                break;
                            case 1:// 照相机
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                // The per-tool uuid folder is created before launch so the camera
                                // app can write the shot into it.
                                File file = new File(PICTRUE_SAVE_PATH + uuid + "/");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The file name is the record's current detail count followed by
                                // "1.jpg". For example, a record with 3 details gives uuid/31.jpg,
                                // and one with 12 gives uuid/121.jpg.
                                intent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(PICTRUE_SAVE_PATH + uuid + "/"
                                                + lastPictureRecordObject.getPictureDetailObjects().size()
                                                + "1.jpg")));
                                mContext.startActivityForResult(intent, HR_CIR_PHOTOGRAPH);
                                break;
                            default:
                                break;
                        }
                    }
                });
        mAlertDialog.show();
    }

    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent date) {
        // 清空本地图片记录对象
        detailList.clear();
        // resultCode is not consulted, so only the presence of the expected file decides whether
        // anything is saved.
        if (HR_CIR_PHOTOGRAPH == requestCode) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 5;
            // 获取图片路径
            final String picPath = PICTRUE_SAVE_PATH + uuid + "/"
                    + lastPictureRecordObject.getPictureDetailObjects().size() + "1.jpg";
            // This path must equal the one passed as EXTRA_OUTPUT, which holds only while the
            // record's detail count is unchanged since launch.
            if (new File(picPath).exists()) {
                Log.e("图片存储路径UUID==>", "" + uuid);
                setPictureDetail(picPath);
                // 判断网络状态，联网时提交到服务器
                if (!isOpenNetwork()) {
                    savePicture(false, lastPictureRecordObject);
                } else {
                    savePicture(true, lastPictureRecordObject);
                }
            }
        } else if (ACTION_GET_CONTENT == requestCode) {
            // No Intent comes back when the gallery is left without a selection, and then nothing
            // is saved.
            if (date == null)
                return;
            try {
                ArrayList<String> list = date
                        .getStringArrayListExtra("CONFIRMIMAGE");
                for (String filePath : list) {
                    // The last piece after splitting on dots is treated as the extension. For
                    // example, "/a/b.JPG" gives "JPG", which is lowercased to "jpg" and accepted.
                    // A path with no dot yields the whole path and is rejected.
                    String[] arrayPath = filePath.split("[.]");
                    // 判断图片是否是jpg, jpeg, png或gif
                    if ("jpg".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            || "png".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            || "jpeg".equals(arrayPath[arrayPath.length - 1].toLowerCase())
                            || "gif".equals(arrayPath[arrayPath.length - 1].toLowerCase())) {
                    } else {
                        Toast.showToast(mContext, "您选择的图片格式不允许使用，请重新选择。");
                        // Returning here skips savePicture, so nothing from this selection is
                        // submitted, even paths that already passed the check.
                        return;
                    }
                    setPictureDetail(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also reached after an exception inside the loop, saving whatever pictures were added
            // before it.
            if (!isOpenNetwork()) {
                savePicture(false, lastPictureRecordObject);
            } else {
                savePicture(true, lastPictureRecordObject);
            }
        }
    }

    /**
     * 方法描述：判断网络是否有效
     */
    private boolean isOpenNetwork() {
        boolean netState = false;
        ConnectivityManager connManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the result stays false and the pictures are stored without a
        // commit.
        if (connManager.getActiveNetworkInfo() != null) {
            netState = connManager.getActiveNetworkInfo().isAvailable();
        }
        return netState;
    }

    /**
     * 设置显示到界面的详细
     *
     * @param picLocal 本地路径
     */
    private void setPictureDetail(String picLocal) {
        File pictureFile = new File(picLocal);
        // A missing file adds no detail and uses up no id number.
        if (pictureFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 只解码边界以获取图片实际尺寸
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no pixels are loaded; only outWidth and outHeight are
            // filled in from the file header.
            BitmapFactory.decodeFile(picLocal, options);
            // 实际图片高度
            int imageHeight = options.outHeight;
            // 实际图片宽度
            int imageWidth = options.outWidth;
            PictureDetailObject detail = new PictureDetailObject();
            // The id suffix counts every picture added by this tool instance. For example, the
            // third picture gets uuid + "-2".
            detail.setPicId(uuid + "-" + picIdCount++);
            detail.setPicLocal(picLocal);
            detail.setPicSize(String.valueOf(getPictureDimension(pictureFile)));
            // Stored as width*height, for example "3000*4000".
            detail.setPicDimension(imageWidth + "*" + imageHeight);
            detailList.add(detail);
        }
    }

    /**
     * 根据指定的本地图片获取图片大小
     *
     * @return 返回本地图片的大小
     */
    private long getPictureDimension(File file) {
        FileInputStream fis = null;
        int fileLen = 0;
        try {
            fis = new FileInputStream(file);
            // The size recorded is the value available() returns on a freshly opened stream. Any
            // exception makes the method fall through to return 0, and the stream is closed either
            // way.
            fileLen = fis.available();
            return fileLen;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0L;
    }

    /**
     * 上传图片使用的接口
     *
     * @param isOPenNetwokr 是否联网
     * @param picRecord 图片记录
     */
    private void savePicture(boolean isOPenNetwokr, PictureRecordObject picRecord) {
        // The pictures are always handed to supplementaryPicture; commit sends them to the server
        // only when online, and the listener is called in both cases.
        if (pictureRecordService == null)
            return;
        // 添加到续传
        pictureRecordService.supplementaryPicture(picRecord, detailList);
        // 联网情况下才保存到服务器
        if (isOPenNetwokr)
            pictureRecordService.commit();
        // 保存成功后调用监听方法更新显示界面的图片
        mSavePictureEndListener.savePictureEnd(picRecord);
    }

    /**
     * Implemented by the caller to refresh its picture display with the updated record after
     * savePicture.
     */
    interface SavePictureEndListener {
        /**
         * 提交图片成功后回调该方法,更新界面
         */
        void savePictureEnd(PictureRecordObject record);
    }

}
