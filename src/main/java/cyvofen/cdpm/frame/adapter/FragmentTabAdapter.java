/*
 * Switches fragments in a container when a RadioGroup's checked button changes. The child at index
 * i of the group selects fragments.get(i). The outgoing fragment is hidden and has onPause/onStop
 * called on it. The incoming fragment is shown again if it was hidden, or added to the container
 * the first time. Transactions come from a parent fragment's child manager when isChildView is
 * set, and from the activity's support manager otherwise. Each constructor registers the listener
 * and immediately selects a tab.
 */
package cyvofen.cdpm.frame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import cyvofen.frame.XKFragment;

/**
 * Tab页面Fragment切换适配器
 * 
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Order must match the RadioGroup's children, and every element must be an XKFragment, because
	 * onCheckedChanged casts it.
	 */
	private List<Fragment> fragments;
	private RadioGroup rgs;
	private FragmentActivity fragmentActivity;
	private Fragment fatherFragment; 
	private boolean isChildView = false; //是否是ChildView请求TAB ADAPTER 例如在Tab0这个已有一个VIEW有TAB按钮，然后需要在Tab0中真正显示的是TAB fragment
	private int fragmentContentId;
	/**
	 * Holds the checked button's view id, not the child index.
	 */
	private int currentTab;
	/**
	 * Null until the first successful switch.
	 */
	private Fragment currentFragment;
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
	private OnTabChangeBeforeListener onTabChangeBeforeListener;

	/**
	 * 构造函数，适用于把Fragment作为父类的情况
	 * 
	 * @param fragment
	 * @param fragments
	 * @param fragmentContentId
	 * @param rgs
	 * @param isChildView
	 */
	public FragmentTabAdapter(Fragment fragment, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs,boolean isChildView) {
		this.fragments = fragments;
		this.rgs = rgs;
		this.fatherFragment = fragment;
		this.fragmentContentId = fragmentContentId;
		this.isChildView = isChildView;
		// The listener is registered before the initial check so that checking child 0 runs
		// onCheckedChanged. If a button is already checked, no change event would fire, so the
		// handler is called directly with a null group.
		rgs.setOnCheckedChangeListener(this);
		int checkedId = rgs.getCheckedRadioButtonId();
		if (checkedId == -1) {
			((RadioButton) rgs.getChildAt(0)).setChecked(true);
		} else {
			onCheckedChanged(null, checkedId);
		}
	}

	/**
	 * 构造函数，适用于把Activity的类作为父类的情况
	 * 
	 * @param fragmentActivity
	 * @param fragments
	 * @param fragmentContentId
	 * @param rgs
	 */
	public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
		this.fragments = fragments;
		this.rgs = rgs;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		rgs.setOnCheckedChangeListener(this);
		int checkedId = rgs.getCheckedRadioButtonId();
		if (checkedId == -1) {
			((RadioButton) rgs.getChildAt(0)).setChecked(true);
		} else {
			onCheckedChanged(null, checkedId);
		}
	}

	public void setOnTabChangeBeforeListener(OnTabChangeBeforeListener onTabChangeBeforeListener) {
		this.onTabChangeBeforeListener = onTabChangeBeforeListener;
	}

	/**
	 * Goes through setChecked so the normal listener path performs the switch.
	 */
	public void checked(int index) {
		RadioButton radioButton = (RadioButton) rgs.getChildAt(index);
		radioButton.setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		try{
			// An id of -1 means the group's selection was cleared. Only a hide of the current
			// fragment is built here.
			if (checkedId == -1) {
				Fragment f = getCurrentFragment();
				if (f != null) {
					FragmentTransaction ft = obtainFragmentTransaction(-1);
					ft.hide(f);
				}
				return;
			}
			for (int i = 0; i < rgs.getChildCount(); i++) {
				if (rgs.getChildAt(i).getId() == checkedId) {
					// A null list makes every selection a no-op.
					if(fragments == null){
						return;
					}
					XKFragment fragment = (XKFragment)fragments.get(i);
					FragmentTransaction ft = obtainFragmentTransaction(i);
					//监听点击前是否有准备好
					if(onTabChangeBeforeListener != null && onTabChangeBeforeListener.onTabChangeBefore(getCurrentFragment(),fragment,checkedId)){
						return;
					}
					
					if(fragment == getCurrentFragment()){
						return;
					}

					// hide() by itself does not run lifecycle callbacks, so onPause and onStop are
					// called by hand. This happens only if the fragment is still visible.
					if (getCurrentFragment() != null && !getCurrentFragment().isHidden()) {
						ft.hide(getCurrentFragment());
						getCurrentFragment().onPause();//隐藏当前fragment并调用onPause
						getCurrentFragment().onStop();//停止当前fragment
					}
					fragment.setCanSetTitleButton(true);
					
					// A fragment that was shown before is hidden rather than removed, so it is
					// restarted and shown again. A fragment seen for the first time is added to
					// fragmentContentId.
					if (fragment.isHidden()) {
						fragment.onStart();
						fragment.onResume();
						ft.show(fragment);
					} else {
						if (!fragment.isAdded()) {
							ft.add(fragmentContentId, fragment);
						}
					}
					// The commit is allowed even after the host has saved its state; such a switch
					// may then be lost on restore.
					ft.commitAllowingStateLoss();
					setCurrentFragment(fragment);
					currentTab = checkedId;
					if (onRgsExtraCheckedChangedListener != null) {
						onRgsExtraCheckedChangedListener.onRgsExtraCheckedChanged(radioGroup, checkedId, i);
					}
				}
			}
			
		}catch(IllegalArgumentException e){
			// On IllegalArgumentException the whole handler runs again with the same arguments.
			onCheckedChanged(radioGroup, checkedId);
		}
		
	}

	/**
	 * Starts a new transaction on each call. The index argument does not affect which manager is
	 * used.
	 */
	private FragmentTransaction obtainFragmentTransaction(int index) {
		FragmentTransaction ft;
		if(isChildView){
			ft = this.fatherFragment.getChildFragmentManager().beginTransaction();
		}else{
			ft = this.fragmentActivity.getSupportFragmentManager().beginTransaction();
		}
		return ft;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	/**
	 * 获取指定的Fragment
	 * 
	 * @param index
	 * @return
	 */
	public Fragment getFragmentAt(int index) {
		return this.fragments.get(index);
	}

	public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
		return onRgsExtraCheckedChangedListener;
	}

	public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	public interface OnRgsExtraCheckedChangedListener {
		public void onRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
	}
	public interface OnTabChangeBeforeListener {
		/**
		 * Return true to cancel the switch to newFragment.
		 */
		public boolean onTabChangeBefore(Fragment old, Fragment newFragment,int checkedId);
	}

}
