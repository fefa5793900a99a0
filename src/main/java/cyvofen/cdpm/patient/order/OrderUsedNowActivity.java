/*
 * Hosts OrderUsedNowFragment under a title with a back arrow, and sends the system back press to
 * the fragment's return handler so both exits set the same result.
 */
package cyvofen.cdpm.patient.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;

/**立即使用主Activity
 */
public class OrderUsedNowActivity extends XKMineActivity {

    private static final String TAG = "OrderUsedNow";

    /**
     * Kept so onBackPressed can delegate to this same instance.
     */
    private OrderUsedNowFragment demoFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "[MoreActivity] - onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_usednow_activity_layout);
        setCenterTitle(getString(R.string.order_usednow_activity_title));
        setLeftArrowVisibility(View.VISIBLE);
        demoFragment = new OrderUsedNowFragment();
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Each onCreate builds a new fragment and replaces whatever the container holds, under the
        // tag "GENERALINFO".
        transaction.replace(R.id.order_usednow_fragmentContent, demoFragment, "GENERALINFO");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called; the fragment sets RESULT_OK and finishes the activity, and passing
        // null is fine because that handler never reads its view.
        demoFragment.onClickBackToOrderButton(null);
    }
}
