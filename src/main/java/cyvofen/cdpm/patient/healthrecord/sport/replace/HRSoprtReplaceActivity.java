/*
 * Shows the intro of the task passed in the intent extras and hosts a sport-replacement fragment
 * chosen by the category of the task's current sport. An SMSportItemObject is built from that
 * sport's detail, and it is handed to the fragment together with the task as serialized arguments.
 * The fragment goes into sport_replace_frame.
 */
package cyvofen.cdpm.patient.healthrecord.sport.replace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ViewInject;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.service.task.PHRTaskObject;

public class HRSoprtReplaceActivity extends XKActivity {
	@ViewInject(R.id.old_sport_content)
	private TextView oldSport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_activity_replace);
		setTitle("替换");
		// If the extras or the task are missing, no fragment is added and the old-sport text stays
		// unset.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			PHRTaskObject taskObject = (PHRTaskObject) bundle.getSerializable("PHRTaskObject");
			if (taskObject != null) {
				oldSport.setText(taskObject.intro);
				SMSportDetail smSportDetail = taskObject.detail.getSportDetail();
				if (smSportDetail != null) {
					// Copies the category, detail and both levels of code and name into a fresh
					// item, so the fragment can look up candidates of the same type.
					SMSportItemObject temp = new SMSportItemObject();
					temp.setType(smSportDetail.getCategory());
					temp.setDetail(smSportDetail.getDetail());
					temp.setItemCode1(smSportDetail.getCode_level_1());
					temp.setItemCode2(smSportDetail.getCode_level_2());
					temp.setItemName1(smSportDetail.getName_level_1());
					temp.setItemName2(smSportDetail.getName_level_2());
					createPage(temp, taskObject);
				}
			}
		}
	}

	private void createPage(SMSportItemObject sportItemObjectobject, PHRTaskObject taskObjectobject) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("SMSportItemObject", sportItemObjectobject);
		bundle.putSerializable("PHRTaskObject", taskObjectobject);
		Fragment fragment = null;
		// Only AEROBICS, FLEXIBLE and STRENGTH get a fragment. Any other type returns before the
		// transaction, so the frame stays empty.
		switch (sportItemObjectobject.getType()) {
		case AEROBICS:
			fragment = new HRSportReplaceFragmentAerobics();
			fragment.setArguments(bundle);
			break;
		case FLEXIBLE:
			fragment = new HRSportReplaceFragmentFlexible();
			fragment.setArguments(bundle);
			break;
		case STRENGTH:
			fragment = new HRSportReplaceFragmentStrength();
			fragment.setArguments(bundle);
			break;
		default:
			return;
		}
		// The replace call swaps out whatever fragment the frame already holds.
		getSupportFragmentManager().beginTransaction().replace(R.id.sport_replace_frame, fragment).commit();
	}
}
