/*
 * Hosts the "more" screen: onCreate sets the layout and the title bar through the XKMineActivity
 * base, then places a new MoreFragment into the more_fragmentContent container, which supplies all
 * of the page's rows and click handling.
 */
package cyvofen.more.patient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;

public class MoreActivity extends XKMineActivity {
	private static final String TAG = "MoreActivity";

	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG , "[MoreActivity] - onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_activity_layout);
		setCenterTitle(getString(R.string.more));
		setLeftArrowVisibility(View.VISIBLE);

		MoreFragment demoFragment = new MoreFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace rather than add keeps a single fragment in the container, even after recreation,
		// when the manager has already restored an earlier instance.
		transaction.replace(R.id.more_fragmentContent, demoFragment, "GENERALINFO");
		transaction.commit();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
