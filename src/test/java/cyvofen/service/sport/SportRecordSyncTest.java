package cyvofen.service.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.thrift.XKSyncResult;
import cyvofen.service.prescription.PHRPrescriptionSubType;
import cyvofen.service.sport.rpc.thrift.SMSportRecordThrift;
import cyvofen.test.AppHarness;

/** Sport records are kept in the local database and synchronised with the platform both ways. */
@RunWith(RobolectricTestRunner.class)
public class SportRecordSyncTest {

    @ServiceInject
    private SMSportRecordService sportRecordService;

    /** Each test its own user, as the stand-in keeps its records for the whole run. */
    private void loginAs(String mobile) {
        // Logs in, then injects this test's service field.
        AppHarness.login(mobile, "secret");
        XKBaseApplication.initService(this);
    }

    /**
     * Duration is stored in seconds and the aerobic length in minutes. For example, 40 minutes
     * gives a duration of 2400, which the first test checks on the platform copy.
     */
    private static SMSportObject walk(String testTime, int minutes) {
        SMSportObject sport = new SMSportObject();
        sport.setType(SMSportCategory.AEROBICS);
        sport.setItemCode1("A01");
        sport.setItemName1("步行");
        sport.setItemCode2("A0101");
        sport.setItemName2("快走");
        sport.setTestTime(testTime);
        sport.setSportDuration(minutes * 60);
        sport.setCalorie(123.5);
        sport.setFeel(SMSportFeel.EASY);
        sport.setAppType(SMAppType.NONE);
        sport.setPrescriptionSubType(PHRPrescriptionSubType.NONE);
        SMSubSportDetail detail = new SMSubSportDetail();
        SMSportPrincipleAerobics principle = new SMSportPrincipleAerobics();
        principle.setLength(minutes);
        principle.setHeartRate("100-120");
        detail.setPrincipleaerobics(principle);
        sport.setDetail(detail);
        return sport;
    }

    private static List<SMSportObject> listOf(SMSportObject sport) {
        List<SMSportObject> list = new ArrayList<SMSportObject>();
        list.add(sport);
        return list;
    }

    /**
     * Flattens the per-week map into one list; the order follows the map's iteration.
     */
    private static List<SMSportObject> allOf(Map<SMSportYearAndWeekObject, List<SMSportObject>> weeks) {
        List<SMSportObject> all = new ArrayList<SMSportObject>();
        for (List<SMSportObject> week : weeks.values()) {
            all.addAll(week);
        }
        return all;
    }

    @Test
    public void aRecordSavedHereGoesUpWithAServerIdAndIsNoLongerPending() {
        loginAs("13800000043");
        SMSportObject sport = walk("2026-12-10 07:30:00", 40);
        sportRecordService.addSportRecordInfo(listOf(sport), null);
        // Commit writes the server id back into the same object that was passed in, which is why
        // the ids are read from sport below.
        sportRecordService.commit();

        // After a successful commit nothing should be left waiting to be sent.
        assertFalse(sportRecordService.hasSyncRecord());
        String localId = sport.getEntityId();
        String serverId = sport.getEntityServerId();
        assertNotEquals(localId, serverId);

        // Nothing is uploaded here (null arguments), so the answer lists what the platform holds
        // for the user, which is just the record sent above.
        XKSyncResult<SMSportObject> fromServer = new SMSportRecordThrift().syncSMReocrds(null, null, null);
        assertTrue(fromServer.succeed);
        assertEquals(1, fromServer.updateRecordList.size());
        SMSportObject up = fromServer.updateRecordList.get(0);
        // The platform's id must equal the server id the local record now holds.
        assertEquals(serverId, up.getId());
        assertEquals("快走", up.getItemName2());
        assertEquals(SMSportFeel.EASY, up.getFeel());
        assertEquals(2400, up.getSportDuration());
        assertEquals(40, up.getDetail().getPrincipleaerobics().getLength());

        // Page 0 with up to 20 records, grouped by week.
        List<SMSportObject> local = allOf(sportRecordService.getSportRecordInfo(0, 20));
        assertEquals(1, local.size());
        assertTrue(local.get(0).isSynchronized());
    }

    @Test
    public void aRecordWithoutASubSportDetailGoesUpToo() {
        loginAs("13800000143");
        SMSportObject sport = walk("2026-12-11 07:30:00", 30);
        // Sends the record with no detail, a path the first test does not cover.
        sport.setDetail(null);
        sportRecordService.addSportRecordInfo(listOf(sport), null);
        sportRecordService.commit();

        assertFalse(sportRecordService.hasSyncRecord());
        assertNotEquals(sport.getEntityId(), sport.getEntityServerId());
    }

    @Test
    public void aRecordMadeOnAnotherDeviceArrivesWithTheUpdate() {
        loginAs("13800000044");
        // Writes straight to the platform as another device would. modifiedIdMap holds one entry,
        // whose value is the platform's id for the record.
        XKSyncResult<SMSportObject> committed = new SMSportRecordThrift().syncSMReocrds(listOf(walk("2026-12-09 18:00:00", 25)), null, null);
        assertNotNull(committed);
        assertEquals(1, committed.modifiedIdMap.size());

        sportRecordService.update();

        List<SMSportObject> local = allOf(sportRecordService.getSportRecordInfo(0, 20));
        assertEquals(1, local.size());
        // The pulled record keeps the platform's id as its id.
        assertEquals(committed.modifiedIdMap.values().iterator().next(), local.get(0).getId());
        assertEquals("2026-12-09 18:00:00", local.get(0).getTestTime());
        // A record that came from the platform is not pending upload.
        assertFalse(sportRecordService.hasSyncRecord());
    }
}
