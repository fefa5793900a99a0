/*
 * SQLite store for reports that carry status and isNew flags, kept in one text-column table in the
 * user database category. Some methods take a phrCode and pass it to the XKBaseSQLiteSupport
 * helpers, while the others call overloads without one. Batch writes set status and the isNew flag
 * themselves. Reads filter by status and return rows newest first by reportTime, or return the
 * first match or a count.
 */
package cyvofen.service.report.dao.sqlite;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.report.ReportObject;
import cyvofen.service.report.dao.ReportDao;
import cyvofen.service.report.support.ReportSupport;

/**
 * 安卓本地化管理的类。
 */
public class ReportSQLite extends XKBaseSQLiteSupport implements ReportDao {

    private static final String REPORT_TABLE_NAME = "reportObjectTable";

    private static final String REPORTID = "reportId";
    private static final String PRODUCTCODE = "productCode";
    private static final String CONSULTANTID = "consultantId";
    private static final String CONSULTANTNAME = "consultantName";
    private static final String TITLE = "title";
    private static final String ADVICES = "advices";
    private static final String REPORTURL = "reportUrl";
    private static final String STARTTIME = "startTime";
    private static final String ENDTIME = "endTime";
    private static final String REPORTTIME = "reportTime";
    private static final String CREATETIME = "createTime";
    private static final String OPTTIME = "optTime";
    private static final String STATUS = "status";
    private static final String ISNEW = "isNew";


    /**
     * Status and isNew are stored as text, and the queries below compare status with strings such
     * as "1" and isNew with the text "true".
     */
    public static final String CREATE_REPORT_TABLE = "CREATE TABLE "
            + REPORT_TABLE_NAME + "("
            + REPORTID + " varchar,"
            + PRODUCTCODE + " varchar,"
            + CONSULTANTID + " varchar,"
            + CONSULTANTNAME + " varchar," + TITLE + " varchar,"
            + ADVICES + " varchar,"
            + REPORTURL + " varchar,"
            + STARTTIME + " varchar,"
            + ENDTIME + " varchar,"
            + REPORTTIME + " varchar,"
            + CREATETIME + " varchar,"
            + OPTTIME + " varchar,"
            + STATUS + " varchar,"
            + ISNEW + " varchar"
            + ")";

    /**
     * Drops the table only if it exists, so running it on a fresh database does not fail.
     */
    public static final String DROP_REPORT_TABLE = "DROP TABLE IF EXISTS "
            + REPORT_TABLE_NAME;

    public ReportSQLite() {
        super(DatabaseCategory.USER);
    }

    @Override
    public List<ReportObject> getReportList(String status) {
        List<ReportObject> reportObjects = select(ReportObject.class,
                REPORT_TABLE_NAME, null, STATUS + " = ?", new String[]{status},
                REPORTTIME + " DESC", null);
        // An empty result becomes null rather than an empty list.
        if (reportObjects == null || reportObjects.isEmpty()) {
            reportObjects = null;
        }
        return reportObjects;
    }

    @Override
    public void setReportList(String phrCode, List<ReportObject> reportList) {
        for (ReportObject report : reportList) {
            // Concatenating with "" turns the id into a String whatever its declared type, and a
            // null reference becomes the text "null".
            ReportObject objectcheck = getReportById(phrCode, report.getReportId() + "");
            // Only a report that is not yet stored, or one stored with status "0", is written. An
            // existing row with any other status, such as "3", is left untouched, so a batch never
            // overwrites it.
            if ((objectcheck == null) || "0".equals(objectcheck.getStatus())) {
                report.setStatus("1");

                long dvalue = ReportSupport.getBeforeDate(30);//30天之前的报告显示为" 需翻阅" 记为old
                long val = report.getReportTime();
                // A report time equal to the cutoff counts as new: with a cutoff of 1000, a time
                // of 1000 is new and 999 is old.
                if (val >= dvalue) {
                    report.setNew(true);
                } else {
                    report.setNew(false);
                }
                insertOrUpdate(phrCode, REPORT_TABLE_NAME, report, REPORTID);
            }
        }
    }

    @Override
    public void setReportList(ReportObject report) {
        // Writes the object as given, keyed on reportId, without setting status or isNew as the
        // batch method does.
        insertOrUpdate(REPORT_TABLE_NAME, report, REPORTID);
    }

    @Override
    public ReportObject getReportById(String phrCode, String id) {
        List<ReportObject> objects = select(phrCode, ReportObject.class, REPORT_TABLE_NAME,
                null, REPORTID + " = ?", new String[]{id}, null, null);
        return objects != null && !objects.isEmpty() ? objects.get(0) : null;
    }

    @Override
    public ReportObject getReport(String title) {
        // Several rows can share a title, and the DESC sort makes the one with the latest
        // reportTime win.
        List<ReportObject> objects = select(ReportObject.class, REPORT_TABLE_NAME,
                null, TITLE + " = ?", new String[]{title}, REPORTTIME + " DESC", null);
        return (objects != null && !objects.isEmpty() && objects.size() != 0) ? objects.get(0) : null;
    }


    @Override
    public List<ReportObject> getReportList(String phrCode, String status) {
        List<ReportObject> reportObjects = select(phrCode, ReportObject.class, REPORT_TABLE_NAME,
                null, STATUS + " = ?", new String[]{status}, REPORTTIME + " DESC", null);
        if (reportObjects == null || reportObjects.isEmpty()) {
            reportObjects = null;
        }
        return reportObjects;
    }

    @Override
    public void updateNewMark(ReportObject report) {
        update(REPORT_TABLE_NAME, report, REPORTID);
    }

    @Override
    public int getNewReportCount(String phrCode, String status) {
        // IS with the text "true" matches only rows whose isNew holds exactly that text, so rows
        // where it is NULL are not counted. The count comes from loading every matching row and
        // taking the list size.
        List<ReportObject> reportObjects = select(phrCode, ReportObject.class, REPORT_TABLE_NAME,
                null, STATUS + " = ? and " + ISNEW + " is ? ", new String[]{status, "true"}, null, null);
        return reportObjects != null && !reportObjects.isEmpty() ? reportObjects.size() : 0;
    }

    @Override
    public ReportObject getNewReport(String phrCode) {
        // Status is fixed to "1" here, and the DESC sort makes the first row the newest new
        // report; the method returns null when there is none.
        List<ReportObject> objects = select(phrCode, ReportObject.class, REPORT_TABLE_NAME,
                null, STATUS + " = ? and " + ISNEW + " is ? ", new String[]{"1", "true"}, REPORTTIME + " DESC", null);
        return objects != null && !objects.isEmpty() ? objects.get(0) : null;
    }

    @Override
    public void updateNewMark(String phrCode, ReportObject report) {
        update(phrCode, REPORT_TABLE_NAME, report, REPORTID);
    }

    @Override
    public int countReport(String phrCode) {
        // Counts only rows with status "1" by loading them all and taking the size, and the sort
        // does not change the count.
        List<ReportObject> reportObjects = select(phrCode, ReportObject.class, REPORT_TABLE_NAME,
                null, STATUS + " = ? ", new String[]{"1"}, REPORTTIME + " DESC", null);
        return reportObjects != null && !reportObjects.isEmpty() ? reportObjects.size() : 0;
    }


}
