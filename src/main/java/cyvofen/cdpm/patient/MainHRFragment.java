/*
 * Hosts a tab strip whose RadioGroup children are paired, by index, with a seven-slot fragment
 * list: slots 0, 2, 4 and 6 hold the health monitoring, case history, prescription list and basic
 * info fragments, and the odd slots are null. FragmentTabAdapter swaps fragments on each tab
 * change, after asking onTabChangeBefore whether the change may go ahead. onResume routes a
 * pending SynchronizeNotifycation or the MainActivity prescription flag to the matching tab. The
 * public pageIndex follows the selected tab and, when set before onActivityCreated, picks the
 * starting tab. dealWithFeedConfirm arms a one-shot callback that fires once both the prescription
 * and basic info tabs have been visited.
 */
package cyvofen.cdpm.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.SynchronizeNotifycation;
import cyvofen.cdpm.frame.XKFrameActivityInterface;
import cyvofen.cdpm.frame.adapter.FragmentTabAdapter;
import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.cdpm.patient.feed.OnConfirmInfoListener;
import cyvofen.cdpm.patient.healthrecord.mine.CaseHistoryReportFragment;
import cyvofen.cdpm.patient.healthrecord.mine.HealthMoniterFragment;
import cyvofen.cdpm.patient.prescription.fragment.PrescriptionListFragment;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.feed.FMFeedService;

@SuppressLint("ValidFragment")
public class MainHRFragment extends XKFragment implements FragmentTabAdapter.OnTabChangeBeforeListener{

	@ViewInject
	private RadioGroup uptab_rgs;
	private  List<Fragment> views;
	private FragmentTabAdapter upAdapter;
	private OnConfirmInfoListener listener;
	@ServiceInject
	private FMFeedService feedService;
	@ServiceInject
	private XKAccountService accountService;
	private boolean detached = false;
	private SynchronizeNotifycation synchronizeNotifycation;
	public int pageIndex = 0;  //0,1,2,3 对应 tab 索引 0,2,4,6
	private FragmentTabAdapter.OnRgsExtraCheckedChangedListener changedListener;
	private XKFrameActivityInterface titleInterface;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        // The host activity must implement XKFrameActivityInterface, or this cast throws
        // ClassCastException on attach; onPause later uses it to hide the second title button.
        titleInterface = (XKFrameActivityInterface) activity;
	}
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.uptab_layout;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setCanSetTitleButton(false);
		// This runs before newFragmentAdapter, so the button is checked while no adapter listener
		// is attached. pageIndex 1 checks child 2 and pageIndex 2 checks child 4; any other value
		// keeps the layout's default. Resetting pageIndex to 0 limits the request to this
		// creation, and the adapter listener then keeps it in step with the selected tab.
		if(pageIndex == 1){
			((RadioButton)uptab_rgs.getChildAt(2)).setChecked(true);
		}else if(pageIndex == 2){
			((RadioButton)uptab_rgs.getChildAt(INDEX_MANAGEMENT_PLAN)).setChecked(true);
		}
		pageIndex = 0;
		newFragmentAdapter();
	}


 

	@Override
	public void onResume() {
		super.onResume();
		if(synchronizeNotifycation!=null){
			switch (synchronizeNotifycation) {
			case BLOOD_GLUCOSE:
			case BLOOD_PRESSURE:  
            case WEIGHT:
            case BODY_FAT:
            case BLOOD_OXYGEN: 
            case AUXILIARY_INSPECTION:
            case MEDICATION:
            case DIET_PRINCIPLES:
            case SPORT:
            case ECG:
			    // The notification is handed to the slot 0 fragment before its tab is checked, so
			    // the fragment already holds it when the adapter shows that tab.
			    HealthMoniterFragment  healthMoniterFragment = (HealthMoniterFragment)views.get(0);
			    healthMoniterFragment.setSynchronizeNotifycation(synchronizeNotifycation);
			    ((RadioButton)uptab_rgs.getChildAt(0)).setChecked(true);
				break;
			case PATIENT_MEDICAL_RECORDS:
			case HOSPITAL_RECORDS:
				CaseHistoryReportFragment caseHistoryReportFragment = (CaseHistoryReportFragment)views.get(2);
				caseHistoryReportFragment.setSynchronizeNotifycation(synchronizeNotifycation);
				((RadioButton) uptab_rgs.getChildAt(2)).setChecked(true);
				break;
				default:
					break;
			}
			// The notification is consumed once, and clearing detached stops the else branch from
			// forcing tab 0 on the next resume.
			synchronizeNotifycation = null;
			detached = false;
		}else{
			// detached is set in onDetach and cleared in onPause, so tab 0 is only re-selected when
			// the fragment is resumed after having been detached.
			if(detached){
				((RadioButton)uptab_rgs.getChildAt(0)).setChecked(true);
			}
		}
		
		// This is a static flag, cleared here so that only one resume consumes it. The
		// prescription fragment in slot 4 is told to refresh before its tab is checked.
		if(MainActivity.ACTION_FEED_ENTER_PRESCRIPTION_FLG){
			MainActivity.ACTION_FEED_ENTER_PRESCRIPTION_FLG = false;
			pageIndex = 2;
			PrescriptionListFragment fragment = (PrescriptionListFragment)views.get(INDEX_MANAGEMENT_PLAN);
			fragment.setSyncRefreshFlag(true);
			((RadioButton)uptab_rgs.getChildAt(INDEX_MANAGEMENT_PLAN)).setChecked(true);
		}
	}

	private void newFragmentAdapter(){
		initViews();
		// The list goes in with its null odd slots, and this class uses the same index for
		// uptab_rgs.getChildAt and views.get, so adding a tab means adding both a child and a
		// slot.
		upAdapter = new FragmentTabAdapter(this, views, R.id.framelayout_up, uptab_rgs, true);
		upAdapter.setOnRgsExtraCheckedChangedListener(changedListener);
		// The wrapper reads the changedListener field at each change instead of capturing it, so a
		// listener armed by dealWithFeedConfirm after the adapter is built is still called.
		upAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
			@Override
			public void onRgsExtraCheckedChanged(RadioGroup radioGroup,
					int checkedId, int index) {
				// The feed-confirm listener from dealWithFeedConfirm, when one is armed, sees each change too.
				if (changedListener != null) changedListener.onRgsExtraCheckedChanged(radioGroup, checkedId, index);
				// Example: checking child 4 (INDEX_MANAGEMENT_PLAN) sets pageIndex to 2. Odd
				// indexes match no branch and leave pageIndex unchanged.
				if(index == BASE_INFO){
					pageIndex = 3;
				}else if(index == INDEX_MANAGEMENT_PLAN){
					pageIndex = 2;
	            }else if(index == 2){
					pageIndex = 1;
	            }else if(index == 0){
	            	pageIndex = 0;
	            }
			}
		});
		upAdapter.setOnTabChangeBeforeListener(this);
	}

	/**
	 * 获取当前显示的tabID
	 * @return tabID
	 */
	public int getCurrentTabId(){
		// Falls back to R.id.tab1 until onActivityCreated has built the adapter.
		return upAdapter == null ? R.id.tab1 : upAdapter.getCurrentTab();
	}
	
	/**
	 * Arming resets both visit flags, so only tab changes made after this call count. A null
	 * argument clears listener, which makes any earlier changedListener do nothing.
	 */
	public void dealWithFeedConfirm(OnConfirmInfoListener confirmInfoListener){
		listener = confirmInfoListener;
		if (listener != null) {
			clickOnTab3 = false;
			clickOnTab4 = false;
			changedListener = new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

				@Override
				public void onRgsExtraCheckedChanged(RadioGroup radioGroup,
						int checkedId, int index) {
					if (listener != null) {
						if (index == INDEX_MANAGEMENT_PLAN) {
							clickOnTab3 = true;
						} else if (index == BASE_INFO) {
							clickOnTab4 = true;
						}

						// The two tabs may be visited in either order, for example 6 then 4.
						// onConfirmInfo runs on the executor, the listener is nulled afterward,
						// and the adapter's listener is removed so the callback cannot fire again.
						if (clickOnTab3 && clickOnTab4) {
							getExecutor().execute(new Runnable() {
								@Override
								public void run() {
									listener.onConfirmInfo(feedService);
									listener = null;
								}
							});

							upAdapter.setOnRgsExtraCheckedChangedListener(null);
						}
					}
				}
			};
		}
	}
	
	
	public void setSynchronizeNotifycation(SynchronizeNotifycation sn) {
		synchronizeNotifycation = sn;
	}


	
	
	@Override
	public void onPause() {
		super.onPause();
		detached = false;
		titleInterface.setButtonTwoVisibility(View.GONE);
	}


	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDetach() {
		super.onDetach();
		detached = true;
	}
	
	
	/**
	 * List indexes of the basic info and prescription list tabs; they are also used as RadioGroup
	 * child indexes.
	 */
	private static final int BASE_INFO = 6;
	private static final int INDEX_MANAGEMENT_PLAN = 4;
	private boolean clickOnTab3 = false;
	private boolean clickOnTab4 = false;
	private void initViews(){
		views = new ArrayList<Fragment>();
		views.add(new HealthMoniterFragment());    //0---数据监测
		views.add(null);
		views.add(new CaseHistoryReportFragment());   //2---病例
		views.add(null);
		views.add(new PrescriptionListFragment()); 	 //4---处方单
		views.add(null);
		views.add(new BasicInfoFragment());   //6---个人资料
	}


	@Override
	public boolean onTabChangeBefore(Fragment current, Fragment next,
			int checkedId) {
		// A tourist who picks R.id.tab3 is sent back to the first tab and shown
		// AccountLoginActivity. The switch to next is then reported as cancelled by returning
		// true.
		boolean isCancel = false;
		if(checkedId == R.id.tab3){
            if(XKAccountType.TOURIST == accountService.getAccountType()){
                upAdapter.checked(0);
                startActivity(new Intent(getActivity(), AccountLoginActivity.class));
                isCancel = true;
            }
		}
		return isCancel;
	}

	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
