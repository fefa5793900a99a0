/*
 * Stand-in for the health platform: the records services' data (diet, medication, medication history,
 * sport and picture records, and the uploaded picture files), kept in memory per user.
 */
package standin.platform;

import org.apache.thrift.TBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

final class RecordsStore {

    /** Ids handed out for new records, pictures and uploads. */
    private int nextId = 1000;
    /** Each change to any table takes the next number; a sync time names the number it was given at. */
    private long changeCount;
    private long lastTimeMillis;
    private final Map<String, Long> syncTimes = new HashMap<>();

    final Table<com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord.DietRecordObject> diet = new Table<>(
            r -> r.getId(), (r, id) -> r.setId(id));
    final Table<com.cyvofen.hsplatform.rpc.thrift.medicine.medication.MedicationObject> medication = new Table<>(
            r -> r.getMedicationId(), (r, id) -> r.setMedicationId(id));
    final Table<com.cyvofen.hsplatform.rpc.thrift.medicationRecordsHistory.MedicationRecordsHistoryInfo> medicationHistory = new Table<>(
            r -> r.getRecordID(), (r, id) -> r.setRecordID(id));
    final Table<com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord.SportRecordObject> sport = new Table<>(
            r -> r.getId(), (r, id) -> r.setId(id));
    final Table<com.cyvofen.hsplatform.rpc.thrift.picrecord.PicRecordInfo> pictures = new Table<>(
            r -> String.valueOf(r.getPicRecordId()), (r, id) -> r.setPicRecordId(Integer.parseInt(id)));

    /**
     * PHIS medication records (the REST medication sync), per owner by record id, each a JSON
     * object as the app sent it, with the time in ms that it was last written.
     */
    final Map<String, LinkedHashMap<String, Map<String, Object>>> phisMedication = new HashMap<>();
    final Map<String, Map<String, Long>> phisMedicationWritten = new HashMap<>();
    private long lastWriteMillis;

    /** A write time after every earlier one. */
    synchronized long newWriteTime() {
        lastWriteMillis = Math.max(System.currentTimeMillis(), lastWriteMillis + 1);
        return lastWriteMillis;
    }

    /** Picture files by picture id, and uploads in progress by upload id (chunks by order). */
    final Map<Integer, byte[]> pictureFiles = new HashMap<>();
    final Map<String, Map<Integer, byte[]>> uploads = new HashMap<>();

    synchronized int newId() {
        return nextId++;
    }

    /** A new sync time, different from every earlier one, that stands for all changes made so far. */
    synchronized String newSyncTime() {
        long now = Math.max(System.currentTimeMillis(), lastTimeMillis + 1);
        lastTimeMillis = now;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(now));
        syncTimes.put(time, changeCount);
        return time;
    }

    /** The change count that a sync time stands for; a time this server never gave means none seen yet. */
    synchronized long changesSeenAt(String lastTime) {
        Long seen = lastTime == null ? null : syncTimes.get(lastTime);
        return seen == null ? 0 : seen;
    }

    private synchronized long nextChange() {
        return ++changeCount;
    }

    /** One kind of record, per owner, in the order they came, each with the change that last wrote it. */
    final class Table<T extends TBase<T, ?>> {
        private final Map<String, LinkedHashMap<String, T>> records = new HashMap<>();
        private final Map<String, Map<String, Long>> changes = new HashMap<>();
        private final Function<T, String> idOf;
        private final BiConsumer<T, String> setId;

        Table(Function<T, String> idOf, BiConsumer<T, String> setId) {
            this.idOf = idOf;
            this.setId = setId;
        }

        /**
         * Stores the records: one with an id this owner already has replaces it, any other gets a
         * new id. Returns the ids that changed, sent id to stored id.
         */
        synchronized Map<String, String> save(String owner, List<T> list) {
            Map<String, String> modified = new HashMap<>();
            if (list == null) {
                return modified;
            }
            LinkedHashMap<String, T> mine = records.computeIfAbsent(owner, k -> new LinkedHashMap<>());
            Map<String, Long> changed = changes.computeIfAbsent(owner, k -> new HashMap<>());
            for (T record : list) {
                T copy = record.deepCopy();
                String sentId = idOf.apply(copy);
                String id = sentId;
                if (id == null || !mine.containsKey(id)) {
                    id = String.valueOf(newId());
                    setId.accept(copy, id);
                    modified.put(sentId == null ? id : sentId, id);
                }
                mine.put(id, copy);
                changed.put(id, nextChange());
            }
            return modified;
        }

        /** The owner's records changed after the given change count, but for the ids left out. */
        synchronized List<T> changedSince(String owner, long seen, Set<String> leaveOut) {
            List<T> list = new ArrayList<>();
            LinkedHashMap<String, T> mine = records.get(owner);
            if (mine == null) {
                return list;
            }
            Map<String, Long> changed = changes.get(owner);
            for (Map.Entry<String, T> e : mine.entrySet()) {
                if (changed.get(e.getKey()) > seen && (leaveOut == null || !leaveOut.contains(e.getKey()))) {
                    list.add(e.getValue().deepCopy());
                }
            }
            return list;
        }

        synchronized List<T> all(String owner) {
            return changedSince(owner, -1, null);
        }

        synchronized T get(String owner, String id) {
            LinkedHashMap<String, T> mine = records.get(owner);
            T record = mine == null ? null : mine.get(id);
            return record == null ? null : record.deepCopy();
        }
    }
}
