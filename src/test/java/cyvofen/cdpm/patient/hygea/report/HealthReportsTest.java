package cyvofen.cdpm.patient.hygea.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckUpQueryParam;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReport;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.DepOrder;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportCategory;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.personalinformation.ProfileTests;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.FoundationTestApplication;
import cyvofen.service.hygea.report.ReportHygeaContrastService;
import cyvofen.service.hygea.report.ReportHygeaObject;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.test.AppHarness;
import standin.platform.ProfileData;

/** Health reports: got from the checkup centre by mobile number, listed, compared and sent by mail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FoundationTestApplication.class)
public class HealthReportsTest {

    private static int tests;

    /** Each test has its own user, since the stand-in lives as long as the test run. */
    private String mobile;

    private String userId;

    static class Services {
        @ServiceInject
        ReportHygeaService report;
        @ServiceInject
        ReportHygeaContrastService contrast;
    }

    private final Services services = new Services();

    @Before
    public void login() {
        mobile = String.format("139001300%02d", ++tests);
        userId = ProfileTests.login(mobile, "secret13");
        XKBaseApplication.initService(services);
    }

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
    public void aReportIsGotByMobileNumberListedAndOpened() throws Exception {
        ProfileData.of(AppHarness.server()).addCentreReport(mobile, "张三", report("R1", "2024-05-01", "7.2", "1", "血糖偏高"));

        Intent intent = new Intent().putExtra("isValidated", true).putExtra("mobileNumber", mobile).putExtra("action", 0);
        final AssociatedReportActivity associated = Robolectric.buildActivity(AssociatedReportActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AssociatedReportActivity.class)).setup().get();
        ((EditText) associated.findViewById(R.id.real_name)).setText("张三");
        associated.findViewById(R.id.get_report).performClick();
        ProfileTests.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ProfileTests.waitFor(() -> associated.isFinishing());
        assertEquals(1, ProfileData.of(AppHarness.server()).member(userId).reports.size());

        // the report list, as the report screen loads it
        ReportHygeaService service = services.report;
        assertTrue(service.updateReportList(associated, userId));
        List<ReportHygeaObject> list = service.getReportList(associated, userId);
        assertEquals(1, list.size());
        ReportHygeaObject record = list.get(0);
        assertEquals("R1", record.getCheckupNo());
        CheckupPhysicalReport detail = service.getReportDetailFromServer(associated, record);
        assertNotNull(detail);

        Intent open = new Intent(associated, ReportDetailActivity.class).putExtra("CheckupReport", detail).putExtra("mReportRecord", record);
        ReportDetailActivity activity = Robolectric.buildActivity(ReportDetailActivity.class, open).setup().get();
        ProfileTests.waitFor(() -> true);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNameOfTheLiteralNullIsRefused() {
        ProfileData.of(AppHarness.server()).addCentreReport(mobile, "李四", report("R9", "2024-05-01", "5.0", "0", "正常"));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssociatedReportActivity.class)
                .putExtra("isValidated", true).putExtra("mobileNumber", mobile).putExtra("action", 0);
        AssociatedReportActivity associated = Robolectric.buildActivity(AssociatedReportActivity.class, intent).setup().get();
        ((EditText) associated.findViewById(R.id.real_name)).setText("null");
        associated.findViewById(R.id.get_report).performClick();
        assertEquals("真实姓名不合法", ShadowToast.getTextOfLatestToast());
        assertTrue(ProfileData.of(AppHarness.server()).member(userId).reports.isEmpty());
    }

    @Test
    public void twoReportsAreComparedItemByItem() throws Exception {
        ProfileData data = ProfileData.of(AppHarness.server());
        data.addCentreReport(mobile, "张三", report("R1", "2023-05-01", "5.0", "0", "正常"));
        data.addCentreReport(mobile, "张三", report("R2", "2024-05-01", "7.2", "1", "血糖偏高"));
        assertTrue(services.report.matchUserCheckupReport(mobile, "张三"));

        List<CheckUpQueryParam> params = new ArrayList<>();
        for (String no : new String[]{"R1", "R2"}) {
            CheckUpQueryParam param = new CheckUpQueryParam();
            param.setCheckUpNO(no);
            param.setOrgCode("ORG1");
            params.add(param);
        }
        ReportContrast contrast = services.contrast.getReportContrast(userId, params);
        assertEquals(1, contrast.getCategoryContrastList().size());
        assertEquals("0", contrast.getCategoryContrastList().get(0).getItemContrastList().get(0).getAbnormalFlag());
        assertEquals("1", contrast.getCategoryContrastList().get(0).getItemContrastList().get(1).getAbnormalFlag());
        assertEquals(2, contrast.getConclusionContrastList().size());

        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cyvofen.cdpm.patient.hygea.reportContrast.ReportContrastActivity.class)
                .putExtra("contrast", contrast);
        cyvofen.cdpm.patient.hygea.reportContrast.ReportContrastActivity activity =
                Robolectric.buildActivity(cyvofen.cdpm.patient.hygea.reportContrast.ReportContrastActivity.class, open).setup().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aReportIsSentByMail() throws Exception {
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SendEmailActivity.class).putExtra("reportNo", "R1");
        final SendEmailActivity activity = Robolectric.buildActivity(SendEmailActivity.class, open).setup().get();
        EditText address = (EditText) activity.findViewById(R.id.address);
        address.setText("zhang@");
        activity.findViewById(R.id.send).performClick();
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());

        address.setText("zhang@example.com");
        activity.findViewById(R.id.send).performClick();
        ProfileTests.waitFor(() -> activity.isFinishing());
        assertEquals("报告已发送，请到邮箱查收", ShadowToast.getTextOfLatestToast());
        List<String> mails = ProfileData.of(AppHarness.server()).member(userId).mails;
        assertEquals(1, mails.size());
        assertTrue(mails.get(0).startsWith("zhang@example.com|"));
    }
}
