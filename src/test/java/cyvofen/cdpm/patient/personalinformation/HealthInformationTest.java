package cyvofen.cdpm.patient.personalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyRecordDetail;
import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyType;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodPressureTarget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cyvofen.cdpm.patient.R;
import cyvofen.service.FoundationTestApplication;
import cyvofen.test.AppHarness;
import standin.platform.ProfileData;

/** Allergy history and control targets, through their screens and the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FoundationTestApplication.class)
public class HealthInformationTest {

    private static final String MOBILE = "13900000012";

    private String userId;

    @Before
    public void login() {
        userId = ProfileTests.login(MOBILE, "secret12");
    }

    private ProfileData.Member member() {
        return ProfileData.of(AppHarness.server()).member(userId);
    }

    @Test
    public void allergyIsAddedSyncedAndListed() throws Exception {
        final AllergyHistoryActivity list = Robolectric.buildActivity(AllergyHistoryActivity.class).setup().get();
        list.findViewById(R.id.button2).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AllergyHistoryUpdateActivity.class.getName(), add.getComponent().getClassName());

        final AllergyHistoryUpdateActivity update = Robolectric.buildActivity(AllergyHistoryUpdateActivity.class, add).setup().get();
        ((RadioButton) update.findViewById(R.id.foodAllergicRadioButton)).setChecked(true);
        ((EditText) update.findViewById(R.id.allergySourceEditText)).setText("花生");
        ((EditText) update.findViewById(R.id.allergySymptomEditText)).setText("皮疹");
        ((TextView) update.findViewById(R.id.allergyTimeTextView)).setText("2020/03/05");
        update.findViewById(R.id.button2).performClick();
        ProfileTests.waitFor(() -> update.isFinishing());

        assertEquals(1, member().allergies.size());
        AllergyRecordDetail stored = member().allergies.values().iterator().next();
        assertEquals(AllergyType.FOOD, stored.getIAllergyType());
        assertEquals("花生", stored.getAllergySource());
        assertEquals("2020-03-05 00:00:00", stored.getFindTime());

        shadowOf(list).receiveResult(add, AllergyHistoryActivity.UPDATEINFO, update.getIntent());
        final ListView listView = (ListView) list.findViewById(R.id.allergyHistoryListView);
        ProfileTests.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1);
    }

    @Test
    public void anAllergyWithoutSourceIsNotSaved() {
        AllergyHistoryUpdateActivity update = Robolectric.buildActivity(AllergyHistoryUpdateActivity.class).setup().get();
        ((RadioButton) update.findViewById(R.id.drugAllergicRadioButton)).setChecked(true);
        update.findViewById(R.id.button2).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(update.isFinishing());
        assertTrue(member().allergies.isEmpty());
    }

    @Test
    public void controlTargetsComeFromThePlatform() throws Exception {
        BloodPressureTarget target = new BloodPressureTarget();
        target.setTargetId(ProfileData.of(AppHarness.server()).nextId());
        target.setSystolicPressureMin((short) 90);
        target.setSystolicPressureMax((short) 130);
        target.setDiastolicPressureMin((short) 60);
        target.setDiastolicPressureMax((short) 85);
        target.setEffectiveTime("2024-01-02 00:00:00");
        target.setPersonPhrCode(userId);
        member().pressureTargets.add(0, target);

        final ControlTargetActivity activity = Robolectric.buildActivity(ControlTargetActivity.class).setup().get();
        final TextView systolic = (TextView) activity.findViewById(R.id.systolicPressureTextView);
        ProfileTests.waitFor(() -> systolic.getText().toString().startsWith("收缩压"));
        assertEquals("收缩压（高压）90-130", systolic.getText().toString());
        assertEquals("舒张压（低压）60-85", ((TextView) activity.findViewById(R.id.diastolicPressureTextView)).getText().toString());
        assertEquals("当前控制目标（生效日期：2024/01/02）", ((TextView) activity.findViewById(R.id.bpGoalTitleTextView)).getText().toString());
        // no blood-sugar target on the platform
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bgGoalNodata).getVisibility());
    }
}
