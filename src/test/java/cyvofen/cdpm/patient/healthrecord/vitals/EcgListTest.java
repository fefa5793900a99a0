/*
 * Seeds one abnormal ECG record for a new user on the platform, waits for the ECG list to load it,
 * clicks its row and checks that the detail screen started by that click shows the heart rate and
 * loads the picture. The record's image URL points at AppHarness's server and includes the user's
 * id in its path, so the picture is fetched for this record.
 */
package cyvofen.cdpm.patient.healthrecord.vitals;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgDetailObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.ValueStateCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.ecg.HREcgDetailActivity;
import cyvofen.cdpm.patient.healthrecord.ecg.HREcgListActivity;
import cyvofen.service.ecg.EMEcgRecordObject;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;

/** ECG: the stand-in's record is listed and opens into the detail screen, which shows its values and fetches its picture. */
@RunWith(RobolectricTestRunner.class)
public class EcgListTest {

    @Test
    public void theStandInsRecordIsListedAndOpensWithItsPicture() {
        VitalsLogin user = VitalsLogin.newUser();
        EcgObject hospital = new EcgObject();
        hospital.setCollectionTime("2026-12-06 10:00:00");
        hospital.setHeartValue(88);
        hospital.setImageUrl(AppHarness.server().address() + "/vitals/ecg/e" + user.userId + ".png");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        hospital.setValueStateCode(ValueStateCode.ABNORMAL);
        List<EcgDetailObject> leads = new ArrayList<EcgDetailObject>();
        leads.add(new EcgDetailObject());
        hospital.setEcgDetailList(leads);
        VitalsLogin.platform().ecg.add(user.owner, hospital);

        HREcgListActivity list = Robolectric.buildActivity(HREcgListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // Polls until the first row is an EMEcgRecordObject, not merely until rows exist, because
        // the row clicked next must be the record.
        Screens.waitFor(() -> !BloodSugarEntryTest.rows(rows).isEmpty()
                && BloodSugarEntryTest.rows(rows).get(0) instanceof EMEcgRecordObject, 10000);
        // Clicks position 0 with no view; this starts the detail activity, whose intent
        // Screens.nextStarted then picks up.
        rows.performItemClick(null, 0, 0);
        // Not made visible: its loading spinner would have the host draw frames without end.
        HREcgDetailActivity detail = Robolectric.buildActivity(HREcgDetailActivity.class, Screens.nextStarted(2000))
                .create().start().postCreate(null).resume().get();
        // The info text must contain the seeded heart rate of 88 after its label.
        assertTrue(((TextView) detail.findViewById(R.id.hr_ecg_detail_info)).getText().toString().contains("心率值：88"));
        View loading = detail.findViewById(R.id.hr_ecg_browser_loading_count);
        // The loading view turning GONE marks the picture request as finished, and only then is
        // the image's drawable checked.
        Screens.waitFor(() -> loading.getVisibility() == View.GONE, 10000);
        assertNotNull(((ImageView) detail.findViewById(R.id.hr_ecg_detail_gestureImageView)).getDrawable());
    }
}
