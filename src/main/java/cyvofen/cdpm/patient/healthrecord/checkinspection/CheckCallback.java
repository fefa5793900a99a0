/*
 * Callback interface that reports a single success or failure flag.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

public interface CheckCallback {
	public void check(boolean isSuccess);
}
