package cyvofen.cdpm.patient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.DoctorsData;

/** The main screen's doctors tab: the user's doctors with their last message; a doctor opens the chat with him. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTabTest {

    /** The row of the tab's list that shows the text. */
    private static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDoctorWhoWroteIsListedAndOpensTheChat() {
        assertTrue(AppHarness.login("13900060301", "tab60301").succeed);
        String userId = AppHarness.server().data.account("13900060301").userId;
        DoctorsData doctors = DoctorsData.of(AppHarness.server());
        long now = System.currentTimeMillis();
        doctors.buyService(userId, "svc-doc-1-diabetes", now, now + 30L * 24 * 3600 * 1000, "order-60301");
        doctors.doctorWrites("doc-1", userId, "记得测血糖");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragmentTabAdapterChecked(1);
        Screens.waitFor(() -> main.findViewById(R.id.main_service_fragment_layout) != null
                && rowShowing((ViewGroup) main.findViewById(R.id.main_service_fragment_layout), "记得测血糖") != null, 20000);
        ViewGroup list = (ViewGroup) main.findViewById(R.id.main_service_fragment_layout);
        Screens.show(main);

        rowShowing(list, "记得测血糖").performClick();
        Intent chat = Screens.nextStarted(15000);
        assertEquals(XKAppPatientChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc-1", chat.getStringExtra("RELATIVE_CODE"));
    }
}
