/*
 * Keeps a local store of check-up reports in step with the server and answers queries from that
 * store. onUpdate pulls the list over Thrift, keeps the first report for each organisation code
 * and serial number pair, and writes the result to the DAO; the read methods consult only the DAO.
 * countNewReport reads the store, triggers update, then reads it again to work out how many
 * reports are new.
 */
package cyvofen.service.report.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.report.PhysicalReportObject;
import cyvofen.service.report.PhysicalReportService;
import cyvofen.service.report.dao.PhysicalReportDao;
import cyvofen.service.report.rpc.thrift.PhysicalReportThrift;

public class PhysicalReportSupport extends XKRelativeSupport implements PhysicalReportService {
    @DaoInject
    private PhysicalReportDao reportDao;

    private PhysicalReportThrift reportRPC = new PhysicalReportThrift();

    @Override
    protected JsonObject onUpdate(String id) {
        String userId = XKBaseThriftSupport.getUserId();
        // Nothing is fetched or written when no user id is set.
        if (!TextUtils.isEmpty(userId)) {
            List<PhysicalReportObject> reportList = reportRPC.getReportList(id);
            // A null or empty server result leaves the stored list untouched.
            if (reportList == null || reportList.size() == 0) {
            } else {
                List<PhysicalReportObject> rptList = new ArrayList<PhysicalReportObject>();
                // Reset to true after each comparison so that one duplicate does not block later
                // items.
                boolean add = true;
                Iterator<PhysicalReportObject> iterator = reportList.iterator();
                while (iterator.hasNext()) {
                    PhysicalReportObject next = iterator.next();
                    if (rptList.size() == 0) {
                        rptList.add(next);
                    } else {
                        // The inner loop scans every kept report; a match on both orgCode and
                        // checkupSerialNum drops the incoming one, so for A/1, A/1, B/1 the kept
                        // list is A/1, B/1.
                        Iterator<PhysicalReportObject> iterator2 = rptList.iterator();
                        while (iterator2.hasNext()) {
                            PhysicalReportObject innerItem = iterator2.next();
                            if (innerItem.getOrgCode().equals(next.getOrgCode())
                                    && innerItem.getCheckupSerialNum().equals(
                                    next.getCheckupSerialNum())) {
                                add = false;
                            }
                        }
                        if (add) {
                            rptList.add(next);
                        }
                        add = true;
                    }
                }
                if (reportList != null && reportList.size() > 0) {
                    reportDao.setReportList(id, rptList);
                }
            }
        }
        return null;
    }

    @Override
    protected JsonObject onCommit() {
        return null;
    }

    @Override
    public List<PhysicalReportObject> getReportList(String id) {
        return reportDao.getReportList(id);

    }

    @Override
    public int countReport(String phrCode) {
        return reportDao.countReport(phrCode);
    }

    @Override
    public PhysicalReportObject getReport(String phrCode, String checkupSerialNum, String orgCode) {
        return reportDao.getReport(phrCode, checkupSerialNum, orgCode);
    }

    @Override
    public int countNewReport(String id) {
        int unRead = 0;
        // Counts reports already stored and still flagged new, before refreshing.
        List<PhysicalReportObject> reportList = getReportList(id);
        Iterator<PhysicalReportObject> iterator = reportList.iterator();
        while (iterator.hasNext()) {
            PhysicalReportObject item = iterator.next();
            if (item.isNew()) {
                unRead++;
            }
        }
        List<PhysicalReportObject> newReportList = null;
        // 再次调用接口获取新报告
        super.update();
        newReportList = getReportList(id);
        // Newly arrived reports plus those still unread: with 5 stored, 2 of them new, and 7 after
        // the update, the result is 7 - 5 + 2 = 4.
        int count = newReportList.size() - reportList.size() + unRead;
        return count;
    }

    @Override
    public void updateReport(String phrCode, List<PhysicalReportObject> reportList) {
        reportDao.setReportListAllIn(phrCode, reportList);

    }

}
