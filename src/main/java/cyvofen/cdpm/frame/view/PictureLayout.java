/*
 * A TableLayout that adds only the two standard constructors, so it behaves exactly like
 * TableLayout.
 */
package cyvofen.cdpm.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

public class PictureLayout extends TableLayout{

    public PictureLayout(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public PictureLayout(Context context) {
	super(context);
    }
}
