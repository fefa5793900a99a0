/*
 * Exercises the blood-pressure report flow of the health-records tab against the platform. The
 * first test seeds two follow-up reports and one blood-pressure report, opens the case-history
 * page and walks from the report list to the detail screen. It then checks the PDF request handed
 * to Robolectric's DownloadManager shadow. The second test opens the detail screen directly with a
 * PhrFileInfoObject extra and relies on the shadow never completing a download, so the screen's
 * own timeout must remove the request.
 */
package cyvofen.cdpm.patient.healthrecord.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.MainHRFragment;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.mine.BloodPressureReportDetailActivity;
import cyvofen.cdpm.patient.healthrecord.mine.BloodPressureReportListActivity;
import cyvofen.cdpm.patient.healthrecord.mine.CaseHistoryReportFragment;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.service.report.bean.PhrFileInfoDetailObject;
import cyvofen.service.report.bean.PhrFileInfoObject;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;

/**
 * The health-records tab of the main screen on its case-history page (the tab's monitoring page
 * throws on its blank colours, so the tab is asked for its second page, as its
 * pageIndex allows): the follow-up reports the stand-in holds are counted, and its blood-pressure
 * report opens from the list into the detail screen, which fetches the report's PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsTabTest {

    @Test
    public void caseHistoryCountsFollowUpsAndOpensTheBloodPressureReport() {
        VitalsLogin user = VitalsLogin.newUser();
        Map<String, Object> visit = new LinkedHashMap<String, Object>();
        visit.put("recordCode", "fv-7");
        visit.put("recordName", "糖尿病随访");
        VitalsLogin.platform().addFollowUpReport(user.userId, visit);
        // The same follow-up is added a second time as a copy of the map, which is why the count
        // waited for below is 2.
        VitalsLogin.platform().addFollowUpReport(user.userId, new LinkedHashMap<String, Object>(visit));
        // The report's file path is a URL on AppHarness's server; the detail screen must request
        // exactly this URL.
        String pdf = AppHarness.server().address() + "/vitals/report/bp-301.pdf";
        Map<String, Object> file = new LinkedHashMap<String, Object>();
        file.put("fileId", "301");
        file.put("personPhrCode", user.userId);
        file.put("mongodbFilePath", pdf);
        List<Map<String, Object>> files = new ArrayList<Map<String, Object>>();
        files.add(file);
        Map<String, Object> report = new LinkedHashMap<String, Object>();
        report.put("id", "bp-301");
        report.put("reportTitle", "24小时动态血压报告");
        report.put("fileInfoDetailList", files);
        VitalsLogin.platform().addBloodPressureReport(user.userId, report);

        // followVisitReport is static and can keep a value from an earlier test, so it is cleared
        // before the wait below.
        CaseHistoryReportFragment.followVisitReport = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainHRFragment) main.getFragments().get(2)).pageIndex = 1;
        // Fragment index 2 is the health-records tab; its pageIndex is set to 1 before it is
        // selected, so it opens on the case-history page.
        main.setFragmentTabAdapterChecked(2);
        Screens.waitFor(() -> CaseHistoryReportFragment.followVisitReport != null
                && CaseHistoryReportFragment.followVisitReport.getFollowUpCount() == 2, 10000);

        // The bloodPressure view is on the case-history page, so it can be found only after the
        // tab was selected above.
        main.findViewById(R.id.bloodPressure).performClick();
        BloodPressureReportListActivity list = Screens.open(Screens.nextStarted(2000));
        ListView rows = (ListView) list.findViewById(R.id.report_listview);
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 10000);
        // The row view is built from the adapter with getView, and its relativelayout_report child
        // takes the click that starts the detail activity.
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.relativelayout_report).performClick();
        // Not made visible: its top progress bar animates for as long as the download runs, and the
        // host would draw frames of it without end.
        Robolectric.buildActivity(BloodPressureReportDetailActivity.class,
                Screens.nextStarted(2000)).create().start().postCreate(null).resume().get();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download must have been enqueued, and it must be for the report's PDF URL.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(pdf, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aReportDownloadStillRunningAtItsTimeoutIsCancelled() throws Exception {
        VitalsLogin user = VitalsLogin.newUser();
        PhrFileInfoDetailObject pdf = new PhrFileInfoDetailObject();
        pdf.setFileId("302");
        pdf.setPersonPhrCode(user.userId);
        pdf.setMongodbFilePath(AppHarness.server().address() + "/vitals/report/bp-302.pdf");
        PhrFileInfoObject report = new PhrFileInfoObject();
        report.setReportTitle("24小时动态血压报告");
        report.setFileInfoDetailList(new ArrayList<PhrFileInfoDetailObject>());
        report.getFileInfoDetailList().add(pdf);
        // Opens the detail screen directly, skipping the list, with the report under the key
        // PhrFileInfoObject.class.getName().
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BloodPressureReportDetailActivity.class)
                .putExtra(PhrFileInfoObject.class.getName(), report);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // the host numbers downloads from 0, which the app takes for a refused one (a device numbers them from 1)
        downloads.enqueue(new DownloadManager.Request(Uri.parse(AppHarness.server().address() + "/vitals/report/bp-301.pdf")));
        // not made visible nor its looper idled: its progress bar animates for as long as the download runs
        Robolectric.buildActivity(BloodPressureReportDetailActivity.class, open).create().start().postCreate(null).resume();
        // The screen's request is at index 1 because the enqueue above took index 0.
        assertEquals(pdf.getMongodbFilePath(), shadowOf(shadowOf(downloads).getRequest(1)).getUri().toString());

        // the host's download manager never finishes it: the screen's 8 s timeout cancels it
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15000 ms, well past the 8 s timeout, checking every 50 ms whether the
        // request at index 1 has been removed.
        while (shadowOf(downloads).getRequest(1) != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // A request still present after the deadline means it was never cancelled.
        assertNull(shadowOf(downloads).getRequest(1));
    }
}
