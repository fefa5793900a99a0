/*
 * Single callback that receives the x and y offsets of one movement step.
 */
package cyvofen.cdpm.frame.view.gestureimageview;

public interface MoveAnimationListener {
    void onMove(float dx, float dy);
}
