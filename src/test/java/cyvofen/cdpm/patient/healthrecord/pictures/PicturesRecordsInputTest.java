/*
 * Robolectric tests drive the picture-record input screen against the harness's server. In the
 * first test a logged-in user picks two pictures through a faked gallery result, types a date and
 * a remark, and confirms. The test then polls the server until one record holding both pictures
 * appears, and checks its type, remark and date. The second test submits with no pictures. It
 * checks the warning toast, that the screen stays open, and that the query in onThePlatform finds
 * no record of that type.
 */
package cyvofen.cdpm.patient.healthrecord.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.ParamType;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordInfo;
import com.cyvofen.hsplatform.rpc.thrift.picrecord.RecordType;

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
import cyvofen.cdpm.patient.gallery.GalleryICActivity;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.rpc.thrift.PictureRecordThrift;
import cyvofen.test.AppHarness;
import standin.platform.RecordsServices;

/** Pictures of an examination, picked in the gallery, dated and remarked, go up to the platform. */
@RunWith(RobolectricTestRunner.class)
public class PicturesRecordsInputTest {

    /**
     * Lists the logged-in user's picture records of one type through PictureRecordThrift,
     * returning at most 500 of them. Only the empty-versus-non-empty result is used below.
     */
    private static List<PictureRecordObject> onThePlatform(PictureRecordType type) throws Exception {
        DynamicSearch search = new DynamicSearch();
        search.setQueryCount(500);
        search.setDirection(SearchDirection.LESS_THAN);
        // The start point is Integer.MAX_VALUE and the direction is LESS_THAN, so every record
        // whose id fits in an int lies below it and can be returned.
        search.setStartPoint(2147483647L);
        search.setParamType(ParamType.ID);
        return new PictureRecordThrift().getPicRecordByPhrCode(type, null, search);
    }

    @Test
    public void picturesPickedInTheGalleryAreUploadedAsOneRecord() throws Exception {
        // The same phone number is looked up again before the upload poll to read the server-side
        // user id whose records are checked.
        AppHarness.login("13800000048", "secret");
        // The two files differ in extension, so Screens.picture writes the first as JPEG and the
        // second as PNG; their paths become the faked gallery result.
        String xray = Screens.picture("DCIM/Camera", "xray.jpg", 0xff888888);
        String report = Screens.picture("DCIM/Camera", "report.png", 0xffeeeeee);
        // The "PictureRecordType" extra picks INSPECTION, the type the uploaded record is asserted
        // to carry at the end.
        final PicturesRecordsInputActivity input = Robolectric.buildActivity(PicturesRecordsInputActivity.class,
                new Intent().putExtra("PictureRecordType", PictureRecordType.INSPECTION)).setup().get();

        input.findViewById(R.id.buttonGallery).performClick();
        ShadowActivity shadow = shadowOf(input);
        // The gallery button must start GalleryICActivity for a result. The test answers that
        // request itself with RESULT_OK, so no gallery screen ever runs.
        ShadowActivity.IntentForResult toGallery = shadow.getNextStartedActivityForResult();
        assertEquals(GalleryICActivity.class.getName(), toGallery.intent.getComponent().getClassName());
        shadow.receiveResult(toGallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("CONFIRMIMAGE", new ArrayList<String>(Arrays.asList(xray, report))));
        final TextView number = (TextView) input.findViewById(R.id.textViewNumber);
        // The count label only updates once the result has been handled on the main looper, so the
        // test waits for it to read two pictures before going on.
        Screens.idleUntil(() -> "当前2张".equals(number.getText().toString()));

        ((TextView) input.findViewById(R.id.textViewDate)).setText("2026/12/1");
        ((EditText) input.findViewById(R.id.editTextRemark)).setText("胸部X光");
        // The title-bar OK icon opens a confirmation dialog; its neutral button is the one that
        // starts the upload.
        Screens.actionButton(input, R.drawable.hr_top_title_ok).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        // the pictures go up in the background, one after the other
        final String userId = AppHarness.server().data.account("13800000048").userId;
        // Both parts must hold: one record and two details. A record seen while its second picture
        // is still on the way keeps the poll running.
        Screens.idleUntil(() -> {
            List<PicRecordInfo> up = RecordsServices.pictureRecords(AppHarness.server(), userId);
            return up.size() == 1 && up.get(0).getDetailListSize() == 2;
        });
        PicRecordInfo record = RecordsServices.pictureRecords(AppHarness.server(), userId).get(0);
        assertEquals(RecordType.INSPECTION, record.getRecordType());
        assertEquals("胸部X光", record.getRemark());
        // The date typed as "2026/12/1" is expected back zero-padded and dash-separated. The
        // actual record time is the failure message.
        assertTrue(record.getRecordTime(), record.getRecordTime().startsWith("2026-12-01"));
    }

    @Test
    public void aRecordWithoutPicturesIsNotSaved() throws Exception {
        AppHarness.login("13800000049", "secret");
        PicturesRecordsInputActivity input = Robolectric.buildActivity(PicturesRecordsInputActivity.class,
                new Intent().putExtra("PictureRecordType", PictureRecordType.MEDICAL)).setup().get();
        // Called before the submit click, so that the latest toast read after the click belongs to
        // that submission.
        AppHarness.waitForToastQuiet();

        Screens.actionButton(input, R.drawable.hr_top_title_ok).performClick();

        // With no picture chosen, the OK button only shows this toast. No dialog opens and the
        // screen stays up.
        assertEquals("内容填充不完整，请补充后提交。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!input.isFinishing());
        // Nothing of type MEDICAL reached the platform, so the check for missing content happens
        // before any upload.
        assertTrue(onThePlatform(PictureRecordType.MEDICAL).isEmpty());
    }
}
