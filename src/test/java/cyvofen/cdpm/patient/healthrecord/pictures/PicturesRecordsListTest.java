/*
 * A Robolectric test that seeds two picture records of different kinds straight through the
 * client's Thrift call, as another device would, for one logged-in account. It then opens the list
 * screen for one kind. It polls the rendered rows until the matching record's remark shows, and
 * asserts that the other kind's remark does not.
 */
package cyvofen.cdpm.patient.healthrecord.pictures;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.records.Screens;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.pr.rpc.thrift.PictureRecordThrift;
import cyvofen.test.AppHarness;

/** Picture records that the user put up from another device are fetched and listed by their kind. */
@RunWith(RobolectricTestRunner.class)
public class PicturesRecordsListTest {

    /**
     * Builds a record holding exactly one picture detail, with its local file path, and sends it
     * with PictureRecordThrift under the account logged in before the call.
     */
    private static void putUp(PictureRecordType type, String time, String remark, String picture) throws Exception {
        PictureRecordObject record = new PictureRecordObject();
        record.setRecordType(type);
        record.setRecordTime(time);
        record.setRemark(remark);
        PictureDetailObject local = new PictureDetailObject();
        local.setPicLocal(picture);
        List<PictureDetailObject> details = new ArrayList<PictureDetailObject>();
        details.add(local);
        record.setPictureDetailObjects(details);
        // The single detail is passed again next to the record with index 0. That is the only
        // detail this helper ever sends.
        new PictureRecordThrift().setPicRecordInfo(record, local, 0);
    }

    @Test
    public void visitRecordsFromAnotherDeviceAreListed() throws Exception {
        AppHarness.login("13900040006", "secret");
        putUp(PictureRecordType.MEDICAL, "2026-12-03 09:30:00", "复诊病历", Screens.picture("DCIM/Camera", "visit2.jpg", 0xff4477aa));
        putUp(PictureRecordType.INSPECTION, "2026-12-04 09:30:00", "血常规", Screens.picture("DCIM/Camera", "blood.jpg", 0xffaa4444));

        // Opened for MEDICAL only, so the INSPECTION record seeded before must stay out of its
        // rows.
        PicturesRecordsListActivity list = Robolectric.buildActivity(PicturesRecordsListActivity.class,
                new Intent().putExtra("PictureRecordType", PictureRecordType.MEDICAL)).setup().get();

        final ListView rows = (ListView) list.findViewById(R.id.listView);
        // Rows are read as the adapter renders them. The MEDICAL remark has to appear before the
        // absence of the other remark means anything.
        Screens.idleUntil(() -> Screens.rows(rows).toString().contains("复诊病历"));
        assertFalse(Screens.rows(rows).toString().contains("血常规"));
    }
}
