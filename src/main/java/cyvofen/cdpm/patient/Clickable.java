/*
 * One onClick(View) serves both ClickableSpan and View.OnClickListener, since both declare the
 * same signature; each click is passed to the listener given at construction.
 */
package cyvofen.cdpm.patient;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字：点击时交给传入的监听器处理。
 */
public class Clickable extends ClickableSpan implements View.OnClickListener {

	private final View.OnClickListener mListener;

	public Clickable(View.OnClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		mListener.onClick(v);
	}
}
