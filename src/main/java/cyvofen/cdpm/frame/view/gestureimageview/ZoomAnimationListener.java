/*
 * Callbacks that report a scale with its centre point, then report completion.
 */
package cyvofen.cdpm.frame.view.gestureimageview;

public interface ZoomAnimationListener {
    void onZoom(float scale, float centerX, float centerY);
    void onComplete();
}
