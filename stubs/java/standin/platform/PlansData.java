/* Stand-in for the health platform: the plans services' records (prescriptions, schedules, execution records), per user, in memory. */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord.PreExecRecordObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule.PreScheduleObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PlansData {

    /** A stored record and when it last changed. */
    static class Stored<T> {
        T value;
        long modified;
    }

    /** One user's records by server id. */
    static class UserPlans {
        final Map<String, Stored<PrescriptionObject>> prescriptions = new ConcurrentHashMap<String, Stored<PrescriptionObject>>();
        final Map<String, Stored<PreScheduleObject>> schedules = new ConcurrentHashMap<String, Stored<PreScheduleObject>>();
        final Map<String, Stored<PreExecRecordObject>> records = new ConcurrentHashMap<String, Stored<PreExecRecordObject>>();
    }

    private final Map<String, UserPlans> users = new ConcurrentHashMap<String, UserPlans>();
    private final AtomicLong ids = new AtomicLong(1000);

    UserPlans of(String userId) {
        UserPlans plans = users.get(userId);
        if (plans == null) {
            users.putIfAbsent(userId, new UserPlans());
            plans = users.get(userId);
        }
        return plans;
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The moment a client last synchronised; records changed in or after that second are sent again. */
    static long since(String lastSync) {
        if (lastSync == null || lastSync.isEmpty()) {
            return Long.MIN_VALUE;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lastSync).getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }

    static <T> List<T> changedSince(Map<String, Stored<T>> map, String lastSync) {
        long since = since(lastSync);
        List<T> list = new ArrayList<T>();
        for (Stored<T> stored : map.values()) {
            if (stored.modified >= since) {
                list.add(stored.value);
            }
        }
        return list;
    }

    static <T> void put(Map<String, Stored<T>> map, String id, T value, long now) {
        Stored<T> stored = new Stored<T>();
        stored.value = value;
        stored.modified = now;
        map.put(id, stored);
    }

    /** A prescription that a doctor gives the user (as the platform's doctor side would); returns its id. */
    public String addPrescription(String userId, PrescriptionObject prescription) {
        long now = System.currentTimeMillis();
        PrescriptionObject p = prescription.deepCopy();
        p.prescriptionId = newId("P");
        p.createTime = p.createTime == null ? format(now) : p.createTime;
        p.updateTime = format(now);
        p.cloudSyncOperation = CloudSyncOperation.NONE;
        put(of(userId).prescriptions, p.prescriptionId, p, now);
        return p.prescriptionId;
    }

    public PrescriptionObject prescription(String userId, String prescriptionId) {
        Stored<PrescriptionObject> stored = of(userId).prescriptions.get(prescriptionId);
        return stored == null ? null : stored.value;
    }

    /** A prescription by its id, whoever it was given to (the detail page is keyed by id alone). */
    PrescriptionObject prescriptionById(String prescriptionId) {
        for (UserPlans plans : users.values()) {
            Stored<PrescriptionObject> stored = plans.prescriptions.get(prescriptionId);
            if (stored != null) {
                return stored.value;
            }
        }
        return null;
    }

    /** The schedules that the user's app has committed and not deleted. */
    public List<PreScheduleObject> schedules(String userId) {
        List<PreScheduleObject> list = new ArrayList<PreScheduleObject>();
        for (Stored<PreScheduleObject> stored : of(userId).schedules.values()) {
            if (stored.value.cloudSyncOperation != CloudSyncOperation.DELETE) {
                list.add(stored.value);
            }
        }
        return list;
    }

    /** The execution records (tasks) that the user's app has committed and not deleted. */
    public List<PreExecRecordObject> execRecords(String userId) {
        List<PreExecRecordObject> list = new ArrayList<PreExecRecordObject>();
        for (Stored<PreExecRecordObject> stored : of(userId).records.values()) {
            if (stored.value.cloudSyncOperation != CloudSyncOperation.DELETE) {
                list.add(stored.value);
            }
        }
        return list;
    }
}
