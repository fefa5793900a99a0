/*
 * Checks blood-oxygen and body-fat records in both directions between the local services and the
 * platform. Two tests save a record through the injected service, wait for hasSyncRecord to turn
 * false and confirm that the platform holds it. They then add a hospital record on the platform
 * and check that the list screen shows both values exactly once. Two more tests seed 1001 hospital
 * records, call update directly and check that the service counts all of them. Every test calls
 * XKBaseApplication.initService(this) first so that the @ServiceInject fields are filled.
 */
package cyvofen.cdpm.patient.healthrecord.vitals;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.BloodOxygenObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.BodyFatObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.body_fat.HRBodyFatListActivity;
import cyvofen.cdpm.patient.healthrecord.oxygen.HROxygenListActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.BOMBloodOxygenService;
import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.BFMBodyFatService;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.test.Screens;

/**
 * Blood oxygen and body fat: a record measured here (saved through the service, as the device's
 * screen does) reaches the stand-in, and the list screen shows it with the stand-in's own record
 * after its update, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class OxygenAndBodyFatListsTest {

    /**
     * Filled by XKBaseApplication.initService(this) and null until then, as is bodyFatService
     * below.
     */
    @ServiceInject
    private BOMBloodOxygenService oxygenService;
    @ServiceInject
    private BFMBodyFatService bodyFatService;

    /**
     * One helper serves both lists: oxygen set to true collects oxygen values from
     * BOMBloodOxygenObject rows, and false collects fat values from BFMBodyFatObject rows. Sorting
     * lets an equals check against an ascending list test both the values and that each appears
     * once, because a duplicate would make the list longer.
     */
    private static List<Double> shown(ListView list, boolean oxygen) {
        List<Double> values = new ArrayList<Double>();
        for (Object row : BloodSugarEntryTest.rows(list)) {
            if (oxygen && row instanceof BOMBloodOxygenObject) {
                values.add(((BOMBloodOxygenObject) row).getOxygenValue());
            } else if (!oxygen && row instanceof BFMBodyFatObject) {
                values.add(((BFMBodyFatObject) row).getFatValue());
            }
        }
        Collections.sort(values);
        return values;
    }

    @Test
    public void oxygenMeasuredHereAndHeldByTheStandInAreListed() {
        VitalsLogin user = VitalsLogin.newUser();
        XKBaseApplication.initService(this);
        BOMBloodOxygenObject measured = new BOMBloodOxygenObject();
        measured.setOxygenValue(97);
        measured.setPulseRateValue(71);
        measured.setCollectionTime("2026-12-02 08:00:00");
        measured.setMeasureTime("2026-12-02 08:00:00");
        // The local record comes from an instrument and the platform one from a hospital, so the
        // list must merge the two sources.
        measured.setSourceTypeCode(BOMSourceType.INSTRUMENT);
        oxygenService.addBloodOxygenRecordInfo(Collections.singletonList(measured), null);
        // hasSyncRecord turning false marks the local record as pushed; only then is the platform
        // read.
        Screens.waitFor(() -> !oxygenService.hasSyncRecord(), 10000);
        assertEquals(97, VitalsLogin.platform().bloodOxygen.current(user.owner).get(0).getOxygenValue(), 0.001);

        BloodOxygenObject hospital = new BloodOxygenObject();
        hospital.setOxygenValue(93);
        hospital.setPulseRateValue(80);
        hospital.setCollectionTime("2026-12-07 11:00:00");
        hospital.setMeasureTime("2026-12-07 11:00:00");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        VitalsLogin.platform().bloodOxygen.add(user.owner, hospital);

        HROxygenListActivity list = Robolectric.buildActivity(HROxygenListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        List<Double> expected = new ArrayList<Double>();
        Collections.addAll(expected, 93.0, 97.0);
        // Ascending to match shown's sort: 93 comes from the platform and 97 was measured here; a
        // repeated row would fail the match.
        Screens.waitFor(() -> shown(rows, true).equals(expected), 10000);
    }

    @Test
    public void bodyFatMeasuredHereAndHeldByTheStandInAreListed() {
        VitalsLogin user = VitalsLogin.newUser();
        XKBaseApplication.initService(this);
        BFMBodyFatObject measured = new BFMBodyFatObject();
        measured.setFatValue(21.5);
        measured.setBMIValue(22.1);
        measured.setCollectionTime("2026-12-02 08:10:00");
        measured.setMeasureTime("2026-12-02 08:10:00");
        measured.setSourceTypeCode(BOMSourceType.INSTRUMENT);
        bodyFatService.addBodyFatRecordInfo(Collections.singletonList(measured), null);
        Screens.waitFor(() -> !bodyFatService.hasSyncRecord(), 10000);
        assertEquals(21.5, VitalsLogin.platform().bodyFat.current(user.owner).get(0).getFatValue(), 0.001);

        BodyFatObject hospital = new BodyFatObject();
        hospital.setFatValue(23.0);
        hospital.setBMIValue(22.8);
        hospital.setCollectionTime("2026-12-08 09:30:00");
        hospital.setMeasureTime("2026-12-08 09:30:00");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        VitalsLogin.platform().bodyFat.add(user.owner, hospital);

        HRBodyFatListActivity list = Robolectric.buildActivity(HRBodyFatListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        List<Double> expected = new ArrayList<Double>();
        Collections.addAll(expected, 21.5, 23.0);
        // Expected 21.5 measured here and 23.0 from the platform, each once, in the ascending
        // order that shown produces.
        Screens.waitFor(() -> shown(rows, false).equals(expected), 10000);
    }

    @Test
    public void moreThanAThousandOxygenRecordsChangedAreAllFetched() {
        VitalsLogin user = VitalsLogin.newUser();
        XKBaseApplication.initService(this);
        // Seeds 1001 records, one past a thousand, so every one of them must be fetched for the
        // count to match.
        for (int i = 0; i < 1001; i++) {
            BloodOxygenObject hospital = new BloodOxygenObject();
            hospital.setOxygenValue(95);
            hospital.setPulseRateValue(70);
            // Gives each record its own time: 1 + i / 60 is the day of the month and i % 60 the
            // minute, so i = 1000 gives day 17, minute 40.
            hospital.setCollectionTime(String.format("2026-11-%02d 08:%02d:00", 1 + i / 60, i % 60));
            hospital.setMeasureTime(hospital.getCollectionTime());
            hospital.setSourceTypeCode(SourceType.HOSPITAL);
            VitalsLogin.platform().bloodOxygen.add(user.owner, hospital);
        }
        // The count is asserted right after update with no wait, so update must have fetched every
        // record before it returns.
        oxygenService.update();
        assertEquals(1001, oxygenService.getBloodOxygenRecordCount());
    }

    @Test
    public void moreThanAThousandBodyFatRecordsChangedAreAllFetched() {
        VitalsLogin user = VitalsLogin.newUser();
        XKBaseApplication.initService(this);
        for (int i = 0; i < 1001; i++) {
            BodyFatObject hospital = new BodyFatObject();
            hospital.setFatValue(22.0);
            hospital.setBMIValue(22.5);
            // Same scheme as the oxygen loop at hour 09; the last record, i = 1000, lands on day
            // 17 at minute 40.
            hospital.setCollectionTime(String.format("2026-11-%02d 09:%02d:00", 1 + i / 60, i % 60));
            hospital.setMeasureTime(hospital.getCollectionTime());
            hospital.setSourceTypeCode(SourceType.HOSPITAL);
            VitalsLogin.platform().bodyFat.add(user.owner, hospital);
        }
        // Same check as the oxygen case, this time through the body-fat service.
        bodyFatService.update();
        assertEquals(1001, bodyFatService.getBodyFatRecordCount());
    }
}
