/*
 * Checked exception that carries only a message text.
 */
package cyvofen.service.schedule.support;

public class HaveTaskException extends Exception {
    private static final long serialVersionUID = 2916348877317490170L;
    public HaveTaskException(String message){
        super(message);
    }

}
