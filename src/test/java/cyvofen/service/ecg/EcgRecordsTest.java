package cyvofen.service.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgDetailObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.ValueStateCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.healthrecord.common.HRCommonSourceType;
import cyvofen.service.healthrecord.VitalsLogin;
import cyvofen.test.AppHarness;

/** ECG records: a measured record is uploaded, the stand-in's records reach the list, and a record
 * measured while the stand-in can't be reached is kept and uploaded later. */
@RunWith(RobolectricTestRunner.class)
public class EcgRecordsTest {

    @ServiceInject
    private EMEcgService ecgService;
    private VitalsLogin user;

    @Before
    public void setUp() {
        user = VitalsLogin.newUser();
        XKBaseApplication.initService(this);
    }

    /**
     * Builds an instrument-sourced record in the normal state whose four time fields all take the
     * given time. It carries a single lead II whose heart rate matches the record's heart value,
     * and the upload check counts on that one lead.
     */
    private static EMEcgRecordObject measured(String recordId, String time, int heart) {
        EMEcgRecordObject record = new EMEcgRecordObject();
        record.recordId = recordId;
        record.collectionTime = time;
        record.measureTime = time;
        record.testTime = time;
        record.heartValue = heart;
        record.sourceTypeCode = HRCommonSourceType.INSTRUMENT;
        record.valueStateCode = EMValueState.NORMAL;
        EMEcgLeadObject lead = new EMEcgLeadObject();
        lead.ecgLeadType = "II";
        lead.heartRateValue = heart;
        record.ecgDetailList = new ArrayList<EMEcgLeadObject>();
        record.ecgDetailList.add(lead);
        return record;
    }

    @Test
    public void measuredRecordIsUploadedAndServerRecordsAreListed() {
        ecgService.saveEcgRecord(measured("local-ecg-1", "2026-12-02 07:45:00", 72));

        List<EcgObject> held = VitalsLogin.platform().ecg.current(user.owner);
        assertEquals(1, held.size());
        assertEquals(72, held.get(0).getHeartValue());
        assertEquals(1, held.get(0).getEcgDetailListSize());
        // the local record now carries the id the stand-in gave it
        assertNotNull(ecgService.getEcgRecordInfoById(null, held.get(0).getRecordId()));
        assertFalse(ecgService.hasSyncRecord());

        EcgObject hospital = new EcgObject();
        hospital.setCollectionTime("2026-12-06 10:00:00");
        hospital.setHeartValue(88);
        hospital.setImageUrl(AppHarness.server().address() + "/ecg/1.png");
        hospital.setSourceTypeCode(SourceType.HOSPITAL);
        hospital.setValueStateCode(ValueStateCode.ABNORMAL);
        hospital.setValueStateName("窦性心动过速");
        List<EcgDetailObject> leads = new ArrayList<EcgDetailObject>();
        leads.add(new EcgDetailObject());
        hospital.setEcgDetailList(leads);
        VitalsLogin.platform().ecg.add(user.owner, hospital);
        ecgService.update();

        // Reads the first page of up to 10 records. The hospital record's later collection time
        // puts it first, ahead of the local measurement.
        List<EMEcgRecordObject> list = ecgService.getEcgRecordList(null, 0, 10);
        assertEquals(2, list.size());
        EMEcgRecordObject newest = list.get(0);
        assertEquals(88, newest.heartValue);
        assertEquals(EMValueState.ABNORMAL, newest.valueStateCode);
        assertEquals("窦性心动过速", newest.valueStateName);
    }

    @Test
    public void recordMeasuredOfflineIsKeptAndUploadedLater() throws IOException {
        // With the app pointed at a closed port, saving still stores the record locally and marks
        // it for sync instead of failing.
        VitalsLogin.pointAppAtClosedPort();
        ecgService.saveEcgRecord(measured("local-ecg-2", "2026-12-03 21:10:00", 64));
        assertTrue(ecgService.hasSyncRecord());
        assertEquals(1, ecgService.getEcgRecordList(null, 0, 10).size());
        assertTrue(VitalsLogin.platform().ecg.current(user.owner).isEmpty());

        AppHarness.pointAppAtServer();
        ecgService.commit();

        assertFalse(ecgService.hasSyncRecord());
        List<EcgObject> held = VitalsLogin.platform().ecg.current(user.owner);
        assertEquals(1, held.size());
        assertEquals(64, held.get(0).getHeartValue());
    }
}
