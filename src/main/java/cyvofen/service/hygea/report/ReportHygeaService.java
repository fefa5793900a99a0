package cyvofen.service.hygea.report;

import android.content.Context;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalFileInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;

import java.util.ArrayList;
import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.hygea.report.support.ReportHygeaSupport;

/**
 * <p>Title:体检报告业务接口 </p>
 */
@ServiceSupport(support = ReportHygeaSupport.class)
public interface ReportHygeaService extends XKRelativeService {
    /**
     * 获取检查报告列表
     *
     * @param context the context
     * @param personPHRCode the person phr code
     */
    List<ReportHygeaObject> getReportList(Context context,String personPHRCode);

    /**
     * 更新检查报告列表
     *
     * @param context the context
     * @param personPHRCode the person phr code
     */
    boolean updateReportList(Context context, String personPHRCode);

    /**
     * 获取检查报告明细
     *
     * @param context the context
     * @param checkupNo the checkup no
     * @param resourceOrgCode the resource org code
     */
    CheckupPhysicalReport getReportDetail(Context context, String checkupNo, String resourceOrgCode);

    /**
     * 获取检查报告明细
     *
     * @param context the context
     * @param reportHygeaObject the report
     */
    CheckupPhysicalReport getReportDetail(Context context, ReportHygeaObject reportHygeaObject);

    /**
     * 从服务器获取报告详情
     *
     * @param context the context
     * @param object the report
     */
    CheckupPhysicalReport getReportDetailFromServer(Context context, ReportHygeaObject object);

    /**
     * 判断健康报告是否有更新或者新增
     *
     * @param object the report
     * @param checkupPhysicalReport the checkup physical report
     */
    void isReportUpdate(ReportHygeaObject object, CheckupPhysicalReport checkupPhysicalReport);

    /**
     * 生成pdf文件
     *
     * @param filePath the file path
     */
    void generatePdfCheckup(String filePath);

    /**
     * 草稿箱保存
     *
     * @param object the report
     * @param urlUploadImageList the url upload image list
     * @param imageInfoObjects the image info objects
     */
    void saveToDraft(Context mContext, ReportHygeaObject object,
                     ArrayList<ImageInfoObject> urlUploadImageList,
                     ArrayList<ImageInfoObject> imageInfoObjects);

    /**
     * 删除草稿
     *
     * @param mContext the m context
     * @param report   the report
     */
    void deleteDraftReport(Context mContext, ReportHygeaObject report);

    /**
     * 获取检查报告图像
     *
     * @param personPhrCode the person phr code
     * @param reportMark the report mark
     */
    List<ImageInfoObject> getImageInfoObjectListFromServer(String personPhrCode, String reportMark);

    /**
     * 从本地获取image信息
     *
     * @param mContext  the m context
     * @param personPhr the person phr
     * @param reportId  the report id
     * @return image info object list from db
     */
    List<ImageInfoObject> getImageInfoObjectListFromDb(Context mContext,
                                                       String personPhr, String reportId);

    /**
     * Sets the image info object list to db.
     *
     * @param imageInfoObj the new image info object list to db
     */
    void setImageInfoObjectListToDb(ImageInfoObject imageInfoObj);

    /**
     * Upload image.
     *
     * @param checkupPhysicalReport the report
     * @param imageInfoObject       the image info object
     * @return the checkup physical file info
     */
    CheckupPhysicalFileInfo uploadImage(ReportHygeaObject checkupPhysicalReport,
                                        ImageInfoObject imageInfoObject);

    /**
     * 删除已录入到数据库的检查图像
     *
     * @param reportMark the report mark
     * @param idPaths the id paths
     */
    boolean deleteCheckupImage(String reportMark, List<String> idPaths);

    /**
     * 删除报告
     *
     * @param reportHygeaObject the report
     */
    boolean deleteCheckupReport(Context mContext, ReportHygeaObject reportHygeaObject);

    /**
     * Sets the report hygea object.
     *
     * @param checkupPhysicalReportRecord the report
     */
    void setReportHygeaObject(ReportHygeaObject checkupPhysicalReportRecord);

    /**
     * Confirm images.
     *
     * @param reportMark the report mark
     * @return true, if successful
     */
    boolean confirmImages(String reportMark);

    /**
     * Gets the report hygea object.
     *
     * @param personPHRCode the person phr code
     * @param checkupNo     the checkup no
     * @param orgCode       the org code
     * @return the report hygea object
     */
    ReportHygeaObject getReportHygeaObject(String personPHRCode,
                                           String checkupNo, String orgCode);

    /**
     * Update report and image info.
     *
     * @param reportMarkOld          the report mark old
     * @param reportHygeaObjectFromDB the report hygea object
     */
    void updateReportAndImageInfo(String reportMarkOld,
                                  ReportHygeaObject reportHygeaObjectFromDB);

    /**
     * Gets the report count.
     *
     * @return the report count
     */
    int getReportCount();

    /**
     * Update image info.
     *
     * @param reportMarkNew      the report mark new
     * @param reportMarkOld      the report mark old
     * @param imageInfoObjectOld the image info object old
     */
    void updateImageInfo(String reportMarkNew, String reportMarkOld,
                         ImageInfoObject imageInfoObjectOld);

    /**
     * Count report.
     *
     * @param personPHRCode the person phr code
     * @return the int
     */
    int countReport(String personPHRCode);

    /**
     * Checks if is report exist.
     *
     * @param reportMark the report mark
     * @return true, if is report exist
     */
    boolean isReportExist(String reportMark);

    /**
     * 删除本地图像
     *
     * @param mContext the m context
     * @param reportMark the report mark
     * @param item the item
     */
    void deleteLocalImage(Context mContext, String reportMark, ImageInfoObject item);

    /**
     * 验证是否是本人检验报告
     *
     * @param personPHRCode the person phr code
     * @param filePath      the file path
     * @return true, if successful
     */
    boolean matchUserCheckupReport(String personPHRCode, String filePath);

    /**
     * 获取健康建议
     */
    String getHealthMessageFromFile();

    /**
     * Returns nothing, so callers learn of success or failure only through whatever state the
     * implementation leaves behind.
     */
    void getHealthMessageFromServer();

    /**
     * Records the report's read state; ReportHygeaDao.setReadState has the same signature.
     */
    void setReadState(ReportHygeaObject reportHygeaObject);
}
