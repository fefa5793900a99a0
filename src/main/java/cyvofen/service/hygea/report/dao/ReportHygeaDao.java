package cyvofen.service.hygea.report.dao;

import java.util.List;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.hygea.report.ImageInfoObject;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.dao.sqlite.ReportHygeaSQLite;

/**
 * <p>Title:体检报告业务dao接口 </p>
 */
@DaoSqlite(support = ReportHygeaSQLite.class)
public interface ReportHygeaDao {

    /**
     * Sets the report list.
     *
     * @param personPHRCode the person phr code
     * @param reportHygeaObjectList     the list
     */
    void setReportList(String personPHRCode, List<ReportHygeaObject> reportHygeaObjectList);

    /**
     * Sets the report.
     *
     * @param personPHRCode the person phr code
     * @param reportHygeaObjectList     the report
     */
    void setReport(String personPHRCode, ReportHygeaObject reportHygeaObjectList);

    /**
     * Gets the report list.
     *
     * @param personPHRCode the person phr code
     */
    List<ReportHygeaObject> getReportListByPhrCode(String personPHRCode);
    /**
     * Sets the image info object list to db.
     *
     * @param imageInfoObj the new image info object list to db
     */
    void setImageInfoObjectListToDb(ImageInfoObject imageInfoObj);

    /**
     * Gets the image info object list.
     *
     * @param reportMark the report mark
     * @param personPhr the person phr
     * @return the image info object list
     */
    List<ImageInfoObject> getImageInfoObjectList(String reportMark, String personPhr);

    /**
     * Gets the report hygea object.
     *
     * @param reportMark the report mark
     * @return the report hygea object
     */
    ReportHygeaObject getReportByMark(String reportMark, String reportMark2);

    /**
     * Gets the report hygea object from db.
     *
     * @param personPHRCode the person phr code
     * @param checkupNo the checkup no
     * @param orgCode the org code
     * @return the report hygea object from db
     */
    ReportHygeaObject getReportHygeaObjectFromDB(String personPHRCode,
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
     * Update image state.
     *
     * @param reportMarkNew      the report mark new
     * @param reportMarkOld      the report mark old
     * @param imageInfoObjectOld the image info object old
     */
    void updateImageState(String reportMarkNew, String reportMarkOld,
                          ImageInfoObject imageInfoObjectOld);

    /**
     * Count report.
     *
     * @param reportMark the report mark
     * @return the int
     */
    int countReport(String reportMark);

    /**
     * Checks if is report exist.
     *
     * @param reportMark the report mark
     * @return true, if is report exist
     */
    boolean isReportExist(String reportMark);

    /**
     * 删除本地报告
     *
     * @param reportHygeaObject the report
     */
    void deleteCheckupReport(ReportHygeaObject reportHygeaObject);

    /**
     * Overloaded below with a personPHRCode argument; this form takes no person filter.
     */
    int getReportCount();

    /**
     * 草稿箱保存
     *
     * @param object the report
     * @param inforObj the image info object
     */
    void saveToDraft(ReportHygeaObject object, ImageInfoObject inforObj);

    /**
     * Gets the report count.
     *
     * @param personPHRCode the person phr code
     * @return the report count
     */
    int getReportCount(String personPHRCode);

    /**
     * Delete checkup image.
     *
     * @param reportMark the report mark
     * @param idPaths    the id paths
     */
    void deleteCheckupImage(String reportMark, List<String> idPaths);

    /**
     * Update the report mark.
     *
     * @param orginReportMark the original report mark
     * @param editReport the edited report
     */
    void updateNewMark(String orginReportMark, ReportHygeaObject editReport);

    /**
     * Receives the whole report object, not only a mark, so the implementation chooses which
     * fields identify the row.
     */
    void setReadState(ReportHygeaObject reportHygeaObject);

    /**
     * 判断服务器是否有报告可以与本地报告对比
     */

    boolean isReportCanContrast();
}
