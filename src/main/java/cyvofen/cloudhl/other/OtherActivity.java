/*
 * Hosts OtherFragment: onCreate sets the layout, a centred title and a visible left arrow, then
 * places a new OtherFragment into the fragmentContent container under the tag "GENERALINFO".
 */
package cyvofen.cloudhl.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;

public class OtherActivity extends XKActivity {
    final static private String  TAG     = "OtherActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "[OtherActivity] - onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudhl_other_activity_layout);
        setCenterTitle("其他");
        setLeftArrowVisibility(View.VISIBLE);

        OtherFragment demoFragment = new OtherFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace, not add: on each onCreate, including after a recreate, whatever fragment
        // already sits in fragmentContent is swapped for this new instance, so copies do not stack
        // up.
        ft.replace(R.id.fragmentContent, demoFragment, "GENERALINFO");
        ft.commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
