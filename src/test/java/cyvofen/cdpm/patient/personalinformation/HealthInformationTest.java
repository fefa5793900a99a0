/*
 * Exercises the health-history screens (allergies, medications, diseases, family diseases, living
 * habits) and the rest-time service. Each screen test opens a list screen from the records page
 * and follows the started intent to its update screen. It fills in fields and saves, then checks
 * the record that reached the platform's profile data for this user. It also checks what the list
 * shows after the update screen's result is handed back. Validation cases click save with bad
 * input, then check the toast and that the screen stays open. Worker-thread work is awaited with
 * ProfileTests.waitFor, while other checks only idle the main looper once.
 */
package cyvofen.cdpm.patient.personalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyRecordDetail;
import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyType;
import com.cyvofen.hsplatform.rpc.thrift.personhealthmgr.resttime.RestTimeObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.test.AppHarness;
import standin.platform.ProfileData;

/** Allergy and medication histories, through their screens and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HealthInformationTest {

    /**
     * Counts the tests run so far in this class; being static, it keeps growing across test
     * instances, so each login below gets a different mobile number.
     */
    private static int tests;

    private String userId;

    @Before
    public void login() {
        // each test has its own user, since the stand-in lives as long as the test run
        userId = ProfileTests.login(String.format("139000701%02d", ++tests), "secret12");
    }

    /**
     * Looks up the logged-in user's profile record in the platform data; tests call it again after
     * each save instead of keeping an earlier result.
     */
    private ProfileData.Member member() {
        return ProfileData.of(AppHarness.server()).member(userId);
    }

    @Test
    public void allergyIsAddedSyncedAndListed() throws Exception {
        final AllergyHistoryActivity list = ProfileTests.openFromBasicInfo(R.id.button_irritability_history);
        list.findViewById(R.id.button2).performClick();
        // The add click only records the started intent; the test checks its target class and then
        // builds the update screen from it.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AllergyHistoryUpdateActivity.class.getName(), add.getComponent().getClassName());

        final AllergyHistoryUpdateActivity update = Robolectric.buildActivity(AllergyHistoryUpdateActivity.class, add).setup().get();
        ((RadioButton) update.findViewById(R.id.foodAllergicRadioButton)).setChecked(true);
        ((EditText) update.findViewById(R.id.allergySourceEditText)).setText("花生");
        ((EditText) update.findViewById(R.id.allergySymptomEditText)).setText("皮疹");
        ((TextView) update.findViewById(R.id.allergyTimeTextView)).setText("2020/03/05");
        update.findViewById(R.id.button2).performClick();
        // The save runs off the main thread, so the stored allergy is read only after the update
        // screen has finished.
        ProfileTests.waitFor(() -> update.isFinishing());

        assertEquals(1, member().allergies.size());
        AllergyRecordDetail stored = member().allergies.values().iterator().next();
        assertEquals(AllergyType.FOOD, stored.getIAllergyType());
        assertEquals("花生", stored.getAllergySource());
        // The date typed as 2020/03/05 is stored in the platform's dash-separated form with a
        // midnight time.
        assertEquals("2020-03-05 00:00:00", stored.getFindTime());

        // Delivers UPDATEINFO with the update screen's own intent; the list's adapter is then
        // expected to fill in asynchronously with the one allergy, hence the wait.
        shadowOf(list).receiveResult(add, AllergyHistoryActivity.UPDATEINFO, update.getIntent());
        final ListView listView = (ListView) list.findViewById(R.id.allergyHistoryListView);
        ProfileTests.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1);
    }

    @Test
    public void anAllergyWithoutSourceIsNotSaved() {
        // Built without an intent and without a list screen, since only the update screen's
        // validation is under test.
        AllergyHistoryUpdateActivity update = Robolectric.buildActivity(AllergyHistoryUpdateActivity.class).setup().get();
        ((RadioButton) update.findViewById(R.id.drugAllergicRadioButton)).setChecked(true);
        update.findViewById(R.id.button2).performClick();
        // Runs whatever the click posted to the main thread before checking that the screen stayed
        // open and nothing reached the platform.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(update.isFinishing());
        assertTrue(member().allergies.isEmpty());
    }

    @Test
    public void aMedicationIsAddedWithItsDatesCheckedAndListed() throws Exception {
        final PharmacyHistoryActivity list = ProfileTests.openFromBasicInfo(R.id.button_pharmacy_history);
        list.findViewById(R.id.button2).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        final PharmacyHistoryUpdateActivity update = Robolectric.buildActivity(PharmacyHistoryUpdateActivity.class, add).setup().get();
        ((EditText) update.findViewById(R.id.pharmacyNameEditText)).setText("二甲双胍");
        ((EditText) update.findViewById(R.id.pharmacyFrequencyEditText)).setText("每日两次");
        ((EditText) update.findViewById(R.id.pharmacyDosageEditText)).setText("0.5");
        ((TextView) update.findViewById(R.id.pharmacyBeginTimeTextView)).setText("2024/03/01");
        TextView stop = (TextView) update.findViewById(R.id.pharmacyEndTimeTextView);
        // An end date a month before the start date, which the first save must refuse with the
        // medicineCheckDate toast.
        stop.setText("2024/02/01");
        AppHarness.waitForToastQuiet();
        update.findViewById(R.id.button2).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(update.getString(R.string.medicineCheckDate), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());

        // With the end after the start, the same screen now saves and finishes.
        stop.setText("2024/06/01");
        AppHarness.waitForToastQuiet();
        update.findViewById(R.id.button2).performClick();
        ProfileTests.waitFor(() -> update.isFinishing());
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // the platform gave the record its id

        shadowOf(list).receiveResult(add, PharmacyHistoryActivity.UPDATEINFO, update.getIntent());
        ListView listView = (ListView) list.findViewById(R.id.pharmacyHistoryListView);
        // Here the list holds the new record straight after the result, with no wait.
        assertEquals(1, listView.getAdapter().getCount());
    }

    @Test
    public void aDiseaseIsCheckedWithItsDateSyncedAndShown() throws Exception {
        final cyvofen.cdpm.activitys.DiseaseHistoryActivity history = ProfileTests.openFromBasicInfo(R.id.button_disease_history);
        // The disease screen loads its history on a worker thread; the test polls the private
        // diseaseHistoryMap by reflection and clicks edit only once the map is set.
        final java.lang.reflect.Field loaded = cyvofen.cdpm.activitys.DiseaseHistoryActivity.class.getDeclaredField("diseaseHistoryMap");
        loaded.setAccessible(true);
        ProfileTests.waitFor(() -> loaded.get(history) != null); // the screen has its history from the platform
        history.findViewById(R.id.button2).performClick();
        Intent edit = shadowOf(history).getNextStartedActivity();
        final cyvofen.cdpm.activitys.DiseaseHistoryUpdateActivity update =
                Robolectric.buildActivity(cyvofen.cdpm.activitys.DiseaseHistoryUpdateActivity.class, edit).setup().get();
        // Only the first matching checkbox is clicked, so exactly one disease is chosen.
        update.findViewById(R.id.disease_history_item_checkbox).performClick(); // the first one: 冠状动脉疾病
        AppHarness.waitForToastQuiet();
        update.findViewById(R.id.button2).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Checking a disease without an onset date is refused with this toast, and the screen
        // stays open.
        assertEquals("请填写发病日期", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.disease_history_item_edittext_date)).setText("2019/04/05");
        update.findViewById(R.id.button2).performClick();
        ProfileTests.waitFor(() -> update.isFinishing());
        assertEquals(1, member().diseases.size());
        // The stored record carries the disease code belonging to the first checkbox.
        assertEquals("I25.101", member().diseases.get(0).getDiseaseCode());

        // Delivers the update screen's result intent with RESULT_CANCELED; the history content
        // must then be visible and list the disease.
        shadowOf(history).receiveResult(edit, android.app.Activity.RESULT_CANCELED, shadowOf(update).getResultIntent());
        assertEquals(android.view.View.VISIBLE, history.findViewById(R.id.diseasehistory_content).getVisibility());
        assertTrue(cyvofen.cdpm.patient.hygea.report.HealthReportsTest.shows(history.findViewById(R.id.diseasehistory_content), "冠状动脉疾病"));
    }

    @Test
    public void aFathersDiseaseIsAddedSyncedAndShown() throws Exception {
        final cyvofen.cdpm.activitys.FamilyDiseaseHistoryActivity history = ProfileTests.openFromBasicInfo(R.id.button_family_disease_history);
        // As with personal diseases, edit is clicked only after the history map has been loaded
        // from the platform.
        final java.lang.reflect.Field loaded = cyvofen.cdpm.activitys.FamilyDiseaseHistoryActivity.class.getDeclaredField("familyDiseaseMap");
        loaded.setAccessible(true);
        ProfileTests.waitFor(() -> loaded.get(history) != null); // the screen has its history from the platform
        history.findViewById(R.id.button2).performClick();
        Intent chooseMember = shadowOf(history).getNextStartedActivity();
        cyvofen.cdpm.activitys.FamilyMemberSelectActivity members =
                Robolectric.buildActivity(cyvofen.cdpm.activitys.FamilyMemberSelectActivity.class, chooseMember).setup().get();
        ListView relatives = (ListView) members.findViewById(R.id.family_member_select_list);
        // Clicks position 0 with no view; the member screen then starts the disease update screen
        // for that relative.
        relatives.performItemClick(null, 0, 0); // the first relative: the father
        Intent edit = shadowOf(members).getNextStartedActivity();
        final cyvofen.cdpm.activitys.DiseaseHistoryUpdateActivity update =
                Robolectric.buildActivity(cyvofen.cdpm.activitys.DiseaseHistoryUpdateActivity.class, edit).setup().get();
        update.findViewById(R.id.disease_history_item_checkbox).performClick(); // 冠状动脉疾病
        // Unlike a personal disease, no onset date is entered here and the save still succeeds.
        update.findViewById(R.id.button2).performClick();
        ProfileTests.waitFor(() -> update.isFinishing());
        assertEquals(1, member().familyDiseases.size());
        assertEquals("I25.101", member().familyDiseases.get(0).getDiseaseCode());

        // Results go back in the order the screens would close: first the update screen's result
        // to the member screen, then the member screen's own code and intent to the history
        // screen.
        shadowOf(members).receiveResult(edit, android.app.Activity.RESULT_CANCELED, shadowOf(update).getResultIntent());
        shadowOf(history).receiveResult(chooseMember, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertTrue(cyvofen.cdpm.patient.hygea.report.HealthReportsTest.shows(history.findViewById(R.id.familydiseasehistory_content), "冠状动脉疾病"));
    }

    @Test
    public void livingHabitsAreCheckedSyncedAndShown() throws Exception {
        final LivingHabitActivity habits = ProfileTests.openFromBasicInfo(R.id.button_living_habit);
        habits.findViewById(R.id.button2).performClick();
        Intent edit = shadowOf(habits).getNextStartedActivity();
        final LivingHabitUpdateActivity update = Robolectric.buildActivity(LivingHabitUpdateActivity.class, edit).setup().get();
        ((RadioButton) update.findViewById(R.id.living_habit_update_smoking_yes)).setChecked(true); // but no count given
        ((RadioButton) update.findViewById(R.id.living_habit_update_drinking_no)).setChecked(true);
        ((EditText) update.findViewById(R.id.living_habit_update_daily_movement)).setText("轻体力劳动");
        ((EditText) update.findViewById(R.id.livingHabitUpdateBedTimeEditText)).setText("22:30");
        // Smoking is set to yes with no count, so this save is refused with 请输入合理数据 and the screen
        // stays open; the toast is read without idling the looper.
        update.findViewById(R.id.button2).performClick();
        assertEquals("请输入合理数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());

        ((RadioButton) update.findViewById(R.id.living_habit_update_smoking_no)).setChecked(true);
        // Switching smoking to no removes the missing count, so the same screen now saves.
        update.findViewById(R.id.button2).performClick();
        // The bed time typed as 22:30 must reach the platform as 22:30:00, checked below together
        // with the drinking flag.
        ProfileTests.waitFor(() -> update.isFinishing());
        // both are committed in the background
        ProfileTests.waitFor(() -> member().restTime != null && "22:30:00".equals(member().restTime.getSleepTime())
                && member().lifeStyle != null && "1".equals(member().lifeStyle.getAlcoholFlag())); // "1": never drinks

        // UPDATERESTSCHEDULE with the update screen's result makes the habits screen show the new
        // bed time somewhere in its window.
        shadowOf(habits).receiveResult(edit, LivingHabitActivity.UPDATERESTSCHEDULE, shadowOf(update).getResultIntent());
        assertTrue(cyvofen.cdpm.patient.hygea.report.HealthReportsTest.shows(habits.getWindow().getDecorView(), "22:30"));
    }

    static class Services {
        @ServiceInject
        PIRestTimeService restTimeService;
    }

    @Test
    public void aScheduleAskedForOfflineIsNotReplacedByTheDefault() {
        // A schedule of the user's own is put on the platform first, so it can be told apart from
        // anything filled in by default.
        member().restTime = new RestTimeObject("06:30:00", "11:30:00", "17:30:00", "22:30:00");
        Services services = new Services();
        XKBaseApplication.initService(services);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the first getRestSchedule runs offline; the saved NetworkInfo is
        // put back right after, so later calls reach the platform.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        services.restTimeService.getRestSchedule();
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // back online, the user's own schedule is read, and the platform keeps it
        assertEquals("22:30", services.restTimeService.getRestSchedule().getSleepTime());
        // commit writes the service's schedule back; the platform still holding 22:30:00 shows the
        // offline read did not overwrite the user's schedule.
        services.restTimeService.commit();
        assertEquals("22:30:00", member().restTime.getSleepTime());
    }
}
