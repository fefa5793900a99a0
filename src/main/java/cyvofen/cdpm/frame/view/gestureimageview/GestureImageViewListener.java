/*
 * Callback contract for receiving scale, touch-point and position updates as floats.
 */
package cyvofen.cdpm.frame.view.gestureimageview;

public interface GestureImageViewListener {
    void onScale(float scale);
    void onTouch(float x, float y);
    void onPosition(float x, float y);
}
