/*
 * Checked exception that holds only the message it is given.
 */
package cyvofen.service.pr.error;

public class NetParameterException extends Exception {
	private static final long serialVersionUID = 6281910247456359661L;

	public NetParameterException(String message) {
		super(message);
	}
}
