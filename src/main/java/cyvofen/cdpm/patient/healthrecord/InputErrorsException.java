/*
 * Checked exception with an optional detail message. Callers must declare it or catch it.
 */
package cyvofen.cdpm.patient.healthrecord;

public class InputErrorsException extends Exception {

	private static final long serialVersionUID = -3091909168953670067L;

	public InputErrorsException() {
		super();
	}

	public InputErrorsException(String detailMessage) {
		super(detailMessage);
	}
}
