/*
 * Drives the settings and notify screens. The first test opens settings from the main screen's
 * fourth tab and flips the diet reminder, then checks that a fresh notify screen shows the new
 * state. It also checks that the about entry opens a web screen on a fixed path, and that logout
 * through its dialog returns to login. The other two tests check how the switches depend on each
 * other: sound and shake follow their group's main switch, and a reminder vibrates only when the
 * task shake is on. settingService is filled by passing the test instance to
 * XKBaseApplication.initService.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.CommonWebViewFragment;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.more.patient.setting.SettingActivity;
import cyvofen.more.patient.setting.notify.NotifyActivity;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.test.Screens;

/** The more tab's settings: a notify setting is kept; logging out from the settings returns to login. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {

    /**
     * Null until initService(this) runs in the vibration test, the only test that reads it.
     */
    @ServiceInject
    private XKSettingService settingService;

    @Test
    public void aNotifySettingIsKeptAndLoggingOutReturnsToLogin() {
        Accounts.login("13900090001", "more0001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4).performClick();
        // Polled, because the settings entry need not exist right after the tab click.
        Screens.waitFor(() -> main.findViewById(R.id.my_page_setting) != null, 5000);
        main.findViewById(R.id.my_page_setting).performClick();
        SettingActivity settings = Screens.open(Screens.nextStarted(5000));

        settings.findViewById(R.id.settings_notify).performClick();
        ActivityController<NotifyActivity> notify = Robolectric.buildActivity(NotifyActivity.class,
                Screens.nextStarted(5000)).setup();
        CompoundButton diet = (CompoundButton) notify.get().findViewById(R.id.setting_notify_diet_checkbox);
        // Read rather than assumed, so the check holds whether diet starts on or off.
        boolean was = diet.isChecked();
        diet.performClick();
        // The first screen is torn down before a second is built, so the second shows the stored
        // value, not the live checkbox.
        notify.pause().stop().destroy();
        NotifyActivity again = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        assertEquals(!was, ((CompoundButton) again.findViewById(R.id.setting_notify_diet_checkbox)).isChecked());

        settings.findViewById(R.id.settings_aboutus).performClick();
        Intent about = Screens.nextStarted(5000);
        assertEquals(CommonWebViewActivity.class.getName(), about.getComponent().getClassName());
        // The about page is passed as a relative path in the WEB_URI extra.
        assertEquals("/patient/about/intro", about.getStringExtra(CommonWebViewFragment.WEB_URI));

        settings.findViewById(R.id.settings_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms; the login screen must then be started and settings
        // finished.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(AccountLoginActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    private static CompoundButton box(NotifyActivity activity, int id) {
        return (CompoundButton) activity.findViewById(id);
    }

    @Test
    public void soundAndShakeFollowTheirSwitchesAndADisabledOneKeepsItsStoredValue() {
        Accounts.login("13900090006", "more0006");
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        CompoundButton messages = box(notify, R.id.setting_notify_message_checkbox);
        CompoundButton sound = box(notify, R.id.setting_notify_sound_message_checkbox);
        // Makes sure messages start on, so the sound box is enabled when checked.
        if (!messages.isChecked()) {
            messages.performClick();
        }
        assertTrue(sound.isEnabled());
        boolean soundWas = sound.isChecked();
        // Turning messages off disables both its sound and its shake boxes.
        messages.performClick();
        assertFalse(sound.isEnabled());
        assertFalse(box(notify, R.id.setting_notify_shake_message_checkbox).isEnabled());
        // Flips the disabled sound box directly; the reopened screen must still show soundWas, so
        // a change to a disabled box is not stored.
        sound.setChecked(!soundWas);

        // all five task reminders off: their sound and shake are off limits too
        int[] reminders = {R.id.setting_notify_measurement_checkbox, R.id.setting_notify_medication_checkbox,
                R.id.setting_notify_diet_checkbox, R.id.setting_notify_sport_checkbox, R.id.setting_notify_inspection_checkbox};
        // Turns off each of the five reminders that is on, leaving all five off whatever their
        // start.
        for (int id : reminders) {
            if (box(notify, id).isChecked()) {
                box(notify, id).performClick();
            }
        }
        assertFalse(box(notify, R.id.setting_notify_task_sound_checkbox).isEnabled());
        // Turning one reminder back on is enough to enable the task shake box.
        box(notify, R.id.setting_notify_sport_checkbox).performClick();
        assertTrue(box(notify, R.id.setting_notify_task_shake_checkbox).isEnabled());

        // A fresh screen reads the stored values: messages off, message sound unchanged, sport on,
        // diet off.
        NotifyActivity again = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        assertFalse(box(again, R.id.setting_notify_message_checkbox).isChecked());
        assertEquals(soundWas, box(again, R.id.setting_notify_sound_message_checkbox).isChecked());
        assertTrue(box(again, R.id.setting_notify_sport_checkbox).isChecked());
        assertFalse(box(again, R.id.setting_notify_diet_checkbox).isChecked());
    }

    @Test
    public void aReminderVibratesOnlyWithTheTaskShakeOn() {
        Accounts.login("13900090007", "more0007");
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        int[] on = {R.id.setting_notify_message_checkbox, R.id.setting_notify_shake_message_checkbox,
                R.id.setting_notify_measurement_checkbox};
        // Messages, its shake and the measuring reminder are set on, so the task shake is the only
        // switch left to vary.
        for (int id : on) {
            if (!box(notify, id).isChecked()) {
                box(notify, id).performClick();
            }
        }
        CompoundButton taskShake = box(notify, R.id.setting_notify_task_shake_checkbox);
        if (taskShake.isChecked()) {
            taskShake.performClick();
        }
        // Fills settingService only now, after the switches were set on screen.
        XKBaseApplication.initService(this);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        // a measuring reminder goes off: the messages' shake is on, the tasks' is off
        settingService.notify(NotifyReminder.MEASURE_REMINDER);
        assertFalse(shadowOf(vibrator).isVibrating());
        taskShake.performClick();
        settingService.notify(NotifyReminder.MEASURE_REMINDER);
        // The same reminder, now with the task shake on, does vibrate.
        assertTrue(shadowOf(vibrator).isVibrating());
    }
}
