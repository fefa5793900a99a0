/*
 * Shows the shared hr_guide layout with the blood sugar curve guide text, and finishes as soon as
 * anything in the layout's root is tapped.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;

/**
 * 首次进入时的指导页, 点击任意处关闭
 */
public class HRBloodSugarCurveGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_guide);
		((TextView) findViewById(R.id.guide_text)).setText(R.string.hr_guide_bloodsugar_curve);
		findViewById(R.id.guide_root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
