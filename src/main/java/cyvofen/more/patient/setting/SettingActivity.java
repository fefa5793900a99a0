/*
 * Settings screen: shows the settings title with a back arrow and fills its
 * setting_fragmentContent container with a SettingFragment tagged "SETTING".
 */
package cyvofen.more.patient.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;

/**
 * 设置界面：承载SettingFragment。
 */
public class SettingActivity extends XKMineActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_setting_activity_layout);
		setCenterTitle(getString(R.string.more_setting_title));
		setLeftArrowVisibility(View.VISIBLE);
		// The transaction comes after setContentView because replace needs the container from that
		// layout.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.setting_fragmentContent, new SettingFragment(), "SETTING");
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results get only the superclass handling here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
