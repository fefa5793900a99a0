/*
 * Builds its four tab fragments once and keeps them in a list whose indices match the bar's
 * buttons; the tab-adapter code of XKMineActivity reads that list and the bar. The Intent, at
 * creation and on each new Intent, can choose a tab, arm the MainHRFragment with a feed listener,
 * or start another screen. A broadcast switches to index 2. A static field exposes the running
 * instance.
 */
package cyvofen.cdpm.patient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.feed.OnConfirmInfoListener;
import cyvofen.more.patient.MoreFragment;

/**
 * The main screen: XKMineActivity's bottom tab bar (patient_client_bottom_tab, buttons tab1..tab4)
 * over the tab fragments that createTabFragments lists, one button per tab in that order.
 *
 * <p>createTabFragments lists each tab's fragment at its place in the bar (tab1 the first page,
 * tab2 the doctors, tab3 the plans, tab4 the tools).
 * Buttons without a tab are hidden; with no tab at all the screen has no tab adapter.</p>
 */
public class MainActivity extends XKMineActivity {

	/** Set when the feed opens a prescription; the first page reads and clears it. */
	public static boolean ACTION_FEED_ENTER_PRESCRIPTION_FLG = false;

	/** Intent extras: the tab to show, and a screen to open over the main screen. */
	public static final String EXTRA_JUMP_FRAGMENT = "jump_fragment_key";
	public static final String EXTRA_START_ACTIVITY = "KEY_START_ACTIVITY";
	/** Intent extra: an OnConfirmInfoListener that the health-record tab arms (MainHRFragment.dealWithFeedConfirm). */
	public static final String EXTRA_FEED_CONFIRM = "KEY_FEED_CONFIRM";

	/** The feed asks for the prescription list: the health-record tab shows it when it resumes. */
	private final BroadcastReceiver feedEnterPrescriptionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Sets the flag, then shows index 2, which createTabFragments fills with
			// MainHRFragment.
			ACTION_FEED_ENTER_PRESCRIPTION_FLG = true;
			setFragmentTabAdapterChecked(2);
		}
	};

	/**
	 * Set before super.onCreate so code running during it can already reach this activity.
	 * onDestroy clears it only while it still points here, so a newer instance stays reachable.
	 */
	private static MainActivity instance;

	private List<Fragment> fragments;

	/**
	 * The tab fragments, in the order of the bottom bar.
	 */
	private static List<Fragment> createTabFragments() {
		List<Fragment> tabs = new ArrayList<Fragment>();
		CommonWebViewFragment home = new CommonWebViewFragment();
		Bundle homeArgs = new Bundle();
		homeArgs.putString(CommonWebViewFragment.WEB_URI, "/patient/index");
		home.setArguments(homeArgs);
		tabs.add(home);
		tabs.add(new DoctorListFragement());
		tabs.add(new MainHRFragment());
		tabs.add(new MoreFragment());
		return tabs;
	}

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the broadcast is heard for the whole
		// life of the activity.
		registerReceiver(feedEnterPrescriptionReceiver, new IntentFilter("ACTION_FEED_ENTER_PRESCRIPTION"));
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see this Intent instead of the one that first
		// created the activity.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(feedEnterPrescriptionReceiver);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public int getPageLevel() {
		return PAGE_LEVEL_ONE;
	}

	@Override
	public List<Fragment> getFragments() {
		// Built on first use and kept, so every caller gets the same fragment objects and the
		// indices stay stable.
		if (fragments == null) {
			fragments = createTabFragments();
		}
		return fragments;
	}

	/** The bottom bar with a button per tab, or null while there is no tab. */
	@Override
	public RadioGroup getTabBar() {
		RadioGroup tabBar = (RadioGroup) findViewById(R.id.main_tab_bar);
		int count = getFragments().size();
		// Buttons at positions past the fragment count are hidden: with four fragments, buttons 0
		// to 3 show and any beyond are GONE.
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
		}
		return count == 0 ? null : tabBar;
	}

	/** Shows the tab at index (0 is the first page). */
	public void setFragmentTabAdapterChecked(int index) {
		// An index outside the list, such as 7 from EXTRA_JUMP_FRAGMENT, or a missing tab adapter,
		// is ignored.
		if (getFragmentTabAdapter() == null || index < 0 || index >= getFragments().size()) {
			return;
		}
		// Selecting works by checking the button at the same index, so button order must follow
		// the fragments list.
		RadioGroup tabBar = (RadioGroup) findViewById(R.id.main_tab_bar);
		((RadioButton) tabBar.getChildAt(index)).setChecked(true);
	}

	/** Builds the first page's view anew, so that it shows what changed. */
	public void refreshFirstPage() {
		if (getFragments().isEmpty()) {
			return;
		}
		Fragment firstPage = getFragments().get(0);
		// Detaching and attaching rebuilds the fragment's view; commitAllowingStateLoss lets this
		// run even after the activity state has been saved.
		if (firstPage.isAdded()) {
			getSupportFragmentManager().beginTransaction().detach(firstPage).attach(firstPage)
					.commitAllowingStateLoss();
		}
	}

	private void handleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		Object feedConfirm = intent.getSerializableExtra(EXTRA_FEED_CONFIRM);
		// The cast holds because createTabFragments puts MainHRFragment at index 2, so reordering
		// the tabs must move this index too.
		if (feedConfirm instanceof OnConfirmInfoListener) {
			((MainHRFragment) getFragments().get(2)).dealWithFeedConfirm((OnConfirmInfoListener) feedConfirm);
		}
		if (intent.hasExtra(EXTRA_JUMP_FRAGMENT)) {
			setFragmentTabAdapterChecked(intent.getIntExtra(EXTRA_JUMP_FRAGMENT, 0));
		}
		Object startActivity = intent.getSerializableExtra(EXTRA_START_ACTIVITY);
		// A Class extra is started as a new screen over this one, after any tab switch.
		if (startActivity instanceof Class) {
			startActivity(new Intent(this, (Class<?>) startActivity));
		}
	}
}
