/*
 * Checks the feedback screen against the server that AppHarness.server() gives, counting this
 * member's stored advice before and after each press of submit. The first press has an empty
 * content field. It must raise a toast and leave both the screen and the server's advice count
 * unchanged. The second press has padded text. It must finish the screen and add exactly one
 * advice, whose message has its surrounding spaces removed.
 */
package cyvofen.more.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.more.patient.setting.advice.AdviseBackActivity;
import cyvofen.service.account.XKAccountObject;
import cyvofen.test.AppHarness;
import standin.platform.MoreData;

/** Feedback from the settings: sent to the platform's advice service; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackReachesThePlatformAndAnEmptyOneGetsTheAppsMessage() throws Exception {
        XKAccountObject account = Accounts.login("13900000071", "secret71");
        final AdviseBackActivity activity = Robolectric.buildActivity(AdviseBackActivity.class).setup().get();
        // Taken before any click, so the later size checks are relative and hold whatever advice
        // the account already has on the server.
        List<MoreData.Advice> before = MoreData.of(AppHarness.server()).advicesOf(account.id);

        AppHarness.waitForToastQuiet();
        activity.findViewById(R.id.advise_submit).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before.size(), MoreData.of(AppHarness.server()).advicesOf(account.id).size());

        ((EditText) activity.findViewById(R.id.advise_content)).setText("  希望增加夜间模式 ");
        activity.findViewById(R.id.advise_submit).performClick();
        // Finishing the screen is what the assertions below treat as the sign that the advice
        // reached the server, so they read the server only after it.
        Waiting.until("the feedback to be sent", () -> activity.isFinishing());

        List<MoreData.Advice> after = MoreData.of(AppHarness.server()).advicesOf(account.id);
        assertEquals(before.size() + 1, after.size());
        // The last entry is taken as the newest one. The expected text lacks the two leading
        // spaces and the trailing one of the input, so the app trims before sending.
        assertEquals("希望增加夜间模式", after.get(after.size() - 1).msg);
    }
}
