/*
 * Stores checkup reports and their images in two SQLite tables linked by reportMark, implementing
 * ReportHygeaDao through the select, insert, insertOrUpdate, update and deleteObject helpers of
 * XKBaseSQLiteSupport. Reports are upserted by their reportMark primary key and images by fileId.
 * Lookups filter by owner PHR code, dataType, fileType or reportMark. The table definitions and
 * two ALTER statements are public SQL strings, and the ALTERs add the readState and imageState
 * columns to existing tables. Several methods take the owner from XKBaseThriftSupport.getUserId()
 * instead of a parameter.
 */
package cyvofen.service.hygea.report.dao.sqlite;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.ImageInfoObject;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.dao.ReportHygeaDao;
import cyvofen.service.report.ReportObject;

public class ReportHygeaSQLite extends XKBaseSQLiteSupport implements ReportHygeaDao {

  private static final String HYGEA_REPORT_TABLE_NAME = "newHygeaReportObjectTable";

  private static final String UPLOAD_IMAGE_TABLE_NAME = "imagesTable";

  /**
   * Stored as an ordinary varchar column of the report table, not as its key.
   */
  private static final String ID = "_id";

  /**
   * reportMark is the primary key of the report table and the link column of the image table, so
   * it is both the upsert key for reports and the filter for image lookups.
   */
  private static final String REPORTMARK = "reportMark";

  private static final String PERSIONPHRCODE = "personPHRCode";

  /**
   * checkupDate is declared varchar, so every "desc" ordering on it compares text, not dates.
   */
  private static final String CHECKUPDATE = "checkupDate";

  private static final String CHECKUPNO = "checkupNo";

  private static final String RESOURCEORCODE = "resourceOrgCode";

  private static final String RESOURCEORGNAME = "resourceOrgName";

  private static final String OPTTIME = "optTime";

  private static final String FILETYPE = "fileType";

  private static final String FILEPATH = "filePath";

  private static final String CHECKUPTIME = "checkupTime";

  private static final String DATATYPE = "dataType";

  /**
   * OPT_TIME, FILE_PATH and FILE_TYPE hold the same column names as OPTTIME, FILEPATH and
   * FILETYPE; the image table definition uses the underscored constants.
   */
  private static final String OPT_TIME = "optTime";

  private static final String FILE_URL = "fileUrl";

  private static final String FILE_PATH = "filePath";

  private static final String SORT_ORDER = "sortOrder";

  private static final String FILE_TYPE = "fileType";

  /**
   * fileId is the upsert key for images in saveToDraft and the match key for single-image deletes.
   */
  private static final String FILE_ID = "fileId";

  /**
   * Added by an ALTER statement, so image rows written before the column existed hold NULL here.
   */
  private static final String IMAGE_STATE="imageState";

  /**
   * Added by an ALTER statement; report list queries sort on it first, descending, ahead of
   * checkupDate.
   */
  private static final String READ_STATE="readState";

  /** 代体检报告表添加“已读状态” */
  public static final String ALERT_HYGEA_REPORT_TABLE_ADD_READ_STATE_COLUMN = "ALTER TABLE " + HYGEA_REPORT_TABLE_NAME + " ADD COLUMN " + READ_STATE + " INTEGER";


  /** 代体检报告表 */
  public static final String CREATE_HYGEA_REPORT_TABLE = "CREATE TABLE " + HYGEA_REPORT_TABLE_NAME + "("
                                                         + REPORTMARK + " varchar PRIMARY KEY,"
                                                         + PERSIONPHRCODE + " varchar,"
                                                         + CHECKUPDATE + " varchar,"
                                                         + CHECKUPNO + " varchar,"
                                                         + RESOURCEORCODE + " varchar,"
                                                         + RESOURCEORGNAME + " varchar,"
                                                         + OPTTIME + " varchar,"
                                                         + FILETYPE + " varchar,"
                                                         + FILEPATH + " varchar,"
                                                         + CHECKUPTIME + " varchar,"
                                                         + DATATYPE + " varchar,"
                                                         + ID + " varchar"
                                                         + ")";

  /** 代体检上传图片表 */
  public static final String CREATE_UPLOAD_IMAGE_TABLE = "CREATE TABLE "+ UPLOAD_IMAGE_TABLE_NAME + "("
                                                         + REPORTMARK + " varchar,"
                                                         + SORT_ORDER + " INTEGER,"
                                                         + FILE_URL + " varchar,"
                                                         + FILE_PATH + " varchar,"
                                                         + FILE_TYPE + " varchar,"
                                                         + OPT_TIME + " varchar,"
                                                         + FILE_ID + " varchar,"
                                                         + "FOREIGN KEY (" + REPORTMARK + ") REFERENCES "+HYGEA_REPORT_TABLE_NAME+"("+REPORTMARK+")"  // 创建外键
                                                         + " ON DELETE CASCADE"     // 设置级联删除模式。如果没有PRAGMA foreign_keys = ON, 则默认设置, 但是不触发级联删除
                                                         + ")";

  /** 代体检上传图片表添加“上传状态” */
  public static final String ALERT_IMAGE_TABLE_ADD_UPLOAD_STATE_COLUMN = "ALTER TABLE " + UPLOAD_IMAGE_TABLE_NAME + " ADD COLUMN " + IMAGE_STATE + " INTEGER";

  public ReportHygeaSQLite() {
    super(DatabaseCategory.USER);

  }

  /**
   * Each report is upserted on its own, keyed by reportMark, so an empty list writes nothing and a
   * later entry with the same mark overwrites an earlier one.
   */
  public void setReportList(String phrCode, List<ReportHygeaObject> reportList) {
    for (ReportHygeaObject report : reportList) {
      insertOrUpdate(phrCode, HYGEA_REPORT_TABLE_NAME, report, REPORTMARK);
    }
  }

  public void setReport(String phrCode, ReportHygeaObject report) {
      insertOrUpdate(phrCode, HYGEA_REPORT_TABLE_NAME, report, REPORTMARK);
  }

  public ReportHygeaObject getReportByMark(String phrCode, String mark) {
    // reportMark is the primary key, so at most one row can match and the ordering does not change
    // the result.
    List<ReportHygeaObject> list = select(phrCode, ReportHygeaObject.class, HYGEA_REPORT_TABLE_NAME, null, REPORTMARK
            + " = ?", new String[]{mark}, CHECKUPDATE+" desc", null);
      if (null != list && !list.isEmpty()) {
          return list.get(0);
      }
      else{
          return null;
      }
  }

  @Override
  public List<ReportHygeaObject> getReportListByPhrCode(String phrCode) {
    // Only rows owned by phrCode with dataType "0" are read, ordered by readState and then
    // checkupDate, both descending.
    List<ReportHygeaObject> listObj = select(phrCode, ReportHygeaObject.class, HYGEA_REPORT_TABLE_NAME, null, PERSIONPHRCODE
        + " = ? and "+DATATYPE+" = ?",
        new String[] {phrCode,"0"}, READ_STATE +" desc, "+CHECKUPDATE +" desc", null);

    for(int i =0;i<listObj.size();i++)
    {
        if("1".equals(listObj.get(i).getDataType())){  // 扫描的图片报告
            listObj.get(i).setUploadFinish(checkImageReportIsUploadFinish(phrCode, listObj.get(i).getReportMark()));
        }
    }

    // An empty result is returned as null rather than an empty list, so callers must null-check.
    if (null == listObj || listObj.isEmpty()) {
      return null;
    }
    else {
      return listObj;
    }
  }

  @Override
  public void updateNewMark(String phrCode, ReportHygeaObject object) {
    update(phrCode, HYGEA_REPORT_TABLE_NAME, object, REPORTMARK);
  }

  /** 获取报告数 */
  @Override
  public int getReportCount(String phrCode) {

      // Counts every row of the report table, whatever its dataType, by loading all of them; null
      // or empty gives 0.
      List<ReportHygeaObject> list = select(phrCode, ReportHygeaObject.class, HYGEA_REPORT_TABLE_NAME, null, null,
              null, null, null);
      if(null == list || list.isEmpty()){
          return 0;
      }
      else{
          return list.size();
      }
  }

  /** 获取本地报告的图片 */
  @Override
  public List<ImageInfoObject> getImageInfoObjectList(String PhrCode, String reportMark) {
    // Images come back ordered by sortOrder, and each is flagged inDb because it was read from the
    // table.
    List<ImageInfoObject> list = select(PhrCode, ImageInfoObject.class, UPLOAD_IMAGE_TABLE_NAME, null,
            REPORTMARK + " = ?", new String[] { reportMark }, SORT_ORDER, null);
    for(ImageInfoObject imageInfoObject : list){
      imageInfoObject.setInDb(true);
    }
     return list;
  }

    /** 设置代体检图片表 */
  public void setImageInfoObjectListToDb(ImageInfoObject imageInfoObject){
    long insert = insert(UPLOAD_IMAGE_TABLE_NAME, imageInfoObject);
    // inDb is set only when the value returned by insert is positive; otherwise the flag is left
    // as it was.
    if(insert > 0){
       imageInfoObject.setInDb(true);
    }
  }

  /** 删除体检报告&图片 */
  public void deleteCheckupReport(ReportHygeaObject hygeaObject) {
        // The image rows are deleted explicitly before the report row, so their removal does not
        // depend on the cascade being active.
        deleteObject(hygeaObject.getPersonPHRCode(), UPLOAD_IMAGE_TABLE_NAME, REPORTMARK + " = ?", hygeaObject.getReportMark());
        deleteObject(hygeaObject.getPersonPHRCode(), HYGEA_REPORT_TABLE_NAME, REPORTMARK + " = ?", hygeaObject.getReportMark());
  }

    /** 删除体检图片 */
    public void deleteCheckupImage(String phrCode, List<String> ids) {
        for(String id : ids){
            if(!TextUtils.isEmpty(id)){                      // 需要判空
                deleteObject(phrCode, UPLOAD_IMAGE_TABLE_NAME, FILE_ID + " = ?", id);
            }
        }
    }

  /** 判断图片报告是否已经上传完成,是 - true ,否 - false */
    private boolean checkImageReportIsUploadFinish(String phrCode, String reportMark) {
        // Returns true when the report has no images, or when every image row has imageState 0 or
        // 3.
        boolean bResult = true;
        List<ImageInfoObject> images = select(phrCode, ImageInfoObject.class, UPLOAD_IMAGE_TABLE_NAME, null,
                REPORTMARK + " = ?", new String[]{reportMark}, SORT_ORDER, null);
        // The first query only checks that at least one image exists for the report.
        if(images.size() > 0 ){
            images.clear();
            // Selects the images still pending, e.g. states 0, 3 and 1 leave one row, so the
            // result is false; a NULL imageState fails both "<>" tests in SQL, so such rows count
            // as finished.
            images = select(phrCode, ImageInfoObject.class, UPLOAD_IMAGE_TABLE_NAME, null,
                    REPORTMARK + " = ? and "+ IMAGE_STATE+"<> 0 AND "+IMAGE_STATE+" <> 3",
                    new String[]{reportMark}, SORT_ORDER, null);
            if(images.size() > 0){  //未全部上传
                bResult = false;
            }
        }
        return bResult;
    }

    /** 保存到草稿箱 */
    @Override
    public void saveToDraft(ReportHygeaObject report, ImageInfoObject image) {
        // The report is upserted by reportMark and the image by fileId, so saving the same draft
        // twice updates the rows instead of adding new ones.
        insertOrUpdate(report.getPersonPHRCode(), HYGEA_REPORT_TABLE_NAME, report, REPORTMARK);
        insertOrUpdate(UPLOAD_IMAGE_TABLE_NAME, image,FILE_ID);
        // Unlike setImageInfoObjectListToDb, the flag is set without checking the write result.
        image.setInDb(true);
    }

    /**
     * 按照条件分别更新报告表和图片表
     */
    @Override
    public void updateReportAndImageInfo(String reportMark, ReportHygeaObject newReport) {
          List<ImageInfoObject> listImage = select(ImageInfoObject.class, UPLOAD_IMAGE_TABLE_NAME, null, null, null, null, null);
          // The new report row is inserted first so the images have a row to point at when their
          // reportMark is rewritten.
          insert(newReport.getPersonPHRCode(),HYGEA_REPORT_TABLE_NAME, newReport);
          ContentValues contentValues = new ContentValues();
          contentValues.put(REPORTMARK, newReport.getReportMark());
          ContentValues whereClauseAndArgs = new ContentValues();
          whereClauseAndArgs.put(REPORTMARK, reportMark);
          // Moves every image row from the old reportMark to the new one.
          update(newReport.getPersonPHRCode(), UPLOAD_IMAGE_TABLE_NAME, contentValues, whereClauseAndArgs);
          // The old report is deleted only after its images were moved, so a cascading delete, if
          // active, finds no images left to remove.
          deleteObject(newReport.getPersonPHRCode(), HYGEA_REPORT_TABLE_NAME , REPORTMARK + " = ?", reportMark);
          listImage.clear();
          List<ImageInfoObject> list = select(ImageInfoObject.class, UPLOAD_IMAGE_TABLE_NAME, null, null, null, null, null);
    }

    @Override
    public void updateImageState(String id,String phrCode,ImageInfoObject image){
        // Replaces the image row: the row with this fileId is deleted and the given image is
        // inserted in its place.
        deleteObject(phrCode, UPLOAD_IMAGE_TABLE_NAME, FILE_ID + " = ?", id);
        setImageInfoObjectListToDb(image);
    }

    @Override
    public boolean isReportCanContrast() {
        // True when the current user has at least one report with fileType "0".
        String phrCode = XKBaseThriftSupport.getUserId();
        List<ReportHygeaObject> list = select(phrCode, ReportHygeaObject.class,HYGEA_REPORT_TABLE_NAME, null,
                FILETYPE+" = ?", new String[]{"0"}, null, null);
        if(null == list || list.isEmpty()){
            return false;
        }
        else{
            return true;
        }
    }

    @Override
    public boolean isReportExist(String reportMark) {
        String phrCode = XKBaseThriftSupport.getUserId();
        List<ReportHygeaObject> list = select(phrCode, ReportHygeaObject.class,HYGEA_REPORT_TABLE_NAME, null,
                REPORTMARK+" = ?", new String[]{reportMark}, null, null);
        if(null == list || list.isEmpty()){
            return false;
        }
        else{
            return true;
        }
    }

    @Override
    public int getReportCount() {
        String phrCode = XKBaseThriftSupport.getUserId();
        // Counts only dataType "0" rows of the current user; an empty list gives 0 through its
        // size.
        List<ReportHygeaObject> list = select(phrCode, ReportHygeaObject.class, HYGEA_REPORT_TABLE_NAME, null, "dataType = ?", new String[]{"0"}, null, null);
        if(null == list){
            return 0;
        }else{
            return list.size();
        }
    }

    @Override
    public void setReadState(ReportHygeaObject hygeaObject){
        String phrCode = XKBaseThriftSupport.getUserId();
        // Writes the whole object back keyed by reportMark, so every field of hygeaObject is
        // stored, not just the read state.
        insertOrUpdate(phrCode, HYGEA_REPORT_TABLE_NAME, hygeaObject, REPORTMARK);
    }

    @Override
    public int countReport(String phrCode) {
        // Rows are mapped to ReportObject here rather than ReportHygeaObject; the ordering does
        // not affect the count.
        List<ReportObject> rList = select(phrCode, ReportObject.class, HYGEA_REPORT_TABLE_NAME, null, DATATYPE+" = ? ", new String[]{"0"}, CHECKUPDATE+" DESC", null);
        if (null == rList || rList.isEmpty()) {
            return 0;
        } else {
            return rList.size();
        }
    }

    @Override
    public ReportHygeaObject getReportHygeaObjectFromDB(String phrCode, String RHid, String orgCode) {
        Log.i("FT_RH","[ReportHygeaSQLite] - getReportHygeaObjectFromDB(phrCode:" + phrCode + ", RHid:" + RHid + ", orgCode:" + orgCode + ")");
        // RHid is compared with the checkupNo column and orgCode with resourceOrgCode, on top of
        // owner and dataType "0".
        List<ReportHygeaObject> listObj = select(phrCode, ReportHygeaObject.class, HYGEA_REPORT_TABLE_NAME, null, PERSIONPHRCODE
                        + " = ? and " + DATATYPE + " = ? and " + RESOURCEORCODE + " = ? and " + CHECKUPNO + " = ? ",
                new String[]{phrCode, "0", orgCode, RHid}, READ_STATE + " desc, " + CHECKUPDATE + " desc", null);
        if (null == listObj || listObj.size() == 0) {
            Log.i("FT_RH","[ReportHygeaSQLite] - getReportHygeaObjectFromDB() list is null!");
            return null;
        }
        Log.i("FT_RH","[ReportHygeaSQLite] - getReportHygeaObjectFromDB() list is null!");
        Log.i("FT_RH","[ReportHygeaSQLite] - list.size():" + listObj.size());
        // With several matches, the first after sorting by readState and then checkupDate, both
        // descending, is returned.
        return listObj.get(0);
    }
}
