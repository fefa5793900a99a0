/*
 * Infers the soft keyboard from layout passes. The first onLayout records the bottom edge as the
 * tallest height, and later passes only raise that maximum. A bottom below it is read as the
 * keyboard showing. The state is kept for getCurrentState and reported on every change to the
 * listener, which must be set before layout to see INIT.
 */
package cyvofen.im.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起的布局：高度变小为键盘弹出 (-3)，变回为收起 (-2)，初次布局为 -1
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

	public static final byte KEYBOARD_STATE_INIT = -1;
	public static final byte KEYBOARD_STATE_HIDE = -2;
	public static final byte KEYBOARD_STATE_SHOW = -3;

	public interface IOnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}

	private boolean hasInit;
	private boolean hasKeyboard;
	private int maxHeight;
	private int currentState = KEYBOARD_STATE_INIT;
	private IOnKeyboardStateChangedListener listener;

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
		this.listener = listener;
	}

	public int getCurrentState() {
		return currentState;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!hasInit) {
			hasInit = true;
			maxHeight = b;
			changeState(KEYBOARD_STATE_INIT);
		} else {
			maxHeight = maxHeight < b ? b : maxHeight;
		}
		// Example: the first pass with b=1800 reports INIT; b=1000 is below the maximum, so SHOW;
		// b=1800 again, with hasKeyboard set, gives HIDE. SHOW is reported again on every later
		// pass that is still shorter.
		if (hasInit && maxHeight > b) {
			hasKeyboard = true;
			changeState(KEYBOARD_STATE_SHOW);
		} else if (hasInit && hasKeyboard && maxHeight == b) {
			hasKeyboard = false;
			changeState(KEYBOARD_STATE_HIDE);
		}
	}

	private void changeState(int state) {
		currentState = state;
		if (listener != null) {
			listener.onKeyboardStateChanged(state);
		}
	}
}
