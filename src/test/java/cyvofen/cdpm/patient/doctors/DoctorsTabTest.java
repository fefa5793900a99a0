package cyvofen.cdpm.patient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.consultation.CSDoctorDetailActivity;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.service.chat.CMChatObject;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.DoctorsData;

/** The main screen's doctors tab: the user's doctors with their last message; a doctor opens the chat with him, his avatar there his details. */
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

    private static int messageAt(ListView chat, String text) {
        for (int i = 0; chat.getAdapter() != null && i < chat.getAdapter().getCount(); i++) {
            Object item = chat.getAdapter().getItem(i);
            if (item instanceof CMChatObject && text.equals(((CMChatObject) item).getMessageContent())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theDoctorWhoWroteIsListedAndOpensTheChatAndHisDetails() {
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

        // the doctor's avatar beside his message opens his details
        XKAppPatientChatActivity chatScreen = Screens.open(chat);
        final ListView messages = (ListView) chatScreen.findViewById(R.id.im_chat_listview);
        Screens.waitFor(() -> messageAt(messages, "记得测血糖") >= 0, 20000);
        View row = messages.getAdapter().getView(messageAt(messages, "记得测血糖"), null, messages);
        row.findViewById(R.id.im_chat_item_other_side_text_header).performClick();
        final CSDoctorDetailActivity detail = Screens.open(Screens.nextStarted(5000));
        assertEquals("王医生", ((TextView) detail.findViewById(R.id.consultant_name)).getText().toString());
        Screens.show(detail);
    }
}
