/*
 * Sets up every custom container the same way in all three constructors. Each one first builds the
 * shared dp/sp converter from the view's resources, then runs the annotation injection over the
 * object being constructed.
 */
package cyvofen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 自定义容器控件的基类：创建时由XKBaseViewInjecter把注解（@PxToDp、@DpToPx、@InjectString*等）的值注入子类字段。
 */
public abstract class XKBaseViewGroup extends ViewGroup {

	/** Converts dp and sp to pixels for the subclasses' drawing, as XKActivity's dip does. */
	protected final XKBaseViewInjecter.Dip dip;

	public XKBaseViewGroup(Context context) {
		super(context);
		dip = new XKBaseViewInjecter.Dip(getResources());
		// This runs inside the super constructor, before a subclass's field initializers and
		// constructor body. An initializer on an injected subclass field would therefore replace
		// the injected value.
		new XKBaseViewInjecter().inject(getResources(), this, XKBaseViewGroup.class);
	}

	public XKBaseViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		dip = new XKBaseViewInjecter.Dip(getResources());
		new XKBaseViewInjecter().inject(getResources(), this, XKBaseViewGroup.class);
	}

	public XKBaseViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dip = new XKBaseViewInjecter.Dip(getResources());
		new XKBaseViewInjecter().inject(getResources(), this, XKBaseViewGroup.class);
	}
}
