/*
 * Drives a decaying fling: each update turns the elapsed milliseconds into an offset from the
 * current velocity, shrinks both velocities by a fixed factor, passes the offset to the listener,
 * and returns whether another frame should run, calling onComplete on the last one.
 */
package cyvofen.cdpm.frame.view.gestureimageview;

public class FlingAnimation implements Animation {
    private float velocityX;
    private float velocityY;
    private float factor = 0.95f;
    private float threshold = 10f;

    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView view, long deltaTime) {
        // 根据当前速度以及经历的时间计算偏移量
        float seconds = deltaTime / 1000.0f;
        // Example: velocityX 1000 units per second and deltaTime 16 ms give dx 16, then velocityX
        // drops to 950.
        float dx = velocityX * seconds;
        float dy = velocityY * seconds;
        // 计算下一个周期的新速度
        velocityX *= factor;
        velocityY *= factor;
        boolean animate = (Math.abs(velocityX) > threshold) && (Math.abs(velocityY) > threshold);

        if (listener != null) {
            // 1. 先移动
            listener.onMove(dx, dy);
            // 2. 再检查最终结果
            if (!animate) {
                listener.onComplete();
            }
        }
        // 返回一个布尔值表示是否要继续执行
        return animate;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }

}
