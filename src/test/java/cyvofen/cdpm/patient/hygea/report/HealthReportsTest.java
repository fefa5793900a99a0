/*
 * Drives the health-report screens under Robolectric against a server that lives for the whole
 * test run, with report data seeded through ProfileData. Before each test, login makes a new
 * mobile number from a counter, logs in with it and injects the two report services into services.
 * report builds a checkup report with one department, one glucose category and one item, varied by
 * number, date, value, anomaly flag and conclusion. The tests cover getting reports by mobile
 * number and real name, refusing a bad name, listing, opening and comparing two reports, the
 * analysis items list, and mailing a report. shows searches a view tree for text.
 */
package cyvofen.cdpm.patient.hygea.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.DepOrder;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportCategory;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.personalinformation.ProfileTests;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.hygea.report.ReportHygeaContrastService;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.cdpm.patient.hygea.reportContrast.ReportContrastActivity;
import cyvofen.cdpm.patient.hygea.reportContrast.SelectReportActivity;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.ProfileData;

/** Health reports: got from the checkup centre by mobile number, listed, compared and sent by mail. */
@RunWith(RobolectricTestRunner.class)
public class HealthReportsTest {

    /**
     * Static so it keeps counting across test instances, since JUnit makes a new instance for each
     * test.
     */
    private static int tests;

    /** Each test has its own user, since the stand-in lives as long as the test run. */
    private String mobile;

    private String userId;

    /**
     * A separate holder for the injected services, so initService fills just these two fields.
     */
    static class Services {
        @ServiceInject
        ReportHygeaService report;
        @ServiceInject
        ReportHygeaContrastService contrast;
    }

    private final Services services = new Services();

    @Before
    public void login() {
        // The counter fills the last two digits, so the third test gets 13900070203; past 99 the
        // format widens, and the number gains a digit.
        mobile = String.format("139000702%02d", ++tests);
        // The returned id is used later to read this member's reports and mails on the server.
        userId = ProfileTests.login(mobile, "secret13");
        // Fills the @ServiceInject fields of services rather than of the test itself.
        XKBaseApplication.initService(services);
    }

    /**
     * Package-private so other tests can seed reports. Each call builds new mutable lists, so no
     * two reports share a list.
     */
    static CheckupPhysicalReport report(String no, String date, String glucose, String glucoseFlag, String conclusion) {
        CheckItem item = new CheckItem();
        item.setItemName("空腹血糖");
        item.setItemValue(glucose);
        item.setUnit("mmol/L");
        item.setScope("3.9-6.1");
        item.setAnomalyFlag(glucoseFlag);
        ReportCategory category = new ReportCategory();
        category.setCategoryCode("GLU");
        category.setCategoryName("血糖");
        // The category takes the item's anomaly flag, so both read as abnormal or both as normal.
        category.setAnomalyFlag(glucoseFlag);
        category.setItemlist(new ArrayList<>(Arrays.asList(item)));
        DepOrder dep = new DepOrder();
        dep.setDepCode("LAB");
        dep.setDepName("检验科");
        dep.setReportCategoryList(new ArrayList<>(Arrays.asList(category)));
        ReportResult result = new ReportResult();
        result.setDocConclusion(conclusion);
        result.setDocAdvice("控制饮食");
        CheckupPhysicalReport report = new CheckupPhysicalReport();
        report.setCheckupNo(no);
        report.setCheckupDate(date);
        report.setResourceOrgCode("ORG1");
        report.setResourceOrgName("体检中心");
        report.setCheckupTitle("年度体检");
        report.setDepOrderList(new ArrayList<>(Arrays.asList(dep)));
        report.setReportResult(result);
        return report;
    }

    @Test
    public void aReportIsGotByMobileNumber() throws Exception {
        ProfileData.of(AppHarness.server()).addCentreReport(mobile, "张三", report("R1", "2024-05-01", "7.2", "1", "血糖偏高"));

        // the report screen's check of the account's mobile number (nothing in the app starts it: run here)
        HygeaReportActivity reports = Robolectric.buildActivity(HygeaReportActivity.class).setup().get();
        // The check runs on its own thread; its result is read from the intent it starts, allowing
        // 15000 ms.
        new Thread(new ValidateMobileThread(reports)).start();
        Intent intent = Screens.nextStarted(15000);
        // isValidated true together with this user's number means the account's number matched.
        assertTrue(intent.getBooleanExtra("isValidated", false));
        assertEquals(mobile, intent.getStringExtra("mobileNumber"));
        final AssociatedReportActivity associated = Screens.open(intent);
        ((EditText) associated.findViewById(R.id.real_name)).setText("张三");
        associated.findViewById(R.id.get_report).performClick();
        // After get_report a dialog appears; its negative button is pressed and the screen is
        // expected to finish.
        ProfileTests.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ProfileTests.waitFor(() -> associated.isFinishing());
        // The member now holds exactly the one seeded report.
        assertEquals(1, ProfileData.of(AppHarness.server()).member(userId).reports.size());
    }

    @Test
    public void aNameOfTheLiteralNullIsRefused() {
        ProfileData.of(AppHarness.server()).addCentreReport(mobile, "李四", report("R9", "2024-05-01", "5.0", "0", "正常"));
        // Opened directly with the extras the validation step puts on its intent, so the mobile
        // check is not run.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssociatedReportActivity.class)
                .putExtra("isValidated", true).putExtra("mobileNumber", mobile).putExtra("action", 0);
        AssociatedReportActivity associated = Robolectric.buildActivity(AssociatedReportActivity.class, intent).setup().get();
        ((EditText) associated.findViewById(R.id.real_name)).setText("null");
        associated.findViewById(R.id.get_report).performClick();
        // The four-letter text is refused with a toast, and the member still holds no report.
        assertEquals("真实姓名不合法", ShadowToast.getTextOfLatestToast());
        assertTrue(ProfileData.of(AppHarness.server()).member(userId).reports.isEmpty());
    }

    /** Whether some text view under root shows the text. */
    public static boolean shows(View root, String text) {
        // A TextView matches when its text contains the wanted text, not only when it equals it.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        // Searches the children depth-first, stopping at the first match.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void reportsAreListedOpenedAndTwoCompared() throws Exception {
        ProfileData data = ProfileData.of(AppHarness.server());
        data.addCentreReport(mobile, "张三", report("R1", "2023-05-01 08:00:00", "5.0", "0", "正常"));
        data.addCentreReport(mobile, "张三", report("R2", "2024-05-01 08:00:00", "7.2", "1", "血糖偏高"));
        // The service must match this number and name before the list can show the reports.
        assertTrue(services.report.matchUserCheckupReport(mobile, "张三"));

        final HygeaReportActivity reports = Robolectric.buildActivity(HygeaReportActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) reports.findViewById(R.id.reportList)).getRefreshableView();
        ProfileTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3); // the header and two reports
        // Position 1 skips the header row at position 0.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("体检中心", ((TextView) row.findViewById(R.id.report_opt_org)).getText().toString());
        row.findViewById(R.id.report_item).performClick();
        final ReportDetailActivity detail = Screens.open(Screens.nextStarted(15000));
        final View compare = detail.findViewById(R.id.button2);
        ProfileTests.waitFor(() -> compare.getVisibility() == View.VISIBLE); // the report is fetched first
        assertFalse(detail.isFinishing());
        // The opened report's conclusion is shown somewhere on the detail screen.
        assertTrue(shows(detail.getWindow().getDecorView(), "血糖偏高"));
        Screens.show(detail);

        compare.performClick();
        final SelectReportActivity select = Screens.open(Screens.nextStarted(5000));
        select.findViewById(R.id.button2).performClick(); // both reports are chosen at first
        final ReportContrastActivity contrast = Screens.open(Screens.nextStarted(15000));
        contrast.findViewById(R.id.btn_all_item).performClick(); // the conclusions' tab
        ProfileTests.waitFor(() -> contrast.findViewById(R.id.report_contrast_report_conclusion_listview) != null);
        ListView conclusions = (ListView) contrast.findViewById(R.id.report_contrast_report_conclusion_listview);
        // Two conclusions, one for each compared report.
        assertEquals(2, conclusions.getAdapter().getCount());
        // Row 0 is expected to hold the later report, so conclusions run newest first.
        View latest = conclusions.getAdapter().getView(0, null, conclusions);
        // The row shows a formatted date, not the raw checkup time string.
        assertEquals("2024年5月1日", ((TextView) latest.findViewById(R.id.report_conclusion_date)).getText().toString());
        assertEquals("血糖偏高", ((TextView) latest.findViewById(R.id.report_conclusion_content)).getText().toString());
        Screens.show(contrast);

        detail.findViewById(R.id.btn_all_item).performClick(); // the all-items tab heads each category with its counts
        // Waits until the item name appears on the detail screen after the tab switch.
        ProfileTests.waitFor(() -> shows(detail.getWindow().getDecorView(), "空腹血糖"));
    }

    /** The report page's entry to the analysis items is hidden by the page in both of its branches: the screen is opened itself. */
    @Test
    public void analysisItemsAreListedByGroupAndOneIsBrowsed() throws Exception {
        final cyvofen.cdpm.patient.hygea.analysis.AnalysisItemsListActiviy analysis =
                Robolectric.buildActivity(cyvofen.cdpm.patient.hygea.analysis.AnalysisItemsListActiviy.class).setup().get();
        final ListView items = (ListView) analysis.findViewById(R.id.analysis_list);
        // The adapter is set only once the items have arrived.
        ProfileTests.waitFor(() -> items.getAdapter() != null);
        assertEquals(6, items.getAdapter().getCount()); // two groups of two, each after its separator
        // Position 4 is a row of the second group; the browser is expected to open the GLU page.
        items.performItemClick(null, 4, 4);
        Intent browse = Screens.nextStarted(5000);
        assertEquals(cyvofen.cdpm.patient.hygea.analysis.AnalysisItemsBrowser.class.getName(), browse.getComponent().getClassName());
        // The URL is built from the harness server's address.
        assertEquals(AppHarness.server().address() + "/profile/analysis/GLU", browse.getStringExtra("url"));
        // Only the presence of encryptedContent is checked, not its value.
        assertNotNull(browse.getStringExtra("encryptedContent"));
    }

    @Test
    public void theWaitForAnalysisItemsEndsWhenNoneCome() throws Exception {
        // none kept from an earlier test either
        cyvofen.service.common.SerializableObjectToFileHelper.getInstance(RuntimeEnvironment.getApplication()).deletExistFile("AnalysisItem");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen cannot fetch, and with the cache file deleted it has
        // no kept items either.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cyvofen.cdpm.patient.hygea.analysis.AnalysisItemsListActiviy analysis =
                Robolectric.buildActivity(cyvofen.cdpm.patient.hygea.analysis.AnalysisItemsListActiviy.class).setup().get();
        // A dialog shows at once; the wait ends once it is dismissed, and the list is expected to
        // have no adapter.
        assertNotNull(ShadowDialog.getLatestDialog());
        ProfileTests.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, ((ListView) analysis.findViewById(R.id.analysis_list)).getAdapter());
    }

    @Test
    public void aReportIsSentByMail() throws Exception {
        // Only reportNo is passed; the mail is recorded on the server for the logged-in member.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SendEmailActivity.class).putExtra("reportNo", "R1");
        final SendEmailActivity activity = Robolectric.buildActivity(SendEmailActivity.class, open).setup().get();
        EditText address = (EditText) activity.findViewById(R.id.address);
        address.setText("zhang@");
        activity.findViewById(R.id.send).performClick();
        // An address with nothing after the at sign is refused with a toast, and nothing is sent.
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());

        address.setText("zhang@example.com");
        activity.findViewById(R.id.send).performClick();
        // A valid address finishes the screen and shows the sent toast.
        ProfileTests.waitFor(() -> activity.isFinishing());
        assertEquals("报告已发送，请到邮箱查收", ShadowToast.getTextOfLatestToast());
        List<String> mails = ProfileData.of(AppHarness.server()).member(userId).mails;
        assertEquals(1, mails.size());
        // The recorded mail starts with the address followed by a bar; the rest is not checked.
        assertTrue(mails.get(0).startsWith("zhang@example.com|"));
    }
}
