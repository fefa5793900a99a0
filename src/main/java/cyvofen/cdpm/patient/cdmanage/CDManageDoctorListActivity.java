/*
 * Lists chronic-disease-management doctors. A search button in the title bar opens a full-screen
 * search dialog. Pressing the keyboard's search action replaces the list fragment with a search
 * result fragment, whose arguments carry the query and the list fragment's service type and
 * coordinates. isShowSearchResult records which fragment is shown: back from results puts a fresh
 * list fragment in place and rebuilds the title with its search button.
 * toServicePackageListActivity sends a single service to its detail page and several to a package
 * list.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import cyvofen.cdpm.cdmanage.entity.ServiceSummaryObject;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;

public class CDManageDoctorListActivity extends XKMineActivity implements
		TextView.OnEditorActionListener {

	private CDManageDoctorListFragment mCDManageFragment;
	private CDManageSearchResultFragment mSearchResultFragment;
	private FragmentManager mFragmentManager;

	/**
	 * Argument keys read by the search result fragment.
	 */
	public static final String SERVICE_TYPE = "ServiceType";
	public static final String LON = "lon";
	public static final String LAT = "lat";
	public static final String SEARCH_VALUE = "SearchValue";

	private View searchView;

	private Dialog dialog;
	private ImageView clearButton;
	private TextView cancelButton;
	private EditText editor;
	/**
	 * Decides what back does and which title is built. It is set again from the restored fragment
	 * after recreation.
	 */
	private boolean isShowSearchResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_fragment_page);
		mFragmentManager = this.getSupportFragmentManager();
		// On recreation the fragment already in the frame decides the mode. If it is a search
		// result, mCDManageFragment is a new instance that is never added.
		Fragment current = savedInstanceState == null ? null
				: mFragmentManager.findFragmentById(R.id.frame);
		if (current instanceof CDManageDoctorListFragment) {
			mCDManageFragment = (CDManageDoctorListFragment) current;
		} else {
			mCDManageFragment = new CDManageDoctorListFragment();
		}
		if (current instanceof CDManageSearchResultFragment) {
			mSearchResultFragment = (CDManageSearchResultFragment) current;
			isShowSearchResult = true;
			initSearchTitle();
		} else {
			// Adds only on fresh creation, because a restored list fragment is already attached.
			if (current == null) {
				mFragmentManager.beginTransaction()
						.add(R.id.frame, mCDManageFragment).commit();
			}
			initTitleCDManage();
		}
	}

	/**
	 * Builds a 46dp-wide centered search button. Each click creates a new dialog and inflates a
	 * new search view into it.
	 */
	private void initTitleCDManage() {
		FrameLayout container = new FrameLayout(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dip2px(this, 46),
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.common_actionbutton_bg);
		imageView.setImageResource(R.drawable.abc_ic_search_api_mtrl_alpha);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog = new Dialog(CDManageDoctorListActivity.this,
						R.style.dialog);
				initSearchView(dialog.getLayoutInflater());
				dialog.setContentView(searchView);

				Window win = dialog.getWindow();
				win.setWindowAnimations(android.R.style.Animation);
				WindowManager.LayoutParams winParams;
				winParams = win.getAttributes();

				// Fills the screen. A tap on the search view's background cancels the dialog, as
				// does a tap outside.
				winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				winParams.height = WindowManager.LayoutParams.MATCH_PARENT;

				win.setAttributes(winParams);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				dialog.show();
			}
		});
		imageView.setPadding(dip2px(this, 8), 0, dip2px(this, 8), 0);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView, params);
		addActionMenuButton(container);
		setCenterTitle("慢病管理服务医生");
	}

	private void initSearchView(LayoutInflater layoutInflater) {
		searchView = layoutInflater.inflate(R.layout.search_view, null);

		clearButton = (ImageView) searchView.findViewById(R.id.search_clear);
		cancelButton = (TextView) searchView.findViewById(R.id.search_cancel);
		editor = (EditText) searchView.findViewById(R.id.search_editor);
		// A service type equal to diabetes picks the first label in the hint, and any other value
		// picks the second.
		editor.setHint("请输入"
				+ (mCDManageFragment.getServiceType().equals("diabetes") ? "糖尿病"
						: "高血压") + "医生姓名");
		editor.setOnEditorActionListener(this);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editor.setText("");
			}
		});
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		editor.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInputFromInputMethod(editor.getWindowToken(), 2);
	}

	@Override
	public void onBackPressed() {
		// Back from results shows a new list fragment rather than a kept one, then restores the
		// list title and search button.
		if (isShowSearchResult) {
			mCDManageFragment = new CDManageDoctorListFragment();
			mFragmentManager.beginTransaction()
					.replace(R.id.frame, mCDManageFragment).commit();
			isShowSearchResult = false;
			initTitleCDManage();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is handled. Returning false leaves other editor actions to their
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String searchStr = v.getText().toString();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editor.getWindowToken(), 2);

			Bundle bundle = new Bundle();
			bundle.putString(SEARCH_VALUE, searchStr);
			// The search uses the service type and location currently held by the list fragment.
			bundle.putString(SERVICE_TYPE, mCDManageFragment.getServiceType());
            bundle.putDouble(LON, mCDManageFragment.getLon());
            bundle.putDouble(LAT, mCDManageFragment.getLat());
			mSearchResultFragment = new CDManageSearchResultFragment();
			mSearchResultFragment.setArguments(bundle);
			mFragmentManager.beginTransaction()
					.replace(R.id.frame, mSearchResultFragment).commit();
			// The dialog is closed after the fragment swap, and initSearchTitle removes the search
			// button from the title bar.
			dialog.cancel();
			initSearchTitle();
			isShowSearchResult = true;

			return true;
		} else {
			return false;
		}
	}
	
	private void initSearchTitle() {
		clearActionMenu();
		setCenterTitle("搜索结果");
	}

	/**
	 * A null or empty list does nothing. One service opens its detail directly. Two or more are
	 * passed to the package list as a Gson JSON string, along with the doctor name and service
	 * type.
	 */
	public void toServicePackageListActivity(List<ServiceSummaryObject> serviceList, String doctorName) {
		if (serviceList == null || serviceList.size() == 0) {
			return;
		}
		
		if (serviceList.size() == 1) {
			Intent intent = new Intent(this, CDManageServiceDetailActivity.class);
			intent.putExtra("service_id", serviceList.get(0).serviceId);
			intent.putExtra("doctor_name", doctorName);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CDManageServicePackageListActivity.class);
			intent.putExtra("service_summary_key", new Gson().toJson(serviceList));
            intent.putExtra("doctor_name", doctorName);
            intent.putExtra("service_type", mCDManageFragment.getServiceType());
			startActivity(intent);
		}
	}
	
}
