package cyvofen.cdpm.frame.view.gestureimageview;

/**
 * 惯性动画监听器
 * 
 */
public interface FlingAnimationListener {

    /**
     * 移动的同时触发这个事件
     * 
     * @param dX X轴偏移量
     * @param dY Y轴偏移量
     */
    void onMove(float dX, float dY);

    /**
     * 完成时触发这个事件
     */
    void onComplete();
    
}
