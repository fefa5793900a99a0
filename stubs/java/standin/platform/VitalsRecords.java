/*
 * Stand-in for the health platform: the vital-sign records (blood glucose, blood pressure, blood
 * oxygen, ECG, height and weight, body fat) and the reports, kept in memory per user and per
 * health record (the relative's PHR code, or the user's own when none is given).
 */
package standin.platform;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;

import org.apache.thrift.TBase;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class VitalsRecords<T extends TBase<?, ?>> {

    /** The time format of the app's sync and operation times. */
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final AtomicLong NEXT_ID = new AtomicLong(1000);

    /** A stored record and when it last changed (ms). */
    private static final class Entry<T> {
        T record;
        long changed;
        boolean deleted;
        /** When the caller's own commit (commit/update services) last stored it; MIN_VALUE if not. */
        long committedAt = Long.MIN_VALUE;
    }

    /** Records by owner (user id + "/" + PHR code), then by server record id. */
    private final Map<String, Map<String, Entry<T>>> records = new HashMap<String, Map<String, Entry<T>>>();

    /** The result of one commit: the ids the server gave and the ids it could not take. */
    public static final class Commit {
        public final Map<String, String> modifiedIdMap = new HashMap<String, String>();
        public final Set<String> committedIds = new HashSet<String>();
    }

    static String owner(String userId, String phrCode) {
        return userId + "/" + (phrCode == null ? "" : phrCode);
    }

    static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new java.util.Date());
    }

    /** A time the app sent back, as ms; an empty or unknown one means "from the start". */
    static long parse(String time) {
        if (time == null || time.trim().isEmpty()) {
            return Long.MIN_VALUE;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }

    private Map<String, Entry<T>> of(String owner) {
        Map<String, Entry<T>> map = records.get(owner);
        if (map == null) {
            map = new LinkedHashMap<String, Entry<T>>();
            records.put(owner, map);
        }
        return map;
    }

    /**
     * Stores the records that the app commits: a record whose id the server does not know gets a new
     * server id (reported in modifiedIdMap under the id the app sent); DELETE removes the record.
     */
    @SuppressWarnings("unchecked")
    public synchronized Commit commit(String owner, List<T> commitList) {
        Commit commit = new Commit();
        if (commitList == null) {
            return commit;
        }
        Map<String, Entry<T>> map = of(owner);
        long time = System.currentTimeMillis();
        for (T record : commitList) {
            String sentId = (String) get(record, "recordId");
            CloudSyncOperation operation = (CloudSyncOperation) get(record, "cloudSyncOperation");
            Entry<T> entry = sentId == null ? null : map.get(sentId);
            String serverId = sentId;
            if (entry == null) {
                if (operation == CloudSyncOperation.DELETE) {
                    // nothing here to delete: the app's record is gone on both sides
                    continue;
                }
                serverId = String.valueOf(NEXT_ID.incrementAndGet());
                entry = new Entry<T>();
                map.put(serverId, entry);
                if (sentId != null) {
                    commit.modifiedIdMap.put(sentId, serverId);
                }
            }
            T copy = (T) record.deepCopy();
            set(copy, "recordId", serverId);
            set(copy, "optTime", new SimpleDateFormat(TIME_FORMAT).format(new java.util.Date(time)));
            entry.record = copy;
            entry.changed = time;
            entry.deleted = operation == CloudSyncOperation.DELETE;
            entry.committedAt = Long.MIN_VALUE;
            commit.committedIds.add(serverId);
        }
        return commit;
    }

    /**
     * Marks records as the caller's own commit as of commitTime (the commit/update services): an
     * update asked from that time on leaves them out, as the caller already has them.
     */
    public synchronized void committedBy(String owner, Set<String> ids, String commitTime) {
        for (String id : ids) {
            Entry<T> entry = of(owner).get(id);
            if (entry != null) {
                entry.committedAt = parse(commitTime);
            }
        }
    }

    /**
     * The records of an owner changed at or after the given time (second precision, so a change in
     * the same second as the last sync is sent again), newest first, leaving out those in skip.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<T> changedSince(String owner, String since, Set<String> skip) {
        long from = parse(since);
        List<Entry<T>> found = new ArrayList<Entry<T>>();
        for (Map.Entry<String, Entry<T>> e : of(owner).entrySet()) {
            boolean callersOwn = e.getValue().committedAt != Long.MIN_VALUE && e.getValue().committedAt <= from;
            if (e.getValue().changed >= from && !callersOwn && (skip == null || !skip.contains(e.getKey()))) {
                found.add(e.getValue());
            }
        }
        Collections.sort(found, new Comparator<Entry<T>>() {
            @Override
            public int compare(Entry<T> a, Entry<T> b) {
                return Long.compare(b.changed, a.changed);
            }
        });
        List<T> list = new ArrayList<T>();
        for (Entry<T> entry : found) {
            T copy = (T) entry.record.deepCopy();
            set(copy, "cloudSyncOperation", entry.deleted ? CloudSyncOperation.DELETE : CloudSyncOperation.INSERT);
            list.add(copy);
        }
        return list;
    }

    /** The records an owner holds now (not deleted), newest first. */
    public synchronized List<T> current(String owner) {
        List<T> list = new ArrayList<T>();
        for (T record : changedSince(owner, null, null)) {
            if (get(record, "cloudSyncOperation") != CloudSyncOperation.DELETE) {
                list.add(record);
            }
        }
        return list;
    }

    /** Adds a record as if it had been entered elsewhere (a hospital, a device); returns its id. */
    public String add(String owner, T record) {
        set(record, "cloudSyncOperation", CloudSyncOperation.INSERT);
        set(record, "recordId", null);
        List<T> one = new ArrayList<T>();
        one.add(record);
        return commit(owner, one).committedIds.iterator().next();
    }

    private static Object get(Object record, String name) {
        try {
            Field field = record.getClass().getField(name);
            return field.get(record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object record, String name, Object value) {
        try {
            Field field = record.getClass().getField(name);
            field.set(record, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
