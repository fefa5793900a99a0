package cyvofen.service.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.healthrecord.mine.bean.FollowUpReportBean;
import cyvofen.cdpm.patient.healthrecord.mine.service.FollowUpReportService;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.rest.XKBaseRestSupport;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.service.report.bean.BloodPressureRestBean;
import cyvofen.service.report.bean.PhrFileInfoObject;
import cyvofen.test.AppHarness;

/** The blood-pressure reports and the follow-up reports that the stand-in holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @ServiceInject
    private BloodPressureReportService bloodPressureReportService;
    @ServiceInject
    private FollowUpReportService followUpReportService;
    private VitalsLogin user;

    @Before
    public void setUp() {
        // A new user per test, so the first test can expect an empty report list.
        user = VitalsLogin.newUser();
        // Fills this test's own ServiceInject fields.
        XKBaseApplication.initService(this);
    }

    @Test
    public void bloodPressureReportsOfTheUserAreListed() {
        BloodPressureRestBean request = new BloodPressureRestBean();
        request.setPhrCode(user.userId);
        assertEquals(0, bloodPressureReportService.getReportList(request).size());

        Map<String, Object> report = new LinkedHashMap<String, Object>();
        report.put("id", "bp-201");
        report.put("checkupType", "24小时动态血压");
        report.put("testTime", "2026-12-09 08:00:00");
        report.put("resourceOrgName", "社区医院");
        VitalsLogin.platform().addBloodPressureReport(user.userId, report);

        List<PhrFileInfoObject> reports = bloodPressureReportService.getReportList(request);
        assertEquals(1, reports.size());
        assertEquals("bp-201", reports.get(0).getId());
        assertEquals("社区医院", reports.get(0).getResourceOrgName());
    }

    @Test
    public void aServerAddressWithoutItsSchemeGivesNoReports() {
        // Drops the scheme, so the address becomes host and port only.
        XKBaseRestSupport.setServerAddress(AppHarness.server().address().replace("http://", ""));
        try {
            BloodPressureRestBean request = new BloodPressureRestBean();
            request.setPhrCode(user.userId);
            // With no scheme, the list is expected to be null rather than empty, which tells a
            // failed request apart from a user with no reports.
            assertNull(bloodPressureReportService.getReportList(request));
        } finally {
            // Rewrites the config and rereads it. Without this, every later test in the run would
            // keep the broken address.
            AppHarness.pointAppAtServer();
        }
    }

    @Test
    public void followUpReportsAreCountedForThePerson() {
        Map<String, Object> visit = new LinkedHashMap<String, Object>();
        visit.put("recordCode", "fv-1");
        visit.put("recordName", "高血压随访");
        VitalsLogin.platform().addFollowUpReport(user.userId, visit);
        // A copy of the same record is added twice. The count of 2 shows that duplicates are
        // counted, not merged.
        VitalsLogin.platform().addFollowUpReport(user.userId, new LinkedHashMap<String, Object>(visit));

        FollowUpReportBean request = new FollowUpReportBean();
        request.setPersonCode(user.userId);
        FollowUpReportBean answer = followUpReportService.getFollowUpReportNum(request);
        assertEquals(2, answer.getFollowUpCount());
        assertEquals("高血压随访", answer.getFollowUpReportBeans().get(0).getRecordName());

        request.setPersonCode("nobody");
        // An unknown person gives a count of 0 rather than an error.
        assertEquals(0, followUpReportService.getFollowUpReportNum(request).getFollowUpCount());
    }
}
