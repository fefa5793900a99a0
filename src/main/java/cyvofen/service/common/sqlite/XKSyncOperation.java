/*
 * Local sync states for an entity, mapped one-to-one onto CloudSyncOperation by XKSyncEntity.
 */
package cyvofen.service.common.sqlite;

/**
 * 同步操作
 */
public enum XKSyncOperation {
    NONE,
    INSERT,
    UPDATE,
    DELETE;
    
}
