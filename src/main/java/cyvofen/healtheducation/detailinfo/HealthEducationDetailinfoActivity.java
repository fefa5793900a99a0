/*
 * Hosts the health education detail screen. It sets the layout, title and back arrow, then puts a
 * new detail fragment into the content container. The fragment reads the article address from this
 * activity's launching intent, so the activity passes it no arguments.
 */
package cyvofen.healtheducation.detailinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;

public class HealthEducationDetailinfoActivity extends XKMineActivity {
    private static final String TAG = "HealthEducationDetailinfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "[HealthEducationDetailinfoActivity] - onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healtheducation_detail_activity_layout);
        setCenterTitle(R.string.healtheducation_detail_title);
        setLeftArrowVisibility(View.VISIBLE);

        HealthEducationDetailinfoFragment demoFragment = new HealthEducationDetailinfoFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace removes whatever fragment already sits in fragmentContent, so each onCreate
        // leaves one fresh fragment there, tagged GENERALINFO.
        fragmentTransaction.replace(R.id.fragmentContent, demoFragment ,"GENERALINFO");
        fragmentTransaction.commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
