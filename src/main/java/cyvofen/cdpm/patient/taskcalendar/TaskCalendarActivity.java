/*
 * Hosts a TaskCalendarFragment under a titled screen with a back arrow, optionally forwarding a
 * time designation from the launching intent as the fragment's "NEEDTIME" argument.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;

/*
 * 功能描述：加载“日历与任务”
 */
public class TaskCalendarActivity extends XKMineActivity {

	public static final int INSPECTION_REQUESTCODE = 2200;

	/**
	 * Intent extra read in onCreate; an empty or missing value means the fragment gets no
	 * arguments at all.
	 */
	public static final String KEY_TIME_DESIGNATION = "TIME_DESIGNATION";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskcalendar_activity_layout);
		setTitle(XKActivity.TitleStytle.LEFT_ARROW_MIDDLE_TITLE, "日历");
		setLeftArrowVisibility(View.VISIBLE);
		TaskCalendarFragment demoFragment = new TaskCalendarFragment();
		if (getIntent() != null) {
			String timeDesignation = getIntent().getStringExtra(KEY_TIME_DESIGNATION);
			if (!TextUtils.isEmpty(timeDesignation)) {
				Bundle bundle = new Bundle();
				bundle.putString("NEEDTIME", timeDesignation);
				demoFragment.setArguments(bundle);
			}
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Uses replace, so onCreate running again leaves a single fragment in
		// R.id.fragmentContent, tagged "GENERALINFO", rather than stacking a second one.
		transaction.replace(R.id.fragmentContent, demoFragment,
				"GENERALINFO");
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
