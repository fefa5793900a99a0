/*
 * Hosts three child activities as tabs under a custom title bar and restyles the tab indicators
 * whenever the selection changes. onCreate builds one intent per tab and copies the incoming flag
 * extra onto each. It adds the tabs in tabMenu order, selects the first and styles every indicator
 * through updateTab. OnTabChangedListener calls updateTab again on each switch, so the highlighted
 * indicator follows the current tab.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.healthrecord.DialogOnCheckedListener;
import cyvofen.cdpm.patient.healthrecord.HRUtil;

public class HRSportTabActivity extends TabActivity {
	/**
	 * These labels are also the tab tags, so setCurrentTabByTag and the listener's tabId use these
	 * strings. Their order must match the intents array.
	 */
	private String[] tabMenu = { "有氧运动", "力量练习", "柔韧练习" };
	private Intent[] intents = new Intent[3];
	private Intent intent0, intent1, intent2;
	private TabHost.TabSpec tabSpec0, tabSpec1, tabSpec2;
	/**
	 * Built from fields that are still null at this point. The loop in onCreate fills each slot
	 * with the real spec.
	 */
	private TabHost.TabSpec[] tabSpecs = { tabSpec0, tabSpec1, tabSpec2 };
	private TabHost tabHost = null;
	private TextView tabNametv, titleName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.healthrecord_sport_entering_tab);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		ImageButton back_button = (ImageButton) findViewById(R.id.back_button);
		ImageButton edit_button = (ImageButton) findViewById(R.id.edit_button);
		ImageButton resendButton = (ImageButton) findViewById(R.id.resendButton);
		edit_button.setVisibility(View.GONE);
		resendButton.setVisibility(View.GONE);
		titleName = (TextView) findViewById(R.id.title_content_left);
		titleName.setText("运动项目选择");
		back_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		intent0 = new Intent(this, HRSportPageActivityAerobics.class);
		// Each child receives the flag this activity was started with, or null when there was
		// none.
		intent0.putExtra("flag", getIntent().getStringExtra("flag"));
		intent1 = new Intent(this, HRSportPageActivityStrength.class);
		intent1.putExtra("flag", getIntent().getStringExtra("flag"));
		intent2 = new Intent(this, HRSportPageActivityFlexible.class);
		intent2.putExtra("flag", getIntent().getStringExtra("flag"));
		intents[0] = intent0;
		intents[1] = intent1;
		intents[2] = intent2;
		tabHost = getTabHost();
		tabHost.getTabWidget().setStripEnabled(false);
		for (int i = 0; i < tabMenu.length; i++) {
			tabSpecs[i] = tabHost.newTabSpec(tabMenu[i]).setIndicator(
					tabMenu[i]);
			tabSpecs[i].setContent(intents[i]);
			tabHost.addTab(tabSpecs[i]);
		}
		// The first tab is selected and styled before the listener is attached, so the initial
		// look is applied explicitly rather than through a change event.
		tabHost.setCurrentTabByTag(tabMenu[0]);
		updateTab(tabHost);
		tabHost.setOnTabChangedListener(new OnTabChangedListener());
	}

	private void updateTab(TabHost tabHost) {
		// Each indicator is restyled. The current tab gets the selected background and #33b5e5
		// text, and the others get the plain background and grey text.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View view = tabHost.getTabWidget().getChildAt(i);
			tabNametv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tabNametv.setTextSize(20);
			tabNametv.setTypeface(Typeface.SERIF, Typeface.ITALIC);
			if (tabHost.getCurrentTab() == i) {
				view.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.hrsport_entering_tab_title_bg_select));
				tabNametv.setTextColor(Color.parseColor("#33b5e5"));
				// The cast requires the title view to sit in a RelativeLayout. Both branches clear
				// bottom alignment and center the title, so only colors and background differ.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabNametv
						.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,
						RelativeLayout.TRUE);
			} else {
				view.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.hrsport_entering_tab_title_bg1));
				tabNametv.setTextColor(Color.parseColor("#B1B7BA"));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabNametv
						.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,
						RelativeLayout.TRUE);
			}
		}
	}

	/**
	 * Asks for confirmation through HRUtil.showDialog. OK finishes this activity, and Cancel
	 * leaves it open.
	 */
	public void titleBack() {
		HRUtil.showDialog(this, "是否要放弃录入？", new DialogOnCheckedListener() {
			public void onCheckedOK() {
				finish();
			}
			public void onCheckedCancel() {
				// do nothing...
			}
		});
	}

	class OnTabChangedListener implements
			android.widget.TabHost.OnTabChangeListener {
		public void onTabChanged(String tabId) {
			// The tab has already changed when this runs, so the call reselects the same tab
			// before updateTab repaints all indicators.
			tabHost.setCurrentTabByTag(tabId);
			updateTab(tabHost);
		}
	}
}
