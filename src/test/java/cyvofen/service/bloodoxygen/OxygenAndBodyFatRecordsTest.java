package cyvofen.service.bloodoxygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.BloodOxygenObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.BodyFatObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.FoundationTestApplication;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.BFMBodyFatService;
import cyvofen.service.healthrecord.VitalsLogin;

/** Blood oxygen and body fat: measured records are committed, the stand-in's are pulled on update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FoundationTestApplication.class)
public class OxygenAndBodyFatRecordsTest {

    @ServiceInject
    private BOMBloodOxygenService oxygenService;
    @ServiceInject
    private BFMBodyFatService bodyFatService;
    private VitalsLogin user;

    @Before
    public void setUp() {
        user = VitalsLogin.newUser();
        XKBaseApplication.initService(this);
    }

    private static <T> int count(Map<YearAndWeekObject, List<T>> weeks) {
        int n = 0;
        for (List<T> week : weeks.values()) {
            n += week.size();
        }
        return n;
    }

    @Test
    public void oxygenMeasuredHereAndHeldByTheStandInAreListed() {
        BOMBloodOxygenObject measured = new BOMBloodOxygenObject();
        measured.setOxygenValue(97);
        measured.setPulseRateValue(71);
        measured.setCollectionTime("2026-12-02 08:00:00");
        measured.setMeasureTime("2026-12-02 08:00:00");
        measured.setSourceTypeCode(BOMSourceType.INSTRUMENT);
        List<BOMBloodOxygenObject> list = new ArrayList<BOMBloodOxygenObject>();
        list.add(measured);
        oxygenService.addBloodOxygenRecordInfo(list, null);
        oxygenService.commit();

        List<BloodOxygenObject> held = VitalsLogin.platform().bloodOxygen.current(user.owner);
        assertEquals(1, held.size());
        assertEquals(97, held.get(0).getOxygenValue(), 0.001);

        BloodOxygenObject hospital = new BloodOxygenObject();
        hospital.setOxygenValue(93);
        hospital.setPulseRateValue(80);
        hospital.setCollectionTime("2026-12-07 11:00:00");
        hospital.setMeasureTime("2026-12-07 11:00:00");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        VitalsLogin.platform().bloodOxygen.add(user.owner, hospital);
        oxygenService.update();

        BOMBloodOxygenObject latest = oxygenService.getLatelyRecord(null);
        assertNotNull(latest);
        assertEquals(93, latest.getOxygenValue(), 0.001);
        assertEquals(2, count(oxygenService.getBloodOxygenRecordInfo(null, 0, 10)));
    }

    @Test
    public void bodyFatMeasuredHereAndHeldByTheStandInAreListed() {
        BFMBodyFatObject measured = new BFMBodyFatObject();
        measured.setFatValue(21.5);
        measured.setBMIValue(22.1);
        measured.setCollectionTime("2026-12-02 08:10:00");
        measured.setMeasureTime("2026-12-02 08:10:00");
        measured.setSourceTypeCode(BOMSourceType.INSTRUMENT);
        List<BFMBodyFatObject> list = new ArrayList<BFMBodyFatObject>();
        list.add(measured);
        bodyFatService.addBodyFatRecordInfo(list, null);
        bodyFatService.commit();

        List<BodyFatObject> held = VitalsLogin.platform().bodyFat.current(user.owner);
        assertEquals(1, held.size());
        assertEquals(21.5, held.get(0).getFatValue(), 0.001);

        BodyFatObject hospital = new BodyFatObject();
        hospital.setFatValue(23.0);
        hospital.setBMIValue(22.8);
        hospital.setCollectionTime("2026-12-08 09:30:00");
        hospital.setMeasureTime("2026-12-08 09:30:00");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        VitalsLogin.platform().bodyFat.add(user.owner, hospital);
        bodyFatService.update();

        assertEquals(23.0, bodyFatService.getLatelyRecord(null).getFatValue(), 0.001);
        assertEquals(2, count(bodyFatService.getBodyFatRecordInfo(null, 0, 10)));
    }
}
