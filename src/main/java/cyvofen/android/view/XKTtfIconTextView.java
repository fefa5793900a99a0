/*
 * A TextView drawn with the iconfont.ttf asset whose text switches between two XML-given strings
 * as its pressed state changes. It can also place a TextDrawable built from the same attributes on
 * one side, spaced from the text by the drawablePadding attribute, which defaults to 0.
 */
package cyvofen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cyvofen.service.R;

public class XKTtfIconTextView extends TextView{
	private   String onClickedText;
	private   String unClickedText;
	private CharSequence customText;
	private Layout.Alignment alignment;
	private TextDrawable textDrawable;
	private int drawableTextPadding = 0;;
	public XKTtfIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XKTtfIconTextView);
		onClickedText = ta.getString(R.styleable.XKTtfIconTextView_onClickedText);
		unClickedText = ta.getString(R.styleable.XKTtfIconTextView_unClickedText);
		drawableTextPadding = ta.getDimensionPixelSize(R.styleable.XKTtfIconTextView_drawablePadding, drawableTextPadding );
		

		ta.recycle();
		// The unpressed text is applied at creation only when unClickedText is set; otherwise the
		// XML text stays.
		if(TextUtils.isEmpty(unClickedText)){
		}else{
			dispatchSetPressed(false);
		}
		// Built from the same attribute set, so the drawable's settings come from this view's XML.
		textDrawable = new TextDrawable(context, attrs);
		setCompoundDrawables();
	}
	
	/**
	 * Does nothing unless the TextDrawable reports a drawable was set; a position code outside 1
	 * to 4 leaves all four sides null and clears any compound drawables.
	 */
	public void setCompoundDrawables(){
		if(textDrawable.isHasDrawableSet()){
			Drawable left = null;
			Drawable top = null;
			Drawable right = null;
			Drawable bottom = null;
			// 1 = top, 2 = bottom, 3 = left, 4 = right
			switch(textDrawable.getDrawableWhere()){
			case 3:
				left = textDrawable;
				break;
			case 1:
				top = textDrawable;
				break;
			case 4:
				right = textDrawable;
				break;
			case 2:
				bottom = textDrawable;
				break;
			}
			setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
			// The padding is the drawablePadding attribute in pixels, 0 when absent.
			setCompoundDrawablePadding(drawableTextPadding);
		}
	}

	@Override
	public void setTypeface(Typeface tf, int style) {
		super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf"), style);
	}
	
	/**
	 * Called whenever the pressed state is passed to this view, so the text follows touches.
	 */
	@Override
	protected void dispatchSetPressed(boolean pressed) {
		super.dispatchSetPressed(pressed);
		if (pressed) {
			setText(getNotNullTextFor(onClickedText ));
		}else{
			setText(getNotNullTextFor(unClickedText ));
		}
	}
	
	/**
	 * Returns the current text when who is null or empty, keeping it unchanged for a missing
	 * attribute.
	 */
	CharSequence getNotNullTextFor(String who){
		return TextUtils.isEmpty(who)? getText(): who;
	}
}
