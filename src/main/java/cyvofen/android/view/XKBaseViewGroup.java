package cyvofen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 自定义容器控件的基类：创建时由XKBaseViewInjecter把注解（@PxToDp、@DpToPx、@InjectString*等）的值注入子类字段。
 */
public abstract class XKBaseViewGroup extends ViewGroup {

	public XKBaseViewGroup(Context context) {
		super(context);
		new XKBaseViewInjecter().inject(getResources(), this, XKBaseViewGroup.class);
	}

	public XKBaseViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		new XKBaseViewInjecter().inject(getResources(), this, XKBaseViewGroup.class);
	}

	public XKBaseViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		new XKBaseViewInjecter().inject(getResources(), this, XKBaseViewGroup.class);
	}
}
