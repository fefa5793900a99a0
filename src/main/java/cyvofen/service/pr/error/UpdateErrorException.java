/*
 * Checked exception that holds only the message it is given.
 */
package cyvofen.service.pr.error;

public class UpdateErrorException extends Exception {
	private static final long serialVersionUID = 6281910247456359661L;

	public UpdateErrorException(String message) {
		super(message);
	}
}
