/*
 * Shows the basic-information menu, where each button opens one detail screen. Every click handler
 * first passes the activity and accountService to TouristLimitFacade.touristJump; a true result
 * ends the click there, otherwise the matching activity is started. The host activity must
 * implement XKFrameActivityInterface, which is captured in onAttach and used in onResume to hide
 * its second title button.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cyvofen.cdpm.activitys.DiseaseHistoryActivity;
import cyvofen.cdpm.activitys.FamilyDiseaseHistoryActivity;
import cyvofen.cdpm.frame.XKFrameActivityInterface;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.cdpm.patient.personalinformation.AllergyHistoryActivity;
import cyvofen.cdpm.patient.personalinformation.ControlTargetActivity;
import cyvofen.cdpm.patient.personalinformation.GeneralInfoActivity;
import cyvofen.cdpm.patient.personalinformation.LivingHabitActivity;
import cyvofen.cdpm.patient.personalinformation.PharmacyHistoryActivity;
import cyvofen.cdpm.service.ccontrols.UniversalSongLayout;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.account.XKAccountService;

public class BasicInfoFragment extends XKFragment {

	private static final String TAG = "FT_BI";

	@ViewInject
	UniversalSongLayout generalInfoButton;

	/**
	 * Injected account service, handed to every touristJump check.
	 */
	@ServiceInject
	private XKAccountService accountService;

	private XKFrameActivityInterface xkFrameActivityInterface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "[BasicInfoFragment] - onCreateView()");
		// Only adds a log line before deferring to the superclass for the view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * The annotation binds this private method to clicks on button_general_info. Each handler
	 * below follows the same guard-then-start pattern with its own button id.
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_general_info)
	private void onClickGeneralInfoButton(View view) {
		// Checking before building the Intent means a refused click starts nothing.
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) return ;
		Intent it = new Intent(getActivity(), GeneralInfoActivity.class);
		startActivity(it);
	}
	
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_disease_history)
	private void onClickDiseaseHistoryButton(View view) {
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) return ;
		Intent it = new Intent(getActivity(), DiseaseHistoryActivity.class);
		startActivity(it);
	}
	
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_family_disease_history)
	private void onClickFamilyDiseaseHistoryButton(View view) {
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) return ;
		Intent it = new Intent(getActivity(), FamilyDiseaseHistoryActivity.class);
		startActivity(it);
	}
	
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_pharmacy_history)
	private void onClickPharmacyHistoryButton(View view) {
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) return ;
		Intent it = new Intent(getActivity(), PharmacyHistoryActivity.class);
		startActivity(it);
	}
	
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_irritability_history)
	private void onClickIrritabilityHistoryButton(View view) {
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) return ;
		// The irritability-history button leads to the allergy history screen.
		Intent it = new Intent(getActivity(), AllergyHistoryActivity.class);
		startActivity(it);
	} 
	
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_living_habit)
	private void onClickLivingHabitButton(View view) {
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) return ;
		Intent it = new Intent(getActivity(), LivingHabitActivity.class);
		startActivity(it);
	}
	
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_control_target)
	private void onClickControlTargetButton(View view) {
		if (TouristLimitFacade.touristJump(getActivity(), accountService)) return ;
		Intent it = new Intent(getActivity(), ControlTargetActivity.class);
		startActivity(it) ;
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared after hiding, so button two is hidden only on the first resume after
		// the flag is set, not on every resume.
		if(isCanSetTitleButton()) {
			xkFrameActivityInterface.setButtonTwoVisibility(View.GONE);
			setCanSetTitleButton(false);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This cast throws ClassCastException if the host activity does not implement
		// XKFrameActivityInterface. onAttach runs before onResume, so the field is set before
		// onResume uses it.
		xkFrameActivityInterface = (XKFrameActivityInterface) activity;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_layout_basicinfo;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
