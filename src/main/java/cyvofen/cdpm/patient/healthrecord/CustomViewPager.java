/*
 * Plain ViewPager subclass whose single constructor takes layout attributes, as XML inflation
 * uses.
 */
package cyvofen.cdpm.patient.healthrecord;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
