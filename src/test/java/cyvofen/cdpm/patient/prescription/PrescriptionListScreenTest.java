/*
 * Checks that the record tab of the main screen lists every prescription the user has and that
 * tapping each row opens the detail activity with the right detail fragment. Six prescriptions,
 * one of each kind, are added on the platform, and their ids are mapped to the fragment class each
 * should show. The test switches to the record tab at its prescriptions page and waits for the
 * list to hold all six rows. It then clicks every row and asserts the class of the fragment in the
 * detail page. listOf finds the list inside the nested fragments and returns null until it exists.
 */
package cyvofen.cdpm.patient.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.MainHRFragment;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.activity.PrecriptionDetailActivity;
import cyvofen.cdpm.patient.prescription.detail.BloodPressureDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.BloodSugarDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.DietDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.DrugDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.InspectionDetailFragement;
import cyvofen.cdpm.patient.prescription.detail.SportDetailFragment;
import cyvofen.cdpm.patient.prescription.fragment.PrescriptionListFragment;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import org.robolectric.Robolectric;
import standin.platform.PlansData;
import standin.platform.PlansServices;

/** Prescriptions: the main screen's record tab lists the user's prescriptions, and each opens its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrescriptionListScreenTest {

    @Test
    public void theListShowsTheUsersPrescriptionsAndEachOpensItsDetail() {
        AppHarness.login("13900050001", "plans501");
        String userId = AppHarness.server().data.account("13900050001").userId;
        // Prescriptions go to the platform's data for this server, under the logged-in user's id.
        PlansData platform = PlansServices.data(AppHarness.server());
        // each part of a prescription has its own detail page
        Map<String, Class<?>> parts = new HashMap<String, Class<?>>();
        // The keys are the ids addPrescription returns, so they must be distinct. A repeated id
        // would shrink the map, and the row count awaited below would never be reached.
        parts.put(platform.addPrescription(userId, PlansGiven.medication("Metformin", MedicationPeriod.BEFORE_BREAKFAST)), DrugDetailFragment.class);
        parts.put(platform.addPrescription(userId, PlansGiven.bloodPressure(2)), BloodPressureDetailFragment.class);
        parts.put(platform.addPrescription(userId, PlansGiven.bloodSugar()), BloodSugarDetailFragment.class);
        parts.put(platform.addPrescription(userId, PlansGiven.diet()), DietDetailFragment.class);
        parts.put(platform.addPrescription(userId, PlansGiven.sport()), SportDetailFragment.class);
        parts.put(platform.addPrescription(userId, PlansGiven.inspection()), InspectionDetailFragement.class);

        // setup takes the main activity through create, start and resume before its fragments are
        // read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the record tab opened at its prescriptions (its first page, the vitals' grid, throws on
        // its blank colours)
        ((MainHRFragment) main.getFragments().get(2)).pageIndex = 2;
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2).performClick();
        // The tab switch is not immediate. This waits up to 5 s until the current tab fragment is
        // the record fragment and has a view.
        Screens.waitFor(() -> main.getFragmentTabAdapter().getCurrentFragment() instanceof MainHRFragment
                && main.getFragmentTabAdapter().getCurrentFragment().getView() != null, 5000);
        MainHRFragment records = (MainHRFragment) main.getFragmentTabAdapter().getCurrentFragment();
        // The list fills asynchronously. Waiting for exactly parts.size() rows, up to 15 s, means
        // all six prescriptions have arrived before any row is clicked.
        Screens.waitFor(() -> listOf(records) != null && listOf(records).getCount() == parts.size(), 15000);
        Screens.show(main);
        ListView list = listOf(records);

        // Each row's expected fragment is looked up by the item's prescriptionId, not by position,
        // so the order of the list does not matter.
        for (int row = 0; row < parts.size(); row++) {
            PHRPrescriptionObject listed = (PHRPrescriptionObject) list.getAdapter().getItem(row);
            // performItemClick passes the row as both position and id, with no view.
            // Screens.nextStarted then takes the intent that click started.
            list.performItemClick(null, row, row);
            Intent detail = Screens.nextStarted(5000);
            assertEquals(PrecriptionDetailActivity.class.getName(), detail.getComponent().getClassName());
            PrecriptionDetailActivity screen = Screens.open(detail);
            Screens.show(screen);
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.prescription_detail_page);
            // The prescription name is the assertion message, so a failure names the row whose
            // detail fragment was wrong.
            assertEquals(listed.prescriptionName, parts.get(listed.prescriptionId), shown.getClass());
        }
    }

    /**
     * Returns null until the child fragment in framelayout_up is the prescription list and has a
     * view, so the wait lambdas can poll it without failing.
     */
    private static ListView listOf(MainHRFragment records) {
        Fragment shown = records.getChildFragmentManager().findFragmentById(R.id.framelayout_up);
        if (!(shown instanceof PrescriptionListFragment) || shown.getView() == null) {
            return null;
        }
        // The pull-to-refresh widget wraps the real ListView; getRefreshableView returns that
        // inner list.
        return ((PullToRefreshListView) shown.getView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }
}
