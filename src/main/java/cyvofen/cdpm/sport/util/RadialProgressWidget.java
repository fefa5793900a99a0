/*
 * A plain View with only the code and XML-inflation constructors, so it draws nothing beyond what
 * View itself draws.
 */
package cyvofen.cdpm.sport.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A radial progress view; the cycling screen declares one but shows its RoundProgressBar. */
public class RadialProgressWidget extends View {

	public RadialProgressWidget(Context context) {
		super(context);
	}

	public RadialProgressWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
