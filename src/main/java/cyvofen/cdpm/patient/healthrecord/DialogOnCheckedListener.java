/*
 * Callback for a two-button dialog, with one method for confirm and one for cancel.
 */
package cyvofen.cdpm.patient.healthrecord;

public interface DialogOnCheckedListener {
	
	void onCheckedOK();
	void onCheckedCancel();
}
