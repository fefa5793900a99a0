/*
 * An ImageView with one extra method, setLocation, which places it at given coordinates in its
 * parent without changing its size.
 */
package cyvofen.cdpm.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image that is moved by hand: the speed pointer of the running screen. */
public class MoveImageView extends ImageView {

	public MoveImageView(Context context) {
		super(context);
	}

	public MoveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Moves the image so that its left and top edges are at x and y, keeping its size. */
	public void setLocation(int x, int y) {
		// setFrame moves the view directly, so the next layout pass can put it back where its
		// layout parameters say.
		setFrame(x, y, x + getWidth(), y + getHeight());
	}
}
