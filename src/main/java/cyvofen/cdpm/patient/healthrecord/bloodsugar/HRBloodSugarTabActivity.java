/*
 * Hosts a two-tab blood glucose screen (a list tab and a curve tab) and switches between them
 * through a radio group that also restyles the selected tab. It registers itself with the injected
 * blood glucose record service so a progress bar overlaid at the top of the content area is shown
 * before each update and hidden after it. It also acts as the frame interface for the list tab,
 * which receives this activity as an extra and can show or hide a resend button and alert dialogs
 * here. The blood glucose sync notification is unregistered while this screen exists and
 * registered again in onDestroy.
 */
package cyvofen.cdpm.patient.healthrecord.bloodsugar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.gson.JsonObject;

import java.io.Serializable;

import cyvofen.cdpm.frame.SynchronizeNotifycation;
import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKFrameActivityInterface;
import cyvofen.cdpm.frame.view.XKProgressBar;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ServiceInject;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.common.service.XKSynchronizeService;

@SuppressLint("NewApi")
public class HRBloodSugarTabActivity extends TabActivity implements
		XKSynchronizeService.UpdateListener, Serializable,XKFrameActivityInterface {

	private static final long serialVersionUID = 6723385573145851716L;
	private RadioGroup group;
	private TabHost mTabHost;
	private TabWidget mTabWidget;
	private ImageButton editButton;
	private ImageButton backButton;
	private RadioButton pattern;
	private RadioButton list;
	private ImageButton resendButton;
	private LinearLayout topFloatLayout;
	private XKProgressBar xkprogressbar; 
	private AlertDialog dialog;
	@ServiceInject private BGMBloodglucoseRecordService mBgmBloodglucoseRecordService;

	/**
	 * Back closes the screen; edit opens the entry activity flagged as called from the list view.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_button:
				finish();
				break;
			case R.id.edit_button:
				startActivity(new Intent(HRBloodSugarTabActivity.this,
						HRBloodSugarEntryActivity.class).putExtra(
						"called_by_list_view", true));
				break;
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, and the custom title layout can
		// only be set after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.hr_bloodsugar_tab);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		// Runs before the injected service field is first used on the next line.
		XKApplication.initService(this);
		
		mBgmBloodglucoseRecordService.addUpdateListener(this);
		
		group = (RadioGroup) findViewById(R.id.bs_uptab);
		editButton = (ImageButton) findViewById(R.id.edit_button);
		backButton = (ImageButton) findViewById(R.id.back_button);
		resendButton = (ImageButton) findViewById(R.id.resendButton);
		// The resend button starts hidden; addReuploadButton reveals it when the list tab asks for
		// it.
		resendButton.setVisibility(View.INVISIBLE);
		backButton.setOnClickListener(listener);
		editButton.setOnClickListener(listener);
		pattern = (RadioButton) findViewById(R.id.bs_tab_pattern);
		list = (RadioButton) findViewById(R.id.bs_tab_list);
		// Must follow the findViewById calls because it attaches a listener to group, and must
		// precede setCurrentTab because it assigns mTabHost.
		setupIntent();
		// Tab 0 is the list, so the list radio gets the selected background and text colour and
		// the curve radio gets the normal ones.
		mTabHost.setCurrentTab(0);
		pattern.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background_normal));
		list.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.up_tab_background));
		pattern.setTextColor(getResources()
				.getColor(R.color.bloodsugar_text_normal));
		list.setTextColor(getResources()
				.getColor(R.color.bloodsugar_text_selected));
		
		// Paired with register() in onDestroy, so this notification stays suppressed and cleared
		// only while this screen is alive.
		SynchronizeNotifycation.BLOOD_GLUCOSE.unregister();
		SynchronizeNotifycation.BLOOD_GLUCOSE.clearNotification();
	}
	
	@Override
	protected void onPostCreate(Bundle icicle) {
		super.onPostCreate(icicle);

		// Adds the floating layout on top of the window's content view; xkprogressbar is only
		// assigned here, so the progress methods rely on this having run.
		ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView()
				.findViewById(android.R.id.content);

		topFloatLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.cyvofen_acitvity_top_float, null);

		xkprogressbar = (XKProgressBar) topFloatLayout
				.findViewById(R.id.activity_top_float_progressbar);

		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		decorView.addView(topFloatLayout, layoutParams);
	}
	
	public XKProgressBar getProgressbar() {
		return xkprogressbar;
	}
	
	public void showProgressbar() {
		xkprogressbar.setVisibility(View.VISIBLE);
	}

	public void hideProgressbar() {
		xkprogressbar.setVisibility(View.GONE);
	}
	
	private void setupIntent() {
		this.mTabHost = getTabHost();
		this.mTabWidget = this.mTabHost.getTabWidget();
		this.mTabWidget.setStripEnabled(false);
		Intent intentList = new Intent(this, HRBloodSugarListActivity.class);
		Intent intentCurve = new Intent(this, HRBloodSugarCurveActivity.class);
		Bundle bundle = new Bundle();
		// Passes this activity under "resendButtonInterface" so the list tab can call back into
		// it; this is why the class implements Serializable.
		bundle.putSerializable("resendButtonInterface", this);
		intentList.putExtras(bundle);
		mTabHost.addTab(mTabHost.newTabSpec("列表").setIndicator("列表")
				.setContent(intentList));
		mTabHost.addTab(mTabHost.newTabSpec("波动图").setIndicator("波动图")
				.setContent(intentCurve));
		// Tab index 1 is the curve and 0 is the list, matching the order the tabs were added; each
		// case swaps background and text colour so only the chosen radio looks selected.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.bs_tab_pattern:
					mTabHost.setCurrentTab(1);
					pattern.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.up_tab_background));
					list.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.up_tab_background_normal));
					pattern.setTextColor(getResources().getColor(
							R.color.bloodsugar_text_selected));
					list.setTextColor(getResources().getColor(
							R.color.bloodsugar_text_normal));
					break;
				case R.id.bs_tab_list:
					mTabHost.setCurrentTab(0);
					pattern.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.up_tab_background_normal));
					list.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.up_tab_background));
					pattern.setTextColor(getResources().getColor(
							R.color.bloodsugar_text_normal));
					list.setTextColor(getResources().getColor(
							R.color.bloodsugar_text_selected));
					break;
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops update callbacks so the service no longer posts progress changes to this destroyed
		// activity.
		mBgmBloodglucoseRecordService.removeUpdateListener(this);
		
		SynchronizeNotifycation.BLOOD_GLUCOSE.register();
	}

	/**
	 * Created during construction on the thread that builds the activity, so posted runnables run
	 * there and update views from that thread, whatever thread fires the update callbacks.
	 */
	private Handler uiThreadHandler = new Handler();
	
	@Override
	public void beforeUpdate() {
		uiThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				showProgressbar();
			}
			
		});
	}


	@Override
	public void afterUpdate(final JsonObject jsonObject) {
		uiThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				hideProgressbar();
			}
			
		});
	}

	@Override
	public void removeActionMenuButton(View view) {
		// Acts only when the view passed in has the resend button's id; any other view is ignored.
		if(resendButton.getId() == view.getId()) {
			resendButton.setVisibility(View.INVISIBLE);
			resendButton.setOnClickListener(null);
		}
	}

	@Override
	public View addReuploadButton(View.OnClickListener listener) {
		// The listener is set only while the button is hidden, so a second call while it is
		// visible keeps the first listener; the button is returned either way.
		if(resendButton.getVisibility() == View.INVISIBLE) {
			resendButton.setVisibility(View.VISIBLE);
			resendButton.setOnClickListener(listener);
		}		
		return resendButton;
	}
	
	@Override
	public void showAlertDialog(String message, String title,
			String sureString, DialogInterface.OnClickListener sureButton,
			String cancelString, DialogInterface.OnClickListener cancelButton) {
		
		// Dismisses any dialog still held so the dialog field refers to just one dialog at a time.
		hideAlertDialog();
		
		AlertDialog.Builder buillder = new AlertDialog.Builder(this);
		buillder.setMessage(message);
		buillder.setTitle(title);
		buillder.setPositiveButton(sureString, sureButton);
		buillder.setNegativeButton(cancelString, cancelButton);
		dialog = buillder.create();
		dialog.show();
	}

	@Override
	public void hideAlertDialog() {
		if (dialog != null) {
			dialog.hide();
			dialog=null;
		}
	}

	
	/**
	 * The title and action-button setters of the interface do nothing here; addActionMenuButton
	 * returns null and getPageLevel returns 0.
	 */
	@Override
	public void setButtonOne(View.OnClickListener listener, Drawable drawable) {
	}
	
	@Override
	public void setButtonTwo(View.OnClickListener listener, Drawable drawable) {
	}

	@Override
	public void setButtonOneVisibility(int visibility) {
	}

	@Override
	public void setButtonTwoVisibility(int visibility) {
	}

	@Override
	public void setMiddleTitleText(String str) {
	}

	@Override
	public void setLeftTitleText(String str) {
	}

	@Override
	public void setBackButtonListener(View.OnClickListener listener) {
	}

	@Override
	public void setButtonOne(View.OnClickListener listener, int resId) {
	}

	@Override
	public void setButtonTwo(View.OnClickListener listener, int resId) {
	}

	@Override
	public View addActionMenuButton(ActionButton actionButton) {
		return null;
	}

	@Override
	public void clearActionButton() {
	}

	@Override
	public int getPageLevel() {
		return 0;
	}
}
