/*
 * Callback receiving a HygeaScrollView with its new and previous x and y.
 */
package cyvofen.cdpm.patient.widget;

public interface HygeaScrollListener {
	public void onScrollChanged(HygeaScrollView scrollView, int x, int y, int oldx, int oldy);
}
