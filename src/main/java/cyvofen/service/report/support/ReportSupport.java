/*
 * Syncs reports from the server into a local store and serves reads, new-report counts and
 * new-flag updates from it. onUpdate and getNextTime both query ReportThrift with the search
 * window built by getDynamicSearch; onUpdate stores the ISSUED list under the PHR code, while
 * getNextTime stores the first UNDERWAY report with status "0" and returns an end time. Most list
 * and count reads filter by the status string "1", and getNextTime reads the entries stored with
 * "0".
 */
package cyvofen.service.report.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.ParamType;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;
import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportStatus;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.report.ReportObject;
import cyvofen.service.report.ReportService;
import cyvofen.service.report.dao.ReportDao;
import cyvofen.service.report.rpc.thrift.ReportThrift;

public class ReportSupport extends XKRelativeSupport implements ReportService {
    @DaoInject
    private ReportDao reportDao;

    private ReportThrift reportRPC = new ReportThrift();

    @Override
    public ReportObject getReport(String name) {
        return reportDao.getReport(name);
    }

    @Override
    public List<ReportObject> getReportList(String id) {
        return reportDao.getReportList(id, "1");
    }

    @Override
    public int countReport(String phrCode) {
        return reportDao.countReport(phrCode);
    }

    @Override
    protected JsonObject onUpdate(String phrCode) {
        String userId = XKBaseThriftSupport.getUserId();
        // Without a user id nothing is fetched; a null or empty result leaves the stored reports
        // as they were.
        if (!TextUtils.isEmpty(userId)) {
            DynamicSearch dynamicSearch = getDynamicSearch();
            List<ReportObject> reportList = reportRPC.getReportList(phrCode, ReportStatus.ISSUED,
                    dynamicSearch);
            if (reportList != null && reportList.size() > 0) {
                reportDao.setReportList(phrCode, reportList);
            }
        }
        return null;
    }


    @Override
    protected JsonObject onCommit() {
        return null;
    }

    @Override
    public ReportObject getReportById(String phrCode, String orgReportId) {
        return reportDao.getReportById(phrCode, orgReportId);
    }

    /**
     * Returns the epoch milliseconds of now moved back by before days; Calendar carries across
     * month ends, so five days before 3 March is 26 February in a non-leap year, and a negative
     * value moves forward.
     */
    public static long getBeforeDate(int before) {
        Date now = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, -before);
        now = calendar.getTime();
        return now.getTime();
    }

    @Override
    public long getNextTime() {
        // Stays 0 when no user id is set or no entry with status "0" is stored.
        long endTime = 0L;
        String userId = XKBaseThriftSupport.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            // The user id doubles as the id sent to the report query.
            String id = XKBaseThriftSupport.getUserId();
            DynamicSearch dynamicSearch = getDynamicSearch();
            List<ReportObject> underway = reportRPC.getReportList(id, ReportStatus.UNDERWAY,
                    dynamicSearch);
            if (underway != null && underway.size() > 0) {// 进行中
                // Only the first underway report is marked "0" and stored; the end time then comes
                // from the first stored "0" entry, which may be one written earlier.
                ReportObject rptObj = underway.get(0);
                rptObj.setStatus("0");
                reportDao.setReportList(rptObj);
            }
            List<ReportObject> undList = reportDao.getReportList("0");
            if (undList != null && (undList.size() > 0)) {
                ReportObject undObj = undList.get(0);
                endTime = undObj.getEndTime();
            }
        }
        return endTime;
    }

    /**
     * A new DynamicSearch is built on each call, so onUpdate and getNextTime get separate objects
     * with the same settings.
     */
    private DynamicSearch getDynamicSearch() {
        DynamicSearch dSearch = new DynamicSearch();
        dSearch.setStartPoint(0L);
        dSearch.setQueryCount(1000);
        dSearch.setDirection(SearchDirection.GREATER_THAN);
        dSearch.setParamType(ParamType.ID);
        return dSearch;
    }

    @Override
    public List<ReportObject> getReportList() {
        return reportDao.getReportList("1");
    }

    @Override
    public void updateNewMark(ReportObject report) {
        // The flag is cleared on the passed object before the DAO write, so the caller's instance
        // also reads as not new.
        report.setNew(false);
        reportDao.updateNewMark(report);
    }

    @Override
    public int countNewReport(String id) {
        return reportDao.getNewReportCount(id, "1");
    }

    @Override
    public ReportObject getNewReport() {
        return reportDao.getNewReport(null);
    }

    @Override
    public void updateNewMark(String id, ReportObject reportObject) {
        reportObject.setNew(false);
        reportDao.updateNewMark(id, reportObject);
    }

}
