/*
 * Checks that reports seeded on the server for a logged-in user show up on
 * CaseHistoryReportFragment and can be opened. The test seeds one follow-up report as a field map
 * and one issued ReportInfo, then follows two paths from the same page. The followVisitReport
 * entry leads to FVReportListActivity, whose row starts CommonWebViewActivity with a detail path.
 * The followUp entry leads to ReportListActivity, whose row opens ReportDetailActivity. The page
 * and both lists fill after they are shown, so each one is polled until it holds exactly one item.
 */
package cyvofen.cdpm.patient.report;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportInfo;
import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.CommonWebViewFragment;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.mine.CaseHistoryReportFragment;
import cyvofen.cdpm.patient.personalinformation.ProfileTests;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.VitalsServices;

/** The records' report lists: follow-up visit reports and the doctor's visit reports, each listed and opened. */
@RunWith(RobolectricTestRunner.class)
public class ReportListsTest {

    @Test
    public void followUpAndVisitReportsAreListedAndOpened() throws Exception {
        // Both reports below are seeded under the user id returned here.
        String userId = ProfileTests.login("13900070031", "secret31");
        VitalsServices platform = VitalsServices.of(AppHarness.server());
        Map<String, Object> visit = new LinkedHashMap<String, Object>();
        // The recordCode fv-7 is what the follow-up row's detail URL must carry, as asserted
        // further down.
        visit.put("recordCode", "fv-7");
        visit.put("recordName", "高血压随访");
        visit.put("docName", "王医生");
        platform.addFollowUpReport(userId, visit);
        ReportInfo report = new ReportInfo();
        report.setReportId(7001);
        report.setTitle("三月血压分析");
        report.setConsultantName("李顾问");
        report.setAdvices("少盐饮食，每日测量血压");
        report.setReportUrl(AppHarness.server().address() + "/report/7001.pdf");
        // Only this one report is seeded as ISSUED, so the visit list is expected to hold exactly
        // one row.
        platform.addReport(userId, report, ReportStatus.ISSUED);

        // Clearing the static left over from an earlier page means the wait below passes only
        // after this page has loaded its own count.
        CaseHistoryReportFragment.followVisitReport = null; // the page's count of them, kept statically
        final ProfileTests.PageHost page = ProfileTests.showPage(CaseHistoryReportFragment.class);
        Screens.waitFor(() -> CaseHistoryReportFragment.followVisitReport != null
                && CaseHistoryReportFragment.followVisitReport.getFollowUpCount() == 1, 15000);

        page.findViewById(R.id.followVisitReport).performClick();
        // The click only starts an intent, so the activity is built from that intent here before
        // its views are searched.
        FVReportListActivity followUps = Screens.open(Screens.nextStarted(5000));
        final ListView followUpList = (ListView) followUps.findViewById(R.id.report_listview);
        Screens.waitFor(() -> followUpList.getAdapter() != null && followUpList.getAdapter().getCount() == 1, 15000);
        // The row is built straight from the adapter with no convert view, so its text is what the
        // adapter bound for position 0, without needing a laid-out list.
        View row = followUpList.getAdapter().getView(0, null, followUpList);
        assertEquals("高血压随访", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("王医生", ((TextView) row.findViewById(R.id.user)).getText().toString());
        row.findViewById(R.id.relativelayout_report).performClick();
        Intent detail = Screens.nextStarted(5000);
        assertEquals(CommonWebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The web page is addressed by a relative path whose reportId is the seeded recordCode
        // fv-7, not a numeric id.
        assertEquals("/patient/followUp/reportDetail?reportId=fv-7", detail.getStringExtra(CommonWebViewFragment.WEB_URI));

        // The page from above is still shown, so its second entry can be clicked without showing
        // it again.
        page.findViewById(R.id.followUp).performClick();
        ReportListActivity visits = Screens.open(Screens.nextStarted(5000));
        final ListView visitList = (ListView) visits.findViewById(R.id.report_listview);
        Screens.waitFor(() -> visitList.getAdapter() != null && visitList.getAdapter().getCount() == 1, 15000);
        row = visitList.getAdapter().getView(0, null, visitList);
        assertEquals("三月血压分析", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.relativelayout_report).performClick();
        // Unlike the follow-up row, a visit report opens the native ReportDetailActivity, whose
        // fields must match the seeded title, consultant name and advices.
        ReportDetailActivity opened = Screens.open(Screens.nextStarted(5000));
        assertEquals("三月血压分析", ((TextView) opened.findViewById(R.id.reportdetail_title)).getText().toString());
        assertEquals("李顾问", ((TextView) opened.findViewById(R.id.reportdetail_name)).getText().toString());
        assertEquals("少盐饮食，每日测量血压", ((TextView) opened.findViewById(R.id.reportdetail_content)).getText().toString());
    }
}
