/*
 * Checks the height-and-weight list against the platform's records. One test seeds a hospital
 * record and waits for the list to show it. It then adds a reading through the entry screen opened
 * from the list's add button, confirms the dialog and waits until both the platform and the list
 * hold the two records. weights collects each HWMHeightWeightObject row's weight, sorted, so the
 * rows can be matched against a fixed expected list in any display order. The other test expects a
 * destroyed list to leave no receiver for its refresh intent.
 */
package cyvofen.cdpm.patient.healthrecord.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight.HeightWeightObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.body_weight.HRHeightWeihtEnteringActivity;
import cyvofen.cdpm.patient.healthrecord.body_weight.HRWeightListActivity;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.test.Screens;

/** Height and weight: the list shows the stand-in's record; one entered from its add button is synced and listed. */
@RunWith(RobolectricTestRunner.class)
public class HeightWeightEntryTest {

    private static List<Double> weights(ListView list) {
        List<Double> values = new ArrayList<Double>();
        for (Object row : BloodSugarEntryTest.rows(list)) {
            if (row instanceof HWMHeightWeightObject) {
                values.add(((HWMHeightWeightObject) row).getWeightValue());
            }
        }
        // Sorting puts 68.5 before 70.2 whatever order the rows are shown in, matching the
        // expected list built below.
        Collections.sort(values);
        return values;
    }

    @Test
    public void aRecordEnteredFromTheListIsSyncedAndListed() {
        VitalsLogin user = VitalsLogin.newUser();
        HeightWeightObject hospital = new HeightWeightObject();
        hospital.setHeightValue(172);
        hospital.setWeightValue(70.2);
        hospital.setCollectionTime("2026-12-05 09:00:00");
        hospital.setMeasureTime("2026-12-05 09:00:00");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        VitalsLogin.platform().heightWeight.add(user.owner, hospital);

        HRWeightListActivity list = Robolectric.buildActivity(HRWeightListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // The seeded 70.2 must show first, so the final comparison waits for a reload rather than
        // the first load.
        Screens.waitFor(() -> weights(rows).contains(70.2), 10000);
        list.findViewById(R.id.button2).performClick();
        // Opens the activity started by the add button, allowing 2000 ms.
        HRHeightWeihtEnteringActivity entry = Screens.open(Screens.nextStarted(2000));
        ((EditText) entry.findViewById(R.id.hr_hw_weight_value)).setText("68.5");
        ((EditText) entry.findViewById(R.id.hr_hw_height_value)).setText("172");
        // Save raises the confirmation AlertDialog, whose positive button is pressed below.
        entry.findViewById(R.id.button2).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two records: the hospital's and the one just entered.
        Screens.waitFor(() -> VitalsLogin.platform().heightWeight.current(user.owner).size() == 2, 10000);
        // Index 0 is expected to hold the entry just made.
        assertEquals(68.5, VitalsLogin.platform().heightWeight.current(user.owner).get(0).getWeightValue(), 0.001);

        List<Double> expected = new ArrayList<Double>();
        Collections.addAll(expected, 68.5, 70.2);
        // equals demands exactly these two weights, so a missing or duplicated row keeps the wait
        // from ending.
        Screens.waitFor(() -> weights(rows).equals(expected), 10000);
    }

    @Test
    public void aClosedListNoLongerListensForRefreshes() {
        VitalsLogin.newUser();
        // After destroy, no receiver may be left for the REFRASH intent.
        Robolectric.buildActivity(HRWeightListActivity.class).setup().pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(HRWeightListActivity.REFRASH)).isEmpty());
    }
}
