/*
 * A RadioButton drawn with the iconfont.ttf asset that shows one text when checked and another
 * when unchecked, both read from XML attributes. setChecked swaps the text each time the state is
 * set, falling back to the current text when the matching attribute is missing.
 */
package cyvofen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import cyvofen.service.R;

public class XKTtfIconRadioButton extends RadioButton{
	private   String onCheckedText;
	private   String unCheckedText;
	private boolean defaultChecked;
	public XKTtfIconRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XKTtfIconRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XKTtfIconRadioButton);
		onCheckedText = ta.getString(R.styleable.XKTtfIconRadioButton_onCheckedText);
		unCheckedText = ta.getString(R.styleable.XKTtfIconRadioButton_unCheckedText);
		ta.recycle();
		// Fields without initializers keep values set during super(), so this reapplies the last
		// checked state now that both texts are loaded.
		setChecked(defaultChecked);
	}

	@Override
	public void setTypeface(Typeface tf, int style) {
		// The given typeface is ignored; every call loads iconfont.ttf from the assets and keeps
		// only the style.
		super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"), style);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		defaultChecked = checked;
		if (checked) {
			setText(getNotNullTextFor(onCheckedText ));
		}else{
			setText(getNotNullTextFor(unCheckedText ));
		}
	}
	
	/**
	 * Returns the current text when who is null or empty, so a missing attribute leaves the label
	 * unchanged.
	 */
	String getNotNullTextFor(String who){
		return TextUtils.isEmpty(who)? getText().toString(): who;
	}

}
