/*
 * Reveals a CharSequence in this TextView one character at a time by reposting a single Runnable
 * on a main-thread Handler every 80 ms. animateText resets the shared text, index and listener,
 * then restarts the Runnable. The Runnable advances index until the whole text is shown and then
 * calls the listener once.
 */
package cyvofen.more.patient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 打字机效果的文本：animateText 逐字显示文字，显示完后回调 AnimathEndLaListener
 */
public class Typewriter extends TextView {

	/** 文字显示完时的回调 */
	public interface AnimathEndLaListener {
		void animathEnd();
	}

	private static final long DELAY = 80;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CharSequence text = "";
	private int index;
	private AnimathEndLaListener listener;

	/**
	 * Each run shows the first index characters, then either schedules the next step or, once
	 * index equals the length, fires the listener. For "abc" the view shows "", "a", "ab" and
	 * "abc" over three 80 ms delays, and then the listener runs.
	 */
	private final Runnable characterAdder = new Runnable() {
		@Override
		public void run() {
			setText(text.subSequence(0, index));
			if (index < text.length()) {
				index++;
				handler.postDelayed(characterAdder, DELAY);
			} else if (listener != null) {
				listener.animathEnd();
			}
		}
	};

	public Typewriter(Context context) {
		super(context);
	}

	public Typewriter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void animateText(CharSequence text, AnimathEndLaListener listener) {
		this.text = text == null ? "" : text;
		this.listener = listener;
		index = 0;
		// Removing pending posts first stops any earlier reveal, so a second call restarts from
		// index 0 instead of running two reveals at once. Null text shows nothing and fires the
		// listener on the first run.
		handler.removeCallbacks(characterAdder);
		handler.post(characterAdder);
	}
}
