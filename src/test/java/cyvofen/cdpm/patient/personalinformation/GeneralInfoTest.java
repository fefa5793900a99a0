/*
 * Drives the general-info screens end to end. The list screen starts the update screen, and the
 * four body measurements are typed in and saved. The test then checks three things: the save
 * toast, the values the platform's profile data holds for the logged-in user, and the derived
 * figures the list shows once it is handed the update screen's result.
 */
package cyvofen.cdpm.patient.personalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cyvofen.cdpm.patient.R;
import cyvofen.test.AppHarness;
import standin.platform.ProfileData;

@RunWith(RobolectricTestRunner.class)
public class GeneralInfoTest {

    private static final String MOBILE = "13900070011";

    private String userId;

    @Before
    public void login() {
        userId = ProfileTests.login(MOBILE, "secret11");
    }

    @Test
    public void generalInfoIsSavedSyncedAndShown() throws Exception {
        // Clicking the list's button only records the started intent under Robolectric, so the
        // test builds the update screen from that intent itself.
        final GeneralInfoActivity list = ProfileTests.openFromBasicInfo(R.id.button_general_info);
        list.findViewById(R.id.button2).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(GeneralInfoUpdateActivity.class.getName(), edit.getComponent().getClassName());

        final GeneralInfoUpdateActivity update = Robolectric.buildActivity(GeneralInfoUpdateActivity.class, edit).setup().get();
        ((EditText) update.findViewById(R.id.et_generalinfo_update_heightvalue)).setText("175");
        ((EditText) update.findViewById(R.id.et_generalinfo_update_weightvalue)).setText("70");
        ((EditText) update.findViewById(R.id.et_generalinfo_update_waistlinevalue)).setText("80");
        ((EditText) update.findViewById(R.id.et_generalinfo_update_hiplinevalue)).setText("100");
        AppHarness.waitForToastQuiet();
        // Saving happens off the main thread, so the test polls until the update screen finishes
        // before it reads the toast or the stored record.
        update.findViewById(R.id.button2).performClick();
        ProfileTests.waitFor(() -> update.isFinishing());
        assertEquals(update.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());

        // The record is read from the platform's data for this user, which shows the save reached
        // the platform and not just the local screen.
        ProfileData.Member member = ProfileData.of(AppHarness.server()).member(userId);
        assertNotNull(member.basicHealth);
        assertEquals(175.0, member.basicHealth.heightValue, 0.001);
        assertEquals(100.0, member.basicHealth.hipPerimeter, 0.001);

        // Hands the list screen RESULT_OK as if the update screen had just closed; after this the
        // list must show the saved values.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("175.0", ((TextView) list.findViewById(R.id.tv_generalinfo_height)).getText().toString());
        // The expected 22.9 is 70 / (1.75 × 1.75) ≈ 22.86 rounded to one place, and the 0.8 below
        // is the waistline 80 over the hipline 100.
        assertEquals("22.9", ((TextView) list.findViewById(R.id.tv_generalinfo_bmi)).getText().toString());
        assertEquals("0.8", ((TextView) list.findViewById(R.id.tv_generalinfo_whr)).getText().toString());
    }
}
