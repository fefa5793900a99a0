/*
 * Shows a doctor list by placing a new DoctorListFragement into main_doctor_list_layout under a
 * left-arrow title bar.
 */
package cyvofen.cdpm.patient;

import android.os.Bundle;
import android.widget.LinearLayout;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;

/**
 * 新首页用的临时医生列表页面
 * 
 *
 */
public class TempDoctorListActivity extends XKMineActivity {

	
	@ViewInject(R.id.main_doctor_list_layout)
	private LinearLayout main_doctor_list_layout;
	
	XKFragment fragment;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp_doctor_list_activity);
		setTitle(XKActivity.TitleStytle.LEFT_ARROW_MIDDLE_TITLE, "医生列表（新首页用）");
		fragment = new DoctorListFragement();
		// replace discards any fragment already in the container, including one restored after
		// recreation. commitAllowingStateLoss commits even after state has been saved, so this
		// change may be lost on restore.
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.main_doctor_list_layout, fragment).commitAllowingStateLoss();
	}
	
	
}
