/*
 * Hosts the doctor home fragment in the page frame and hands it this activity's intent extras as
 * its arguments. It sets the title from the doctor name. When the intent marks the doctor as the
 * patient's own, it also finds that doctor's latest consult chat and keeps it in object, which
 * goToPatientChatPage reads to build the chat screen's intent.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.chat.CMLastChatQueryObject;
import cyvofen.service.chat.CMSessionService;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.patient.XKRelationStatusEnum;
import cyvofen.service.service.CloudServiceService;

public class CDManageDoctorHomeActivity extends XKMineActivity {

	/**
	 * The same extras bundle becomes the fragment's arguments, so the fragment reads these keys
	 * too.
	 */
	public static final String DOCTOR_ID = "doctor_id";

	public static final String DOCTOR_NAME = "doctor_name";
	public static final String IS_MY_DOCTOR= "is_my_doctor";

	private CDManageDoctorHomeFragment fragment;

	private FragmentManager mFragmentManager;
	@ServiceInject
	private CloudServiceService cloudServiceService;

	private boolean isMyDoctor = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_fragment_page);

		mFragmentManager = this.getSupportFragmentManager();
		// After recreation the fragment manager has already restored the fragment, so adding one
		// again would put a second fragment in the frame.
		if (savedInstanceState == null) {
			fragment = new CDManageDoctorHomeFragment();

			fragment.setArguments(this.getIntent().getExtras());

			mFragmentManager.beginTransaction().add(R.id.frame, fragment).commit();
		} else {
			fragment = (CDManageDoctorHomeFragment) mFragmentManager.findFragmentById(R.id.frame);
		}

		// Without extras the title is left unset, and the fragment gets null arguments and shows
		// nothing.
		if (getIntent().getExtras() == null) {
            Log.e(CDManageDoctorHomeFragment.class.getSimpleName(), "依赖医生id与医生姓名");
            return;
        }

		initTitle();

	}


	private void initTitle() {
		// If DOCTOR_NAME is absent, string concatenation puts the text null before the suffix.
		setCenterTitle(getIntent().getStringExtra(DOCTOR_NAME) + "医生");
		isMyDoctor = getIntent().getBooleanExtra(IS_MY_DOCTOR, false);

		if(isMyDoctor) {
			// find the latest chat with this doctor
			List<CMLastChatQueryObject> list = cms.getConsultLastChatList(0, 500);
			for (CMLastChatQueryObject cmLastChatQueryObject : list) {
				if(TextUtils.equals(cmLastChatQueryObject.getSendId(), getIntent().getStringExtra(DOCTOR_ID))) {
					object = cmLastChatQueryObject;
					break;
				}
			}

			if(object == null) {
				return;
			}
		} else {
            return;
		}
	}
	
	/**
	 * object stays null when the doctor is not the patient's own or no chat matches.
	 */
	@ServiceInject
	CMSessionService cms;

	CMLastChatQueryObject  object = null;

	/**
	 * Needs object to be non-null. The sender id, figure url and person name of the found chat
	 * become the chat page's extras, together with the given relation status.
	 */
	private void goToPatientChatPage(XKRelationStatusEnum statusEnum) {
		XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class,object.getSendId(), object.getFigureUrl());

		Intent intent = new Intent(this, XKAppPatientChatActivity.class);
		intent.putExtra(CMLastChatQueryObject.class.getName(), object);
		intent.putExtra("RELATIVE_CODE", object.getSendId());
		intent.putExtra("RELATIVE_NAME", object.getPersonName());
		intent.putExtra("RELATIVE_AVATAR", attachmentObj.getAttachmentFileFromSDCard());
		intent.putExtra("RELATION_STATUS_ENUM", statusEnum);
		startActivity(intent);
	}
}
