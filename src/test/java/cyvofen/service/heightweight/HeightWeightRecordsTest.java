package cyvofen.service.heightweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight.HeightWeightObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.healthrecord.VitalsLogin;
import standin.platform.VitalsServices;

/** Height and weight: records entered here reach the stand-in, and the stand-in's reach the app. */
@RunWith(RobolectricTestRunner.class)
public class HeightWeightRecordsTest {

    static class Services {
        @ServiceInject
        HWHeightWeightService heightWeightService;
    }

    private final Services services = new Services();
    private String owner;

    @Before
    public void setUp() {
        owner = VitalsLogin.newUser().owner;
        XKBaseApplication.initService(services);
    }

    @Test
    public void enteredRecordIsSyncedAndServerRecordIsShown() {
        HWMHeightWeightObject entered = new HWMHeightWeightObject();
        entered.setHeightValue(172);
        entered.setWeightValue(68.5);
        entered.setCollectionTime("2026-12-01 08:30:00");
        entered.setMeasureTime("2026-12-01 08:30:00");
        entered.setSourceTypeCode(HWMSourceType.MANUAL);
        List<HWMHeightWeightObject> list = new ArrayList<HWMHeightWeightObject>();
        list.add(entered);
        services.heightWeightService.addHeightWeightRecordInfo(list, null);
        services.heightWeightService.commit();

        VitalsServices vitals = VitalsLogin.platform();
        List<HeightWeightObject> held = vitals.heightWeight.current(owner);
        assertEquals(1, held.size());
        assertEquals(68.5, held.get(0).getWeightValue(), 0.001);
        assertFalse(services.heightWeightService.hasSyncRecord());

        HeightWeightObject hospital = new HeightWeightObject();
        hospital.setHeightValue(172);
        hospital.setWeightValue(70.2);
        hospital.setCollectionTime("2026-12-05 09:00:00");
        hospital.setMeasureTime("2026-12-05 09:00:00");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        vitals.heightWeight.add(owner, hospital);
        services.heightWeightService.update();

        HWMHeightWeightObject latest = services.heightWeightService.getLatelyRecord(null);
        assertNotNull(latest);
        assertEquals(70.2, latest.getWeightValue(), 0.001);
        int shown = 0;
        for (List<HWMHeightWeightObject> week : services.heightWeightService.getHeightWeightRecordInfo(null, 0, 10).values()) {
            shown += week.size();
        }
        assertEquals(2, shown);
    }
}
