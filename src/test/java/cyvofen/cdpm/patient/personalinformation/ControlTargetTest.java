/*
 * Checks how the control target screen shows the blood pressure and blood sugar targets a member
 * has on the test server. Targets are pushed to the front of the member's lists, the screen is
 * opened from the basic info page, and its text views are read. A second pressure target dated
 * tomorrow then makes the screen show that target as the coming one while keeping the current one
 * below it.
 */
package cyvofen.cdpm.patient.personalinformation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodPressureTarget;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodSugarTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cyvofen.cdpm.patient.R;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.ProfileData;

/** Control targets: set on the platform (by the doctor), shown from the "资料" page, and a change shown as coming. */
@RunWith(RobolectricTestRunner.class)
public class ControlTargetTest {

    private static String text(ControlTargetActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a pressure target with fixed minimums of 90 and 60 and the given maximums; the id
     * comes from ProfileData.nextId, so each target gets its own id.
     */
    private static BloodPressureTarget pressure(String userId, int systolicMax, int diastolicMax, String effective) {
        BloodPressureTarget target = new BloodPressureTarget();
        target.setTargetId(ProfileData.of(AppHarness.server()).nextId());
        target.setSystolicPressureMin((short) 90);
        target.setSystolicPressureMax((short) systolicMax);
        target.setDiastolicPressureMin((short) 60);
        target.setDiastolicPressureMax((short) diastolicMax);
        target.setEffectiveTime(effective);
        target.setPersonPhrCode(userId);
        return target;
    }

    @Test
    public void targetsFromThePlatformAreShownAndAChangeComesNextDay() throws Exception {
        String userId = ProfileTests.login("13900070003", "secret73");
        ProfileData.Member member = ProfileData.of(AppHarness.server()).member(userId);
        // Inserted at index 0 so that it heads the member's list of pressure targets.
        member.pressureTargets.add(0, pressure(userId, 130, 85, "2024-01-02 00:00:00"));
        BloodSugarTarget sugar = new BloodSugarTarget();
        // The id from nextId is narrowed to int for the sugar target.
        sugar.setTargetId((int) ProfileData.of(AppHarness.server()).nextId());
        sugar.setLimosisMin(4.4);
        sugar.setLimosisMax(7.0);
        sugar.setAfterBreakfastMin(4.4);
        sugar.setAfterBreakfastMax(10.0);
        sugar.setEffectiveTime("2024-01-02 00:00:00");
        sugar.setPersonPhrCode(userId);
        member.sugarTargets.add(0, sugar);

        final ControlTargetActivity shown = ProfileTests.openFromBasicInfo(R.id.button_control_target);
        // Waits for up to 15 seconds until both the pressure text and the sugar text carry their
        // loaded prefixes.
        Screens.waitFor(() -> text(shown, R.id.systolicPressureTextView).startsWith("收缩压")
                && text(shown, R.id.bgGoalTextView).startsWith("空腹"), 15000);
        assertEquals("收缩压（高压）90-130", text(shown, R.id.systolicPressureTextView));
        assertEquals("舒张压（低压）60-85", text(shown, R.id.diastolicPressureTextView));
        // The effective time "2024-01-02 00:00:00" shows as 2024/01/02 in the title.
        assertEquals("当前控制目标（生效日期：2024/01/02）", text(shown, R.id.bpGoalTitleTextView));
        assertEquals("空腹 4.4-7.0\n\n早餐后２小时 4.4-10.0", text(shown, R.id.bgGoalTextView));
        Screens.show(shown);

        // the doctor lowers the pressure target from tomorrow on
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L)) + " 00:00:00";
        // Placed in front of the earlier target. The screen still shows 130/85 as the current
        // target and lists 120/80 as the one that takes effect next.
        member.pressureTargets.add(0, pressure(userId, 120, 80, tomorrow));
        final ControlTargetActivity changed = ProfileTests.openFromBasicInfo(R.id.button_control_target);
        Screens.waitFor(() -> text(changed, R.id.tSystolicPressureTextView).startsWith("收缩压")
                && text(changed, R.id.bgGoalTextView).startsWith("空腹"), 15000);
        assertEquals("明日即将生效的控制目标：", text(changed, R.id.tbpGoalTitleTextView));
        assertEquals("收缩压（高压）90-120", text(changed, R.id.tSystolicPressureTextView));
        assertEquals("舒张压（低压）60-80", text(changed, R.id.tDiastolicPressureTextView));
        assertEquals("收缩压（高压）90-130", text(changed, R.id.systolicPressureTextView));
        // The dividing line is shown together with the coming target.
        assertEquals(View.VISIBLE, changed.findViewById(R.id.bpLine).getVisibility());
    }
}
