/*
 * Callback given to readData; loadOver hides the refresh row and clears loadingState.
 */
package cyvofen.cdpm.frame;

public interface XKListHelper {

    public abstract void loadOver();
}
