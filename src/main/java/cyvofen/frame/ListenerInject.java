package cyvofen.frame;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件监听注解 代替
 * {@code view.setOnClickListener(new OnClickLister(){
 *     public void onClick(View view) {
 *     ......
 *     }
 * ...
 * })}
 * <p>
 * 示例: <br/>
 * {@link ListenerInject @ListenerInject(viewId=R.id.button,viewIdName="button",listenerType = ListenerType.ON_CLICK)}
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ListenerInject {
    /**
     * The default 0 lets a listener be matched by viewIdName instead of a numeric id.
     */
    int viewId() default 0;

    String viewIdName() default "";

    ListenerType listenerType();

    /**
     * 支持五种监听方法
     */
    static enum ListenerType {
        /**
         * The annotated method's parameters must match the listener callback it handles, since
         * SimpleListener passes those arguments on as they are.
         */
        ON_CLICK, ON_LONG_CLICK, ON_ITEM_CLICK, ON_ITEM_LONG_CLICK, ON_CHECKED_CHANGE
    }
}
