/*
 * Hosts the health-icon screen. It sets the shared container layout, the title and the back arrow,
 * then places a new MyhealthIconFragment into fragmentContent under the tag "GENERALINFO".
 * onActivityResult only forwards to the superclass.
 */
package cyvofen.more.patient.myhealthicon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;

public class MyhealthIconActivity extends XKMineActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloudhl_other_activity_layout);
		setCenterTitle(getString(R.string.more_my_health_icon));
		setLeftArrowVisibility(View.VISIBLE);	

		MyhealthIconFragment demoFragment  = new MyhealthIconFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace, not add, so any fragment already in the container is swapped out rather than
		// stacked.
		transaction.replace(R.id.fragmentContent, demoFragment, "GENERALINFO");
		transaction.commit();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);	
    }
}
