/*
 * Shows a placeholder tab whose layout background is filled with a randomly chosen color.
 */
package cyvofen.cdpm.patient;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;

public class MainMoreFragment extends XKFragment {

    @ViewInject
	private LinearLayout test_fragment_main_layout;
    /**
     * These are static, so the color is picked once per class load and every instance in the
     * process shares it. Each channel is 0 to 254, because the cast truncates.
     */
    static int red = (int) (Math.random()*255);
    static int green = (int) (Math.random()*255);
    static int blue = (int) (Math.random()*255);

	@Override
	protected int getLayoutResId() {
		
		return R.layout.test_fragment_main_tabcontent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		test_fragment_main_layout.setBackgroundColor(Color.rgb(red, green, blue));
	}
}
