/*
 * Two states only; a device counts as either connected or not.
 */
package cyvofen.cdpm.sensor;

/**
 * Connection state of a paired device as the setting screens show it.
 */
public enum DevicesConnectionStatus {
	SUCCESSFUL, DISCONNECT
}
