package cyvofen.cdpm.frame.view.gestureimageview;

/**
 * 动画
 * 
 */
public interface Animation {
    /**
     * 更新视图
     * 
     * @param view
     * @param deltaTime 自上一次更新以来经过的时间
     * @return
     */
    boolean update(GestureImageView view, long deltaTime);
}
