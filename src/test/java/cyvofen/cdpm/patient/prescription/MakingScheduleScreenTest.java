/*
 * Checks that the schedule screen turns chosen days into measuring schedules for a blood pressure
 * prescription. The test adds a twice-a-day prescription at 08:00 and 20:00 to the platform's
 * plans data and syncs it into the app. It then waits for the week of schedules the app makes from
 * it. It opens the prescription's execution tab, accepts the dialog asking for a plan, and on the
 * schedule screen first picks too few days. That is refused with nothing changed. It then picks
 * two days, after which the app's schedules and the platform's both hold four.
 */
package cyvofen.cdpm.patient.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.PreScheduleObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.activity.MakingScheduleActivity;
import cyvofen.cdpm.patient.prescription.activity.PrecriptionDetailActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.prescription.PHRPrescriptionService;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.PlansData;
import standin.platform.PlansServices;

/**
 * Making a schedule: a blood pressure prescription's execution tab asks for a measuring plan, the
 * schedule screen turns the chosen days into schedules, saved and committed to the platform.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakingScheduleScreenTest {

    /**
     * Both services are filled by XKBaseApplication.initService(this) below and are null until
     * then.
     */
    @ServiceInject
    private PHRPrescriptionService prescriptionService;
    @ServiceInject
    private PHRScheduleService scheduleService;

    @Test
    public void theChosenDaysBecomeSchedulesSavedAndSynced() {
        AppHarness.login("13900050002", "plans502");
        String userId = AppHarness.server().data.account("13900050002").userId;
        PlansData platform = PlansServices.data(AppHarness.server());
        PrescriptionObject given = PlansGiven.bloodPressure(2);
        given.PrescriptionDetail.bloodPressureDetail.timing = new ArrayList<String>(Arrays.asList("08:00", "20:00"));
        // addPrescription returns the platform id by which the app's schedules and the detail
        // screen's prescription are looked up.
        String id = platform.addPrescription(userId, given);
        XKBaseApplication.initService(this);
        // update pulls the new prescription into the app; its schedules are made in the
        // background, hence the wait that follows.
        prescriptionService.update();
        PlansGiven.schedulesMade(scheduleService, id);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PrecriptionDetailActivity.class);
        open.putExtra("prescription", prescriptionService.getPrescription(id));
        PrecriptionDetailActivity detail = Screens.open(open);
        detail.findViewById(R.id.prescription_detail_tab_button_execution).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Accepting the dialog starts the schedule screen, which the test picks up from the
        // started intents.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = Screens.nextStarted(5000);
        assertEquals(MakingScheduleActivity.class.getName(), next.getComponent().getClassName());
        MakingScheduleActivity making = Screens.open(next);
        Screens.show(making);
        ((CheckBox) making.findViewById(R.id.monday_check)).setChecked(true);
        making.getButtonTwo().performClick();
        // With an amount of 2, one day is too few; the refusal must leave every existing schedule
        // without a remind time.
        assertEquals("请您选择2天", ShadowToast.getTextOfLatestToast());
        for (PHRScheduleObject unchanged : scheduleService.getScheduleByPrescriptionId(id)) {
            assertEquals(null, unchanged.remindTime);
        }

        ((CheckBox) making.findViewById(R.id.thursday_check)).setChecked(true);
        Screens.show(making);
        making.getButtonTwo().performClick();
        // Two chosen days times the two timings make four schedules; the wait covers both the
        // screen finishing and the platform receiving all four.
        Screens.waitFor(() -> making.isFinishing() && platform.schedules(userId).size() == 4, 15000);
        List<PHRScheduleObject> saved = scheduleService.getScheduleByPrescriptionId(id);
        assertEquals(4, saved.size());
        for (PreScheduleObject schedule : platform.schedules(userId)) {
            assertEquals(id, schedule.prescriptionId);
            // The platform stores times with seconds, so 08:00 arrives as 08:00:00; on failure the
            // message is the time actually found.
            assertTrue(schedule.time, "08:00:00".equals(schedule.time) || "20:00:00".equals(schedule.time));
        }
    }
}
