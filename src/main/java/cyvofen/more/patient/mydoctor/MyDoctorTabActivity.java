/*
 * Hosts three doctor lists as tabs under a custom title bar, each tab backed by its own activity:
 * servicing, serviced and interesting doctors. A RadioGroup above the TabHost drives the tab
 * switching. Each jump method selects a tab index and restyles all three radio buttons so that
 * only the matching one shows the selected background and text color. onCreate must call InitTab
 * before adding tabs, because InitTab assigns mTabHost. The tabs are added in the order that the
 * jump methods' indices expect.
 */
package cyvofen.more.patient.mydoctor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;
import cyvofen.more.patient.mydoctor.interesting.MyInterestingDoctorListActivity;
import cyvofen.more.patient.mydoctor.serviced.MyServicedDoctorListActivity;
import cyvofen.more.patient.mydoctor.servicing.MyServicingDoctorListActivity;

public class MyDoctorTabActivity extends TabActivity {

	private final static String TAG = "MyDoctorTabActivity";

	private TabHost mTabHost;
	/**
	 * Reused as a scratch holder for each TabSpec while the tabs are added in onCreate.
	 */
	private TabHost.TabSpec mItem;
	private TextView titleContentLeft;  //标题的显示布局
	private ImageButton editButton;
	private ImageButton resendButton;
	private ImageButton backButton;
	private RadioGroup doctor_group_tabs;

	private RadioButton doctor_servicing_tab;
	private RadioButton doctor_serviced_tab;
	private RadioButton doctor_interesting_tab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title must be requested before setContentView, and its layout set with
		// setFeatureInt only afterwards; Android rejects feature requests once content has been
		// added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.more_mydoctor_tab);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		
		InitTitleBar();

		InitTab();
		// 服务中的按钮
		Intent servicingIntent = new Intent().setClass(this,
				MyServicingDoctorListActivity.class);
		// Added first, so this is tab index 0, used by jumpServicingTab; the serviced tab becomes
		// 1 and the interesting tab 2.
		mItem = mTabHost.newTabSpec("servicingList").setIndicator("服务中")
				.setContent(servicingIntent);
		mTabHost.addTab(mItem);

		// 服务过的tab
		Intent servicedIntent = new Intent().setClass(this,
				MyServicedDoctorListActivity.class);
		mItem = mTabHost.newTabSpec("servicedList").setIndicator("服务过")
				.setContent(servicedIntent);
		mTabHost.addTab(mItem);

		// 关注的tab
		Intent interestingIntent = new Intent().setClass(this,
				MyInterestingDoctorListActivity.class);
		mItem = mTabHost.newTabSpec("interestingList").setIndicator("关注")
				.setContent(interestingIntent);
		mTabHost.addTab(mItem);
		
		// Selects and highlights the first tab at startup by styling the buttons directly, not
		// through the RadioGroup listener.
		jumpServicingTab();
	}
	
	
	/**
	 * 初始化标题
	 */
	private void InitTitleBar() {

		// These views come from the custom_title layout installed in onCreate, so this method must
		// run after setFeatureInt.
		titleContentLeft = (TextView) findViewById(R.id.title_content_left);

		editButton = (ImageButton) findViewById(R.id.edit_button);
		resendButton = (ImageButton) findViewById(R.id.resendButton);
		backButton = (ImageButton) findViewById(R.id.back_button);
		
		// Only the back button and the left title text are used on this screen.
		editButton.setVisibility(View.GONE);
		resendButton.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                finish();
				
			}
		});

        titleContentLeft.setText(getString(R.string.more_my_doctor_title));
	}

	/**
	 * 初始化上面的Tab
	 */
	private void InitTab() {

		mTabHost = getTabHost();
		doctor_group_tabs = (RadioGroup) findViewById(R.id.doctor_group_tabs);

		doctor_servicing_tab = (RadioButton) findViewById(R.id.doctor_servicing_tab);
		doctor_serviced_tab = (RadioButton) findViewById(R.id.doctor_serviced_tab);
		doctor_interesting_tab = (RadioButton) findViewById(R.id.doctor_interesting_tab);

		doctor_group_tabs
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps the checked radio button to its tab; any other id is ignored.
						switch (checkedId) {
						case R.id.doctor_servicing_tab:
							jumpServicingTab();
							break;
						case R.id.doctor_serviced_tab:
							jumpServicedTab();
							break;
						case R.id.doctor_interesting_tab:
							jumpInterestingTab();
							break;
						default:
							break;
						}
					}

				});

	}

	// 跳转到服务中的按钮
	private void jumpServicingTab() {
		// The index must match the addTab order in onCreate. Across the three jump methods, every
		// button's background and color is set each time, so exactly one button appears selected.
		mTabHost.setCurrentTab(0);
		doctor_servicing_tab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background));
		doctor_servicing_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_selected));

		doctor_serviced_tab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background_normal));
		doctor_serviced_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_normal));
		doctor_interesting_tab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background_normal));
		doctor_interesting_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_normal));
	}

	// 跳转到服务过的tab
	private void jumpServicedTab() {
		// Tab 1 is the serviced list, and only the middle button gets the selected style.
		mTabHost.setCurrentTab(1);
		doctor_servicing_tab
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.up_tab_background_normal));
		doctor_servicing_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_normal));

		doctor_serviced_tab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background));
		doctor_serviced_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_selected));
		doctor_interesting_tab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background_normal));
		doctor_interesting_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_normal));

	}
	
	private void jumpInterestingTab() {
		// Tab 2 is the interesting list, and only the last button gets the selected style.
		mTabHost.setCurrentTab(2);
		doctor_servicing_tab
				.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.up_tab_background_normal));
		doctor_servicing_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_normal));

		doctor_serviced_tab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background_normal));
		doctor_serviced_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_normal));
		doctor_interesting_tab.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background));
		doctor_interesting_tab.setTextColor(getResources().getColor(
				R.color.order_tab_text_selected));

	}

}
