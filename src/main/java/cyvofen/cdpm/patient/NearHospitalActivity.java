/*
 * Hosts the "附近" screen as a TabActivity with two tabs, MapModeActivity at index 0 and
 * IntensiveHospitalActivity at index 1, switched by a RadioGroup whose checked button also sets
 * which tab background looks selected. A banner at the top appears when there is no network at
 * creation and leads to the wireless settings. forwardNearHospital is the static entry point that
 * opens this screen from another activity.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cyvofen.service.common.ConnectionDetector;

public class NearHospitalActivity extends TabActivity implements
		OnCheckedChangeListener {
	private TabHost mTabHost;
	private TabWidget mTabWidget;
	private RadioGroup near_raidogroup;
	private RadioButton near_intensiveHospital_tab, near_mapMode_tab;
	private TextView closeText;
	private TextView alertText;
	private RelativeLayout topRelativeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and its layout
		// supplied with setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.near_hospital_layout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.cyvofen_activity_actionbar);

		closeText = (TextView) findViewById(R.id.top_float_close);
		alertText = (TextView) findViewById(R.id.activity_top_float_alert_text);
		topRelativeLayout = (RelativeLayout) findViewById(R.id.top_float_alert_text);
		// Connectivity is checked only once, in onCreate; the banner does not react to later
		// changes.
		if (ConnectionDetector.isConnectingToInternet(NearHospitalActivity.this)) {
			topRelativeLayout.setVisibility(View.GONE);
		} else {
			topRelativeLayout.setVisibility(View.VISIBLE);
		}
		closeText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				topRelativeLayout.setVisibility(View.GONE);
			}
		});

		alertText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果没有网络连接，则进入网络设置界面
				Intent checkInternetIntent = new Intent();
				// Above API level 10 the standard wireless settings action is used; older versions
				// address WirelessSettings by component name.
				if (Build.VERSION.SDK_INT > 10) {
					checkInternetIntent = new Intent(
							Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					ComponentName cm = new ComponentName("com.android.settings",
							"com.android.settings.WirelessSettings");
					checkInternetIntent.setComponent(cm);
					checkInternetIntent.setAction("android.intent.action.VIEW");
				}
				startActivityForResult(checkInternetIntent, 0);
			}

		});

		near_raidogroup = (RadioGroup) findViewById(R.id.near_raidogroup);
		near_intensiveHospital_tab = (RadioButton) findViewById(R.id.near_intensiveHospital_tab);
		near_mapMode_tab = (RadioButton) findViewById(R.id.near_mapMode_tab);

		ImageView back_button = (ImageView) findViewById(R.id.actionbar_left_arrow);
		TextView title = (TextView) findViewById(R.id.cdpm_xkactivity_actionbar_title_center);
		title.setText("附近");
		back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// setupIntent assigns mTabHost, so it must run before setCurrentTab and before any
		// onCheckedChanged call.
		setupIntent();
		mTabHost.setCurrentTab(0);
		near_raidogroup.setOnCheckedChangeListener(this);
		// The listener is registered first so that checking the map button can run
		// onCheckedChanged; the backgrounds below are then set directly to the map-selected state.
		near_raidogroup.check(R.id.near_mapMode_tab);

		near_intensiveHospital_tab
				.setBackgroundResource(R.drawable.sub_tab_background_normal);
		near_mapMode_tab
				.setBackgroundResource(R.drawable.sub_tab_background);

	}

	private void setupIntent() {
		mTabHost = getTabHost();
		mTabWidget = mTabHost.getTabWidget();
		// The tab strip is hidden because the RadioGroup serves as the visible tab bar.
		mTabWidget.setStripEnabled(false);

		Intent map = new Intent(this, MapModeActivity.class);
		Intent hospital = new Intent(this, IntensiveHospitalActivity.class);

		// The order of addTab fixes the indices 0 (map) and 1 (key hospitals) that
		// onCheckedChanged selects.
		mTabHost.addTab(mTabHost.newTabSpec("地图模式").setIndicator("地图模式")
				.setContent(map));
		mTabHost.addTab(mTabHost.newTabSpec("重点医院").setIndicator("重点医院")
				.setContent(hospital));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.near_mapMode_tab:// 地图模式
			near_intensiveHospital_tab
					.setBackgroundResource(R.drawable.sub_tab_background_normal);
			near_mapMode_tab
					.setBackgroundResource(R.drawable.sub_tab_background);
			mTabHost.setCurrentTab(0);
			break;

		// Any checked id other than the map button selects tab 1 and swaps the two backgrounds.
		default:// 重点医院
			near_mapMode_tab
					.setBackgroundResource(R.drawable.sub_tab_background_normal);
			near_intensiveHospital_tab
					.setBackgroundResource(R.drawable.sub_tab_background);
			mTabHost.setCurrentTab(1);
			break;
		}
	}

	/**
	 * Starts this screen from the given activity without extras.
	 */
	public static void forwardNearHospital(Activity context) {
		Intent intent = new Intent();
		intent.setClass(context, NearHospitalActivity.class);
		context.startActivity(intent);
	}

}
