/*
 * Builds single screens under Robolectric, with FoundationTestApplication in place of the app's
 * own application. It checks that the introduction's button leads to the main screen and that the
 * password field reacts to typing at once.
 */
package cyvofen.cdpm.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cyvofen.cdpm.activitys.EditPasswordActivity;
import cyvofen.service.FoundationTestApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = FoundationTestApplication.class)
public class FoundationScreensTest {

    @Test
    public void introductionEntersTheMainScreen() {
        // setup drives the activity through create, start and resume, so its views and listeners
        // exist before the click.
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ((Button) activity.findViewById(R.id.introduction_enter_button)).performClick();
        // Runs work posted to the main looper, so a start posted from the click is recorded before
        // it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starting MainActivity from the captured intent must make it the instance that
        // getInstance returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(main, MainActivity.getInstance());
    }

    @Test
    public void editPasswordShowsTheAppsOwnMessages() {
        EditPasswordActivity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        EditText newPassword = (EditText) activity.findViewById(R.id.edit_password_new_password);
        TextView error = (TextView) activity.findViewById(R.id.edit_password_new_password_error);
        // Text changes reach the screen's listeners synchronously, so the error shows without
        // idling the looper; three characters are enough to trigger the length message.
        newPassword.setText("123");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.account_password_length), error.getText().toString());
    }

    @Test
    public void editPasswordDropsOnlyTheSpaceFromAPastedPassword() {
        EditPasswordActivity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        EditText newPassword = (EditText) activity.findViewById(R.id.edit_password_new_password);
        newPassword.setText("abc 123");
        assertEquals("abc123", newPassword.getText().toString());
    }
}
