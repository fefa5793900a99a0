/*
 * Abstract activity base that builds a custom title bar for the patient and doctor apps and, on
 * level-one pages, a bottom tab bar that switches fragments. onCreate picks the tab layout by
 * package name and wires a FragmentTabAdapter to the RadioGroup from getTabBar. onResume swaps the
 * tool tab icon when a new version is flagged. setCustomActionBar installs the title layout and
 * initTitleBar caches its views; every title, button and removal method then works on those cached
 * views, which stay null until it runs. Two icon slots, tracked by button1Flag and button2Flag,
 * hold action buttons, and the activity also keeps one alert dialog and one reusable wait dialog.
 */
package cyvofen.cdpm.frame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import cyvofen.cdpm.frame.adapter.FragmentTabAdapter;
import cyvofen.cdpm.frame.widget.HygeaWaitDialog;
import cyvofen.cdpm.service.R;
import cyvofen.cdpm.service.XKUpdateDownloadTool;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;

/**
 * 
 * @desc 集成Fragment切换功能，自定义标题布局
 * 
 */
public abstract class XKMineActivity extends XKActivity implements XKFrameActivityInterface {
	/**
	 * Values returned by getPageLevel; onCreate and onResume compare against the literal 1, which
	 * equals PAGE_LEVEL_ONE.
	 */
	public static final int PAGE_LEVEL_SPLASH_SCREEN = 0;
	public static final int PAGE_LEVEL_ONE = 1;
	public static final int PAGE_LEVEL_TWO = 2;

	public static final String TAG = "VerUpdate";

	/**
	 * Created on the first checkNewVersion call and reused after that.
	 */
	private XKUpdateDownloadTool mXKUpdateDownloadTool = null;

	/**
	 * Returns null here, so setBottomTabBarAdapter builds no adapter unless a subclass overrides
	 * this.
	 */
	public RadioGroup getTabBar() {
		return null;
	}

	public List<Fragment> getFragments() {
		return null;
	}

	/**
	 * 自定义标题栏的父视图
	 */
	private RelativeLayout customTitle;

	/**
	 * 标题栏的返回按钮
	 */
	private ImageButton backButton;
	/**
	 * 标题栏左侧文字
	 */
	private TextView titleLeftText;
	/**
	 * 标题栏的内容（居左）
	 */
	private TextView titleContentLeft;
	/**
	 * 标题栏左侧的扩展文字
	 */
	private TextView titleLeftTextEx;
	/**
	 * 标题栏的内容（居中）
	 */
	private TextView titleContentMiddle;
	/**
	 * 当前使用的标题
	 */
	private TextView titleText;
	/**
	 * 标题栏的按钮
	 */
	private ImageButton button1;
	/**
	 * Slot two is the first slot filled by addActionBarButton; slot one is used only once slot two
	 * is taken.
	 */
	private ImageButton button2;
	// Fragment的切换器
	private FragmentTabAdapter tabAdapter;

	/**
	 * One wait dialog per activity, created lazily and reused by both showWaitDialog variants.
	 */
	private HygeaWaitDialog mHygeaWaitdialog;

	/**
	 * The alert dialog currently shown, or null; showAlertDialog replaces it.
	 */
	private AlertDialog dialog;

	/**
	 * True while the matching icon slot is in use; addActionBarButton reads these to choose a slot
	 * or to throw.
	 */
	private boolean button1Flag = false;
	private boolean button2Flag = false;
	/**
	 * The tool tab whose top icon onResume swaps; it is set only on level-one pages in the patient
	 * or doctor app.
	 */
	private RadioButton mToolRadioButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only level-one pages get a bottom tab layout. The package name picks the layout and the
		// tool tab (tab4 for patient, tab3 for doctor). With the default getPageLevel of 0, this
		// block is skipped.
		if (getPageLevel() == 1) {
			if (isPatientClient()) {
				setContentView(R.layout.patient_client_bottom_tab);
				mToolRadioButton = (RadioButton) findViewById(R.id.tab4);
			} else if (isDoctorClient()) {
				setContentView(R.layout.doctor_client_bottom_tab);
				mToolRadioButton = (RadioButton) findViewById(R.id.tab3);
			}
			// Fragments are shown in R.id.framelayout; nothing is wired when getTabBar returns
			// null.
			setBottomTabBarAdapter(this, R.id.framelayout, getFragments());
		}
	}

	@Override
	protected void onResume() {
		// The same page-level and package checks as onCreate guard mToolRadioButton, so it is set
		// whenever it is used here. The icon is chosen before super.onResume runs.
		if (getPageLevel() == 1) {
			Drawable topDrawable;
			if (isPatientClient()) {
				if (checkNewVersion()) {
					topDrawable = getResources().getDrawable(R.drawable.tab_tool_notify);
				} else {
					topDrawable = getResources().getDrawable(R.drawable.tab_tool);
				}
				mToolRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
			} else if (isDoctorClient()) {
				if (checkNewVersion()) {
					topDrawable = getResources().getDrawable(R.drawable.tab_doctor_notify_tools);
				} else {
					topDrawable = getResources().getDrawable(R.drawable.tab_doctor_tools);
				}
				mToolRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
			}
		}

		super.onResume();
	}

	/**
	 * Creates the update tool lazily and returns its shared-config flag as is.
	 */
	private boolean checkNewVersion() {
		if (mXKUpdateDownloadTool == null) {
			mXKUpdateDownloadTool = new XKUpdateDownloadTool(this);
		}
		if (mXKUpdateDownloadTool.checkNewVersionFromShareConfig()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The installed title layout follows getPackageName. When the name matches neither app, no
	 * title is installed and the cached title views stay null.
	 */
	@Override
	public void setCustomActionBar(final String packageName) {
		//填写标题栏的逻辑
		if (isPatientClient()) {
			setPatientTitle();
		} else if (isDoctorClient()) {
			setDoctorTitle();
		}
	}

	@Override
	public boolean isPatientClient() {
		// Exact match on the package name; TextUtils.equals also accepts null.
		if (TextUtils.equals(getPackageName(), "cyvofen.cdpm.patient")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isDoctorClient() {
		if (TextUtils.equals(getPackageName(), "cyvofen.cdpm.doctor")) {
			return true;
		} else {
			return false;
		}
	}

	public void setBottomTabBarAdapter(FragmentTabAdapter fragmentTabAdapter) {
		tabAdapter = fragmentTabAdapter;
	}

	/**
	 * Wraps the tab bar, fragments and container id in a new adapter only when getTabBar returns a
	 * group; otherwise the current adapter is kept.
	 */
	public void setBottomTabBarAdapter(final FragmentActivity fragmentActivity, final int fragmentContentId,
			final List<Fragment> fragments) {
		RadioGroup rgbs = getTabBar();
		if (null != rgbs) {
			setBottomTabBarAdapter(new FragmentTabAdapter(fragmentActivity, fragments, fragmentContentId, rgbs));
		}
	}

	private void setDoctorTitle() {
		int pageLevel = getPageLevel();
		// Installs the doctor layout as the window's custom title, then caches its views for the
		// given page level.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.cyvofen_activity_actionbar_doctor);
		initTitleBar(pageLevel);
	}

	public RelativeLayout getCustomTitle() {
		return customTitle;
	}

	/**
	 * First shows every title view, then hides the ones the page level does not use. Level one
	 * uses the left title and hides the back button; every other level uses the centred title.
	 * Both action buttons start hidden. The closing setBackButtonListener call installs the default
	 * listener, and level one then hides the back button again.
	 */
	private void initTitleBar(int pageLevel) {
		// Every later lookup goes through customTitle, so the installed layout must contain
		// R.id.custom_title.
		customTitle = (RelativeLayout) findViewById(R.id.custom_title);
		backButton = (ImageButton) customTitle.findViewById(R.id.back_button);
		titleLeftText = (TextView) customTitle.findViewById(R.id.title_left_textview);
		titleContentLeft = (TextView) customTitle.findViewById(R.id.title_content_left);
		titleLeftTextEx = (TextView) customTitle.findViewById(R.id.title_left_textview_ex);
		titleContentMiddle = (TextView) customTitle.findViewById(R.id.title_content_middle);

		button2 = (ImageButton) customTitle.findViewById(R.id.button2);
		button1 = (ImageButton) customTitle.findViewById(R.id.button1);

		allPatientTitleViewVisible();

		// 判断页级别
		if (pageLevel == PAGE_LEVEL_ONE) {
			backButton.setVisibility(View.GONE);
			titleContentMiddle.setVisibility(View.GONE);
			titleText = titleContentLeft;
		} else if (pageLevel == PAGE_LEVEL_TWO) {
			// Level two and any other level, including the default 0, both use the centred title.
			titleContentLeft.setVisibility(View.GONE);
			titleText = titleContentMiddle;
		} else {
			titleContentLeft.setVisibility(View.GONE);
			titleText = titleContentMiddle;
		}

		button2.setVisibility(View.GONE);
		button1.setVisibility(View.GONE);

		setBackButtonListener(null);
		if (pageLevel == PAGE_LEVEL_ONE) {
			backButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置title
	 */
	@Override
	public void setTitle(CharSequence tltle) {
		// Writes to whichever view titleText points at: the left title on level one, the middle
		// one otherwise, or the one chosen last by setMiddleTitleText or setLeftTitleText.
		titleText.setText(tltle);
	}

	/**
	 * 设置title
	 */
	@Override
	public void setTitle(int resId) {
		titleText.setText(this.getResources().getString(resId));
	}

	/**
	 * 获取当前的标题
	 * 
	 * @return
	 */
	public TextView getTitleTextView() {
		return titleText;
	}

	/**
	 * 控制左侧文字是否可见
	 */
	public void setTitleLeftTextVisibility(int visibility) {
		titleLeftText.setVisibility(visibility);
	}

	/**
	 * 获取一个扩展TextView
	 * 
	 * @return TextView
	 */
	public TextView getTitleLeftTextEx() {
		return titleLeftTextEx;
	}

	/**
	 * 控制左侧的扩展TextView是否可见
	 * 
	 * @param visibility
	 */
	public void setTitleLeftTextExVisibility(int visibility) {
		titleLeftTextEx.setVisibility(visibility);
	}

	/**
	 * 左侧扩展TextView的点击事件
	 * 
	 * @param l
	 */
	public void setTitleLeftTextExListener(View.OnClickListener l) {
		titleLeftTextEx.setOnClickListener(l);
	}

	/**
	 * 获取左侧文字
	 * 
	 * @return
	 */
	public TextView getTitleLeftText() {
		return titleLeftText;
	}

	/**
	 * 修改中间标题
	 * 
	 * @param text
	 *            标题文字
	 */
	@Override
	public void setMiddleTitleText(String text) {
		// Makes the middle title the active one, so later setTitle calls also write here.
		titleContentMiddle.setVisibility(View.VISIBLE);
		titleContentLeft.setVisibility(View.GONE);
		titleContentMiddle.setText(text);
		this.titleText = titleContentMiddle;
	}

	/**
	 * 修改左侧的标题
	 * 
	 * @param text
	 */
	@Override
	public void setLeftTitleText(String text) {
		// The mirror of setMiddleTitleText: the left title becomes the active one.
		titleContentMiddle.setVisibility(View.GONE);
		titleContentLeft.setVisibility(View.VISIBLE);
		titleContentLeft.setText(text);
		this.titleText = titleContentLeft;
	}

	public FragmentTabAdapter getFragmentTabAdapter() {
		return tabAdapter;
	}

	/**
	 * 标题栏的返回按钮监听
	 */
	@Override
	public void setBackButtonListener(final OnClickListener onClickListener) {
		// With a null listener, the default calls titleBack. Either way the back button becomes
		// visible, even on level one.
		OnClickListener mOnClickListener;
		if (onClickListener == null) {
			mOnClickListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					XKMineActivity.this.titleBack();
				}
			};
		} else {
			mOnClickListener = onClickListener;
		}
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(mOnClickListener);
	}

	@Override
	public void setButtonOne(final OnClickListener mOnClickListener, final int imageresource) {
		// Marks slot one as taken, so addActionBarButton will not place another icon here.
		button1Flag = true;
		button1.setVisibility(View.VISIBLE);
		button1.setOnClickListener(mOnClickListener);
		button1.setImageResource(imageresource);
	}

	@Override
	public void setButtonOne(final OnClickListener mOnClickListener, final Drawable drawable) {
		button1Flag = true;
		button1.setVisibility(View.VISIBLE);
		button1.setOnClickListener(mOnClickListener);
		button1.setImageDrawable(drawable);
	}

	@Override
	public void setButtonTwo(final OnClickListener mOnClickListener, final int imageresource) {
		button2Flag = true;
		button2.setVisibility(View.VISIBLE);
		button2.setOnClickListener(mOnClickListener);
		button2.setImageResource(imageresource);
	}

	@Override
	public void setButtonTwo(final OnClickListener mOnClickListener, final Drawable drawable) {
		button2Flag = true;
		button2.setVisibility(View.VISIBLE);
		button2.setOnClickListener(mOnClickListener);
		button2.setImageDrawable(drawable);
	}

	private void setPatientTitle() {
		final int pageLevel = getPageLevel();
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.cyvofen_activity_actionbar_patient);
		initTitleBar(pageLevel);
	}

	private void allPatientTitleViewVisible() {
		backButton.setVisibility(View.VISIBLE);
		titleContentLeft.setVisibility(View.VISIBLE);
		titleContentMiddle.setVisibility(View.VISIBLE);
		button2.setVisibility(View.VISIBLE);
		button1.setVisibility(View.VISIBLE);
	}

	public ImageButton getButtonOne() {
		return button1;
	}

	public ImageButton getButtonTwo() {
		return button2;
	}

	@Override
	public void setCenterTitle(CharSequence tltle) {
		setMiddleTitleText(tltle.toString());
	}

	@Override
	public void setCenterTitle(int titleId) {
		setMiddleTitleText(this.getResources().getString(titleId));
	}

	@Override
	public void setButtonOneVisibility(int visibility) {
		// Only GONE, INVISIBLE and VISIBLE change the flag; any other value is still passed to
		// setVisibility and leaves the flag as it was.
		switch (visibility) {
		case View.GONE:
		case View.INVISIBLE:
			button1Flag = false;
			break;
		case View.VISIBLE:
			button1Flag = true;
			break;
		}
		button1.setVisibility(visibility);
	}

	@Override
	public void setButtonTwoVisibility(int visibility) {
		switch (visibility) {
		case View.GONE:
		case View.INVISIBLE:
			button2Flag = false;
			break;
		case View.VISIBLE:
			button2Flag = true;
			break;
		}
		button2.setVisibility(visibility);
	}

	@Override
	public void setLeftArrowVisibility(int visibility) {
		backButton.setVisibility(visibility);
	}

	public void setRelationStatusVisibility(int visibility) {
		// Looked up on each call, because only some title layouts contain this view; the call does
		// nothing when it is absent.
		final ImageView titleLeft = (ImageView) customTitle.findViewById(R.id.imageview_memberinfo_status);
		if (titleLeft != null) {
			titleLeft.setVisibility(visibility);
		}
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public int px2dip(final Context context, final float pxValue) {
		// Rounds half up for positive values. Example: at density 2.0, 45 px gives 22.5 + 0.5 =
		// 23.0, which becomes 23 dp.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, float dpValue) {
		// Example: at density 1.5, 68 dp gives 102 + 0.5 = 102.5, which truncates to 102 px. This
		// is how the icon-string button gets its width.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Deprecated
	@Override
	public View addActionMenuButton(View actionView) {
		// Adds the raw view at the right edge without touching either slot flag, so slot tracking
		// does not count it.
		customTitle = (RelativeLayout) findViewById(R.id.custom_title);
		LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		customTitle.addView(actionView, textLayoutParams);
		return actionView;
	}

	@Override
	public View addActionMenuButton(ActionButton actionButton) {
		View view = null;
		// Dispatches on the button type; any type other than ICON, ICON_STRING or STRING throws.
		if (actionButton.getType() == ActionButtonType.ICON) {
			view = addActionBarButton(actionButton);
		} else if (actionButton.getType() == ActionButtonType.ICON_STRING) {
			view = addIconStringActionBarButton(actionButton);
		} else if (actionButton.getType() == ActionButtonType.STRING) {
			view = addStringActionBarButton(actionButton);
		} else {
			throw new RuntimeException("掌上云医院TitleBar目前只支持{ActionButtonType.ICON及ActionButtonType.ICON_STRING及ActionButtonType.STRING}类型ActionButton。");
		}
		return view;
	}

	private View addStringActionBarButton(final ActionButton actionButton) {
		customTitle = (RelativeLayout) findViewById(R.id.custom_title);
		Button button = new Button(this);
		// Reusing button2's id makes removeActionMenuButton treat this view as slot two. Because
		// it is not button2 itself, removal takes it out of the layout.
		button.setId(R.id.button2); // 这里只有两个按钮，所以控件id直接写死了
		button.setBackgroundResource(R.drawable.common_actionbutton_bg);
		button.setTextColor(Color.rgb(255, 255, 255));
		button.setTextSize(18);
		// A resId of 0 means the literal button text is used; otherwise the resource string is.
		button.setText(actionButton.getResId() == 0 ? actionButton.getButtonText() : getResources().getString(actionButton.getResId()));
		button.setLines(1);
		button.setPadding($10dip, 0, $10dip, 0);
		// 点击处理期间禁用按钮
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (actionButton.getOnClickListener() != null) {
					// Disabled only while the listener runs; a click with no listener does
					// nothing.
					v.setEnabled(false);
					actionButton.getOnClickListener().onClick(v);
					v.setEnabled(true);
				}
			}
		});
		LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		customTitle.addView(button, textLayoutParams);
		// Marks slot two as taken, so a later ICON button goes to slot one.
		button2Flag = true;
		return button;
	}

	private View addIconStringActionBarButton(final ActionButton actionButton) {
		customTitle = (RelativeLayout) findViewById(R.id.custom_title);
		TextView tv = new TextView(this);
		tv.setId(R.id.button2); // 这里只有两个按钮，所以控件id直接写死了
		// Here resId is the background of the text view, not an icon.
		tv.setBackgroundResource(actionButton.getResId());
		tv.setTextColor(Color.rgb(255, 255, 255));
		tv.setTextSize(16);
		tv.setText(actionButton.getButtonText());
		tv.setOnClickListener(actionButton.getOnClickListener());
		tv.setGravity(Gravity.CENTER);
		LayoutParams textLayoutParams = new LayoutParams(dip2px(this, 68), LayoutParams.MATCH_PARENT);
		textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		customTitle.addView(tv, textLayoutParams);
		button2Flag = true;
		return tv;
	}

	private View addActionBarButton(ActionButton actionButton) {
		View button = null;
		// Example: the first ICON fills button2; the second finds button2Flag true and button1Flag
		// false, so it fills button1; a third finds both true and throws. A string button added
		// earlier also sets button2Flag.
		if (button2Flag == false) {
			setButtonTwo(actionButton.getOnClickListener(), actionButton.getResId());
			button = button2;
		} else {
			if (button1Flag) {
				throw new TitleBarNumOverflow("掌上云医院TitleBar目前只支持最多添加2个ActionButton");
			}
			setButtonOne(actionButton.getOnClickListener(), actionButton.getResId());
			button = button1;
		}
		return button;
	}

	@Override
	public void removeActionMenuButton(View view) {
		if (view != null) {
			// Matches by id. Slot one is only hidden; a view with button2's id is also removed
			// from the layout unless it is button2 itself. A null view is ignored, and an unknown
			// id throws.
			if (view.getId() == button1.getId()) {
				setButtonOneVisibility(View.GONE);
			} else if (view.getId() == button2.getId()) {
				if (view != button2) {
					customTitle.removeView(view);
				}
				setButtonTwoVisibility(View.GONE);
			} else {
				throw new RuntimeException("未找到要移除的Button");
			}
		}
	}

	@Override
	public int getPageLevel() {
		// The default level is 0, so the level-one branches in onCreate and onResume are skipped
		// unless a subclass overrides this.
		return PAGE_LEVEL_SPLASH_SCREEN;
	}

	/**
	 * Forwards every click to the wrapped listener, which must not be null.
	 */
	public class OnReuploadButtonClickListener implements OnClickListener {
		private OnClickListener forceListener;

		public OnReuploadButtonClickListener(OnClickListener l) {
			this.forceListener = l;
		}

		@Override
		public void onClick(View v) {
			forceListener.onClick(v);
		}
	}

	@Override
	public View addReuploadButton(OnClickListener reuploadCallBack) {
		// Goes through addActionBarButton as an ICON, so it takes a slot and is subject to the
		// two-slot limit.
		ActionButton reuploadButton = new ActionButton().setOnClickListener(new OnReuploadButtonClickListener(reuploadCallBack)).setResId(R.drawable.resend_icon).setType(ActionButtonType.ICON);
		return addActionMenuButton(reuploadButton);
	}

	@Override
	public void showAlertDialog(String message,
			String title, String positivelabel,
			DialogInterface.OnClickListener positiveListener,
			String negativeLabel,
			DialogInterface.OnClickListener negativeButton) {
		// Only one alert dialog is kept; any earlier one is hidden before the new one is built.
		if (dialog != null) {
			hideAlertDialog();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton(positivelabel, positiveListener);
		builder.setNegativeButton(negativeLabel, negativeButton);
		dialog = builder.create();
		dialog.show();
	}

	@Override
	public void hideAlertDialog() {
		// Drops the reference after hiding; calling this with no dialog does nothing.
		if (dialog != null) {
			dialog.hide();
			dialog = null;
		}
	}

	@Override
	public void finish() {
		// Dismisses the wait dialog, if showing, before the activity finishes, and drops the
		// reference.
		if (mHygeaWaitdialog != null) {
			if (mHygeaWaitdialog.isShowing()) {
				mHygeaWaitdialog.dismiss();
			}
			mHygeaWaitdialog = null;
		}
		super.finish();
	}

	/**
	 * 展示数据加载等待框
	 */
	public HygeaWaitDialog showWaitDialog() {
		// If the styled constructor is missing at runtime, the single-argument one is used
		// instead.
		if (mHygeaWaitdialog == null) {
			try {
				mHygeaWaitdialog = new HygeaWaitDialog(XKMineActivity.this, R.style.HygeaDialogStyle);
			} catch (NoSuchMethodError e) {
				mHygeaWaitdialog = new HygeaWaitDialog(XKMineActivity.this);
			}
		}

		mHygeaWaitdialog.show();
		return mHygeaWaitdialog;
	}

	public void showWaitDialog(String content) {
		if (mHygeaWaitdialog == null) {
			try {
				mHygeaWaitdialog = new HygeaWaitDialog(XKMineActivity.this, R.style.HygeaDialogStyle);
			} catch (NoSuchMethodError e) {
				mHygeaWaitdialog = new HygeaWaitDialog(XKMineActivity.this);
			}
		}

		// Same lazy creation as showWaitDialog(), plus setting the message text before showing.
		mHygeaWaitdialog.setContent(content);
		mHygeaWaitdialog.show();
	}

	/**
	 * 取消数据等待
	 */
	public void dismissDialog() {

		// Keeps the instance so the next show reuses it; any throwable from dismiss is printed,
		// not rethrown.
		if (mHygeaWaitdialog != null) {
			try {
				mHygeaWaitdialog.dismiss();
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void clearActionButton() {
		// Hides both icon slots and clears their flags; views added by the string variants stay in
		// the layout.
		setButtonOneVisibility(View.GONE);
		setButtonTwoVisibility(View.GONE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void toast(final String message) {
		// Posts through the handler from getUithreadhandler and uses the application context for
		// the toast.
		getUithreadhandler().post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Thrown by addActionBarButton when both icon slots are taken; as an inner class it needs an
	 * enclosing activity instance.
	 */
	public class TitleBarNumOverflow extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public TitleBarNumOverflow() {
			super();
		}

		public TitleBarNumOverflow(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

		public TitleBarNumOverflow(String detailMessage) {
			super(detailMessage);
		}

		public TitleBarNumOverflow(Throwable throwable) {
			super(throwable);
		}
	}
}
