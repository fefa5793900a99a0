/*
 * Holds one top-bar button's settings (kind, resource id, click listener and text) in public
 * fields that the accessors also expose. The setters for type, resource id and listener return
 * this, so calls can be chained.
 */
package cyvofen.frame;

import android.view.View;

/**
 * 顶部操作按钮
 */
public class ActionButton {
	/** 按钮类型 */
	public ActionButtonType type;
	/** 按钮ResId */
	public int resId;
	/** 按钮OnClickListener */
	public View.OnClickListener onClickListener;
	public String buttonText;

	public ActionButtonType getType() {
		return type;
	}

	public ActionButton setType(ActionButtonType type) {
		this.type = type;
		return this;
	}

	public int getResId() {
		return resId;
	}

	public ActionButton setResId(int resId) {
		this.resId = resId;
		return this;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public ActionButton setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return this;
	}

	public String getButtonText() {
		return buttonText;
	}

	/**
	 * This setter returns void, so it cannot be placed inside a chain of the other setters.
	 */
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

}
