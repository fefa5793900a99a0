/*
 * Walks through adding a check inspection. The input screen is opened for an INSPECTION record, a
 * picture is handed back as if chosen in the gallery, organisation and remark are typed, and
 * submit is confirmed. The screen then finishes, starts the inspection list and uploads the
 * record. The test polls the server's picture records until one record with one detail arrives,
 * then checks that the list shows it. A second test checks that a task passed in sets the
 * displayed date.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordInfo;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.RecordType;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.test.AppHarness;
import standin.platform.RecordsServices;

/** A check inspection entered with its pictures goes up to the platform and is listed. */
@RunWith(RobolectricTestRunner.class)
public class InspectionRecordTest {

    @Test
    public void anInspectionWithItsPicturesIsUploadedAndListed() throws Exception {
        AppHarness.login("13900040005", "secret");
        final String userId = AppHarness.server().data.account("13900040005").userId;
        String ct = Screens.picture("DCIM/Camera", "ct.jpg", 0xff556677);
        // as the record-adding screen opens it
        final CheckInspectionRecordsInputActivity input = Robolectric.buildActivity(CheckInspectionRecordsInputActivity.class,
                new Intent().putExtra("PictureRecordType", PictureRecordType.INSPECTION)).setup().get();

        // The gallery itself is not run. Its result is delivered straight to the input screen
        // under CONFIRMIMAGE, the key the gallery uses for its chosen paths.
        input.findViewById(R.id.buttonGallery).performClick();
        ShadowActivity shadow = shadowOf(input);
        ShadowActivity.IntentForResult toGallery = shadow.getNextStartedActivityForResult();
        // Clearing the queue makes getNextStartedActivity below return what the screen starts
        // after submit.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(toGallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("CONFIRMIMAGE", new ArrayList<String>(Arrays.asList(ct))));
        final TextView number = (TextView) input.findViewById(R.id.textViewNumber);
        // The picture count updates asynchronously; once it mentions 1, the picture has been taken
        // in.
        Screens.idleUntil(() -> number.getText().toString().contains("1"));
        ((EditText) input.findViewById(R.id.textOrgName)).setText("市第一人民医院");
        ((EditText) input.findViewById(R.id.editTextRemark)).setText("胸部CT");
        Screens.actionButton(input, R.drawable.submit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        // Submit asks for confirmation, and the neutral button is the one that proceeds; after it
        // the screen finishes.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idleUntil(() -> input.isFinishing());

        // the entry hands over to the inspection list
        Intent toList = shadow.getNextStartedActivity();
        assertEquals(CheckInspectionRecordsListActivity.class.getName(), toList.getComponent().getClassName());
        // The upload runs after the screen finishes, so the server is polled until exactly one
        // record with one picture detail is there.
        Screens.idleUntil(() -> {
            List<PicRecordInfo> up = RecordsServices.pictureRecords(AppHarness.server(), userId);
            return up.size() == 1 && up.get(0).getDetailListSize() == 1;
        });
        PicRecordInfo record = RecordsServices.pictureRecords(AppHarness.server(), userId).get(0);
        assertEquals(RecordType.INSPECTION, record.getRecordType());
        assertEquals("胸部CT", record.getRemark());
        // The list is opened from the intent the input screen started, then polled until a row
        // shows the organisation name typed earlier.
        CheckInspectionRecordsListActivity list = cyvofen.test.Screens.open(toList);
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        Screens.idleUntil(() -> Screens.rows(rows).toString().contains("市第一人民医院"));
        assertEquals(true, Screens.rows(rows).toString().contains("胸部CT"));
    }

    @Test
    public void anInspectionOpenedFromItsTaskShowsTheTaskDate() {
        AppHarness.login("13900040006", "secret");
        // A remind time given in dash form with a clock part is shown on the screen as
        // slash-separated year, month and day, without leading zeros.
        PHRTaskObject task = new PHRTaskObject();
        task.setRemindTime("2024-03-05 08:00:00");
        CheckInspectionRecordsInputActivity input = Robolectric.buildActivity(CheckInspectionRecordsInputActivity.class, new Intent()
                .putExtra("PictureRecordType", PictureRecordType.INSPECTION).putExtra("PHRTaskObject", task)).setup().get();
        assertEquals("2024/3/5", ((TextView) input.findViewById(R.id.textViewDate)).getText().toString());
    }
}
