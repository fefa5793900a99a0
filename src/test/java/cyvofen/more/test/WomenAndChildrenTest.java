/*
 * Tests the women-and-children settings screen against the server. After login the test waits
 * until the screen's first load is stored locally, then switches the child service on. It checks
 * that leaving without a birth date is refused with a dialog, picks a date, and leaves. After
 * pause and stop it polls the server's copy. Finally it opens the screen again and waits for the
 * stored values to be shown.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.womenandchildren.WomenAndChildrenService;
import cyvofen.service.womenandchildren.bean.WomenAndChildrenRequestBean;
import cyvofen.healtheducation.patient.WomenAndChildrenHealthActivity;
import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;
import standin.platform.MoreData;

/** Women and children: a service switched on needs its date; the settings go to the platform and come back. */
@RunWith(RobolectricTestRunner.class)
public class WomenAndChildrenTest {

    /**
     * Holder for field injection. XKBaseApplication.initService fills the annotated field, which
     * gives the test a handle on the service the screen uses.
     */
    static class Services {
        @ServiceInject
        WomenAndChildrenService womenAndChildrenService;
    }

    @Test
    public void theChildServiceNeedsABirthDateAndIsKeptOnThePlatform() throws Exception {
        final XKAccountObject account = Accounts.login("13900000079", "secret79");
        ActivityController<WomenAndChildrenHealthActivity> controller =
                Robolectric.buildActivity(WomenAndChildrenHealthActivity.class).setup();
        WomenAndChildrenHealthActivity activity = controller.get();
        // the screen first shows what the platform holds (kept locally once loaded)
        final Services services = new Services();
        XKBaseApplication.initService(services);
        final WomenAndChildrenRequestBean request = new WomenAndChildrenRequestBean();
        request.setPersonCode(account.id);
        // Returns once detailFromLocal gives a non-null, non-false answer for this person's code,
        // which means the load has been stored locally.
        Waiting.until("the platform's settings", () -> services.womenAndChildrenService.detailFromLocal(request));
        // A short pause followed by an idle of the main looper lets the screen apply what was
        // loaded before its switch is read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton childService = (CompoundButton) activity.findViewById(R.id.birthday_time_switch);
        // This account starts without the child service, so the switch is off.
        assertFalse(childService.isChecked());

        childService.setChecked(true);
        // With the switch on and no birth date, pressing back is refused: a dialog appears and the
        // activity keeps running.
        activity.onBackPressed();
        AlertDialog incomplete = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请将资料填写完整", shadowOf(incomplete).getTitle().toString());
        assertFalse(activity.isFinishing());
        // Dismissing through the negative button leaves the switch on for the date step.
        incomplete.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        activity.findViewById(R.id.birthday_time_pluker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June. The label shows the unpadded
        // 2025-6-1, while the server and the reopened screen use 2025-06-01.
        picker.updateDate(2025, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-6-1", ((TextView) activity.findViewById(R.id.birthday_time_pluker)).getText().toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The activity goes through pause and stop, as it would on leaving, before the server's
        // copy is polled.
        controller.pause().stop();
        Map<String, String> kept = Waiting.until("the settings on the platform",
                () -> MoreData.of(AppHarness.server()).womenAndChildrenOf(account.id));
        assertEquals("SERVICE", kept.get("childSubsStatus"));
        // startsWith lets the stored birth value carry more after the date. The full value is
        // passed as the failure message.
        assertTrue(kept.get("birth"), kept.get("birth").startsWith("2025-06-01"));

        // opened again, the screen shows what the platform keeps
        WomenAndChildrenHealthActivity again = Robolectric.buildActivity(WomenAndChildrenHealthActivity.class).setup().get();
        final TextView birth = (TextView) again.findViewById(R.id.birthday_time_pluker);
        // The reopened screen fills in after setup, so its label is polled. Its padded format
        // differs from the picker's label.
        Waiting.until("the kept birth date", () -> "2025-06-01".equals(birth.getText().toString()));
        assertTrue(((CompoundButton) again.findViewById(R.id.birthday_time_switch)).isChecked());
    }
}
