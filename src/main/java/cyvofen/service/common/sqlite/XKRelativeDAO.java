/*
 * Contract for reading and storing a last-sync-time string, either per relativePhrCode or without
 * one.
 */
package cyvofen.service.common.sqlite;

public interface XKRelativeDAO {

    String getLastSyncTime(String relativePhrCode);

    void setLastSyncTime(String relativePhrCode, String lastSyncTime);

    String getLastSyncTime();

    void setLastSyncTime(String lastSyncTime);

}
