/*
 * Shows a static screen: onCreate sets the layout, uses the more_user_back string as the centred
 * title and makes the left arrow visible, with no further logic.
 */
package cyvofen.more.patient.userexperience;

import android.os.Bundle;
import android.view.View;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;

/**
 * **************************************************************************
 *          我的体验
 ***************************************************************************
 */
public class UserExperienceActivity extends XKMineActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_userexperience_activity_layout);
        setCenterTitle(getString(R.string.more_user_back));
        setLeftArrowVisibility(View.VISIBLE);
       
    }
    
}
