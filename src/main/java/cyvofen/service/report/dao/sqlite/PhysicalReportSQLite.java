/*
 * SQLite store for physical-exam reports in a single table of text columns in the user database
 * category, read and written per PHR code through the XKBaseSQLiteSupport helpers. There are two
 * write paths. setReportList deletes any row with the same org code and serial number before
 * inserting, while setReportListAllIn upserts keyed on file number, so rows written by one path
 * are not deduplicated by the other path's key.
 */
package cyvofen.service.report.dao.sqlite;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.report.PhysicalReportObject;
import cyvofen.service.report.dao.PhysicalReportDao;

/**
 * 安卓本地化管理的类。
 */
public class PhysicalReportSQLite extends XKBaseSQLiteSupport implements PhysicalReportDao {

    private static final String REPORT_TABLE_NAME = "physicalReportObjectTable";

    private static final String FILENUM = "fileNum"; //文件编号
    private static final String CHECKUPSERIALNUM = "checkupSerialNum"; //流水号
    private static final String PERSONNAME = "personName"; //姓名
    private static final String GENDERCODE = "genderCode"; //性别
    private static final String BIRTHDAY = "birthday";  //生日
    private static final String REPORTCONCLUTION = "reportConclution"; //报告结论
    private static final String REPORTURL = "reportUrl"; //报告地址
    private static final String ORGCODE = "orgCode";  //机构代码
    private static final String ORGNAME = "orgName";  //机构名称
    private static final String REPORTGENEDATE = "reportGeneDate"; //生成报告日期
    private static final String PERSONPHRCODE = "personPhrCode"; //病人的phrCode
    private static final String ISNEW = "isNew"; //是否是新报告

    /**
     * Every column is varchar, so the DESC sort on reportGeneDate is a text sort. It follows date
     * order only when all dates share one fixed-width format such as yyyy-MM-dd.
     */
    public static final String CREATE_PHYSICAL_REPORT_TABLE = "CREATE TABLE "
            + REPORT_TABLE_NAME + "("
            + FILENUM + " varchar,"
            + CHECKUPSERIALNUM + " varchar,"
            + PERSONNAME + " varchar,"
            + GENDERCODE + " varchar,"
            + BIRTHDAY + " varchar,"
            + REPORTCONCLUTION + " varchar,"
            + REPORTURL + " varchar,"
            + ORGCODE + " varchar,"
            + ORGNAME + " varchar,"
            + REPORTGENEDATE + " varchar,"
            + PERSONPHRCODE + " varchar,"
            + ISNEW + " varchar"
            + ")";

    public PhysicalReportSQLite() {
        super(DatabaseCategory.USER);
    }

    @Override
    public List<PhysicalReportObject> getReportList(String phrCode) {
        List<PhysicalReportObject> reportObjects = select(phrCode, PhysicalReportObject.class, REPORT_TABLE_NAME,
                null, null, null, REPORTGENEDATE + " DESC", null);
        // An empty result is turned into null, so callers must check for null rather than for an
        // empty list.
        if (reportObjects == null || reportObjects.isEmpty()) {
            reportObjects = null;
        }
        return reportObjects;
    }

    @Override
    public void setReportList(String phrCode, List<PhysicalReportObject> reportList) {
        // reportList must not be null, because the loop dereferences it directly.
        for (PhysicalReportObject po : reportList) {
            // Without a phrCode the plain delete is used, otherwise deleteObject scoped to that
            // code. Either way the delete runs before the insert, so re-sending a report with the
            // same org code and serial number replaces its row instead of adding a second one.
            if (phrCode == null) {
                delete(REPORT_TABLE_NAME, " " + ORGCODE + " = ? AND " + CHECKUPSERIALNUM + " = ?", po.getOrgCode(), po.getCheckupSerialNum());
            } else {
                deleteObject(phrCode, REPORT_TABLE_NAME, " " + ORGCODE + " = ? AND " + CHECKUPSERIALNUM + " = ?", po.getOrgCode(), po.getCheckupSerialNum());
            }

            insert(phrCode, REPORT_TABLE_NAME, po);
        }
    }

    @Override
    public void setReportListAllIn(String phrCode, List<PhysicalReportObject> reportList) {
        for (PhysicalReportObject reportObject : reportList) {
            // Rows are matched on fileNum, in phrCode's database when one is given.
            insertOrUpdate(phrCode, REPORT_TABLE_NAME, reportObject, FILENUM);
        }
    }

    @Override
    public PhysicalReportObject getReport(String phrCode, String checkupSerialNum, String orgCode) {
        // No sort order is given, so if several rows share the serial number and org code, the
        // database decides which one comes first.
        List<PhysicalReportObject> objects = select(phrCode, PhysicalReportObject.class, REPORT_TABLE_NAME,
                null, CHECKUPSERIALNUM + " = ? AND " + ORGCODE + " = ?", new String[]{checkupSerialNum, orgCode}, null, null);
        return objects != null && !objects.isEmpty() ? objects.get(0) : null;
    }

    @Override
    public int countReport(String phrCode) {
        // Counts by loading every row for the code and taking the list size, and a null or empty
        // result gives 0.
        List<PhysicalReportObject> reportObjects = select(phrCode, PhysicalReportObject.class, REPORT_TABLE_NAME,
                null, null, null, null, null);
        return reportObjects != null && !reportObjects.isEmpty() ? reportObjects.size() : 0;
    }
}
