/*
 * Three compatibility levels onto which XKUpdateThrift.validateVersion maps the server's status.
 */
package cyvofen.service.update;

/**
 * 当前版本与服务器版本的兼容状态
 */
public enum XKUpdateVersionStatus {
    RECOMMENDED,
    COMPATIBLE,
    INCOMPATIBLE
}
