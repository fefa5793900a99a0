/*
 * Base activity that installs a custom title bar with a tappable back area and an action-menu
 * strip. It also overlays a top banner holding a progress bar and a no-network alert, and relays
 * connectivity broadcasts to registered listeners. onCreate registers one receiver for
 * connectivity and time-change broadcasts, onPostCreate inflates the banner into the content
 * frame, and onDestroy unregisters the receiver. The setContentView overloads request the custom
 * title feature before the content is set and then bind the title views, so most title, arrow and
 * menu methods need one of those overloads to have run. A thread pool, a handler and a back-action
 * timestamp are static and shared by every instance.
 */
package cyvofen.cdpm.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.android.view.XKBaseViewInjecter;
import cyvofen.cdpm.frame.view.XKProgressBar;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ActivityManager;
import cyvofen.frame.Log;
import cyvofen.frame.XKBaseActivity;
import cyvofen.service.common.ConnectionDetector;

public abstract class XKActivity extends XKBaseActivity {

	/**
	 * Fixed pool of five worker threads, static and so shared by all subclasses and instances;
	 * getExecutor hands it out and nothing here shuts it down.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(5);
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of whichever thread
	 * initializes this class.
	 */
	private static final Handler uiThreadHandler = new Handler();
	/**
	 * Time in milliseconds of the last title-bar back action; the title touch handler ignores
	 * touches until more than 500 ms have passed since it. The time-changed broadcast also resets
	 * it.
	 */
	private static long LASTTITLEBACKTIME = 0;
	private TextView titleTextView;
	private TextView centerTitleTextView;
	private View customActionbar;
	private LinearLayout actionbarLinearLayout;
	private TextView actionbarLeftTextView;
	private LinearLayout actionbarLeftLayout;
	private View actionbarLeftArrow;
	/**
	 * Ten density-independent pixels in pixels, set in onCreate and used as horizontal padding for
	 * text action buttons.
	 */
	public int $10dip;

    protected final XKBaseViewInjecter.Dip dip = new XKBaseViewInjecter.Dip(XKApplication.getInstance().getResources());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		float density = (getResources().getDisplayMetrics().density);
		// Truncating cast: density 1.5 gives 15, density 2.75 gives 27.
		$10dip = (int) (10.f * density);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mFilter.addAction(Intent.ACTION_TIME_CHANGED);
		// Paired with unregisterReceiver in onDestroy; the receiver can fire before onPostCreate
		// builds the banner, which is why it checks topRelativeLayout for null.
		registerReceiver(receiver, mFilter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The banner is added to the content frame after the activity's own layout, as an extra
		// full-width child.
		ViewGroup anchor = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
		topFloatLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.cyvofen_acitvity_top_float, null);
		xkprogressbar = (XKProgressBar) topFloatLayout.findViewById(R.id.activity_top_float_progressbar);
		alertText = (TextView) topFloatLayout.findViewById(R.id.activity_top_float_alert_text);
		closeText = (TextView) topFloatLayout.findViewById(R.id.top_float_close);
		floatText = (TextView) topFloatLayout.findViewById(R.id.activity_top_float_text);
		topRelativeLayout = (RelativeLayout) topFloatLayout.findViewById(R.id.top_float_alert_text);
		closeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only hides the alert row; the next broadcast with no active network shows it
				// again.
				topRelativeLayout.setVisibility(View.GONE);
			}
		});
		alertText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				// Opens the system settings screen with request code 0.
				mIntent = new Intent("android.settings.SETTINGS");
				startActivityForResult(mIntent, 0);
			}
		});
		ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		anchor.addView(topFloatLayout, lp);
		// The alert row is hidden here only when a connection exists; otherwise it keeps the
		// visibility given by the inflated layout, and later changes come from the receiver.
		if (ConnectionDetector.isConnectingToInternet(this)) {
			topRelativeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Banner views, all null until onPostCreate, so the progress bar, float text and alert row
	 * getters return null before then.
	 */
	private LinearLayout topFloatLayout;
	private XKProgressBar xkprogressbar;
	private TextView alertText;
	private TextView closeText;
	private TextView floatText;
	private RelativeLayout topRelativeLayout;

	public XKProgressBar getProgressbar() {
		return xkprogressbar;
	}

	public void showProgressbar() {
		xkprogressbar.setVisibility(View.VISIBLE);
	}

	public void hideProgressbar() {
		// Logs whether the bar was already gone before hiding it.
		Log.e("xkprogressbar", "xkprogressbar visibility is GONE=" + (xkprogressbar.getVisibility() == View.GONE));
		xkprogressbar.setVisibility(View.GONE);
	}

	public TextView getFloatText() {
		return floatText;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(receiver);
		// Drops this activity from ActivityManager after the receiver is released.
		ActivityManager.removeActivity(this);
	}

	public RelativeLayout getTopRelativeLayout() {
		return topRelativeLayout;
	}

	/**
	 * offNetworkConnected runs when there is no active or available network, otherwise the mobile
	 * or wifi method runs; other network types get no call.
	 */
	public interface OnMobileNetworkConnectedListener {
		public void onMobileNetworkConnected();

		public void offNetworkConnected();

		public void onWifiNetworkConnected();
	}

	/**
	 * Called once per connectivity broadcast that reports an active network, and only after the
	 * banner exists.
	 */
	public interface OnNetworkConnectedListener {
		public void onNetworkConnected();
	}

	/**
	 * On a connectivity change the mobile listeners always get their type callback first. Then, if
	 * an active network exists, the alert row is hidden and plain network listeners fire;
	 * otherwise the alert row is shown. If the banner is not built yet, only the log line runs and
	 * plain network listeners are skipped.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ((ConnectivityManager.CONNECTIVITY_ACTION).equals(action)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				fireMobileNetworkListener(networkInfo);
				if (networkInfo != null) {
					if (topRelativeLayout == null) {
						Log.e("", "[XKActivity] -- topRelativeLayout is null!");
					} else {
						topRelativeLayout.setVisibility(View.GONE);
						fireNetworkListener();
					}
				} else {
					if (topRelativeLayout == null) {
						Log.e("", "[XKActivity] -- topRelativeLayout is null!");
					} else {
						topRelativeLayout.setVisibility(View.VISIBLE);
					}
				}
			} else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
				// Treats a clock change like a fresh back action, so title touches are ignored for
				// the next 500 ms.
				LASTTITLEBACKTIME = System.currentTimeMillis();
			}
		}
	};

	private List<OnMobileNetworkConnectedListener> mobileNetworkListeners;

	/**
	 * Created on first use; add keeps duplicates and remove drops the first matching entry.
	 */
	private List<OnMobileNetworkConnectedListener> getMobileNetworkListeners() {
		if (mobileNetworkListeners == null) {
			mobileNetworkListeners = new ArrayList<XKActivity.OnMobileNetworkConnectedListener>();
		}
		return mobileNetworkListeners;
	}

	private void fireMobileNetworkListener(NetworkInfo networkInfo) {
		List<OnMobileNetworkConnectedListener> mobileNetworkListeners = getMobileNetworkListeners();
		if (!mobileNetworkListeners.isEmpty()) {
			for (OnMobileNetworkConnectedListener l : mobileNetworkListeners) {
				// Checked per listener; a non-null network whose isAvailable is false counts as
				// offline and gives offNetworkConnected to every listener.
				if (networkInfo == null || !networkInfo.isAvailable()) {
					l.offNetworkConnected();
				} else {
					// Only mobile and wifi are dispatched; an ethernet network, for example,
					// reaches the default branch and no method is called.
					switch (networkInfo.getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						l.onMobileNetworkConnected();
						break;
					case ConnectivityManager.TYPE_WIFI:
						l.onWifiNetworkConnected();
						break;
					default:
						break;
					}
				}
			}
		}
	}

	protected void clearMobileNetworkListeners() {
		getMobileNetworkListeners().clear();
	}

	public void addMobileNetworkListener(OnMobileNetworkConnectedListener listener) {
		getMobileNetworkListeners().add(listener);
	}

	public void removeMobileNetworkListener(OnMobileNetworkConnectedListener listener) {
		getMobileNetworkListeners().remove(listener);
	}

	/**
	 * Created on first use like the mobile list, and fired only from the receiver's connected
	 * branch.
	 */
	private List<OnNetworkConnectedListener> networkListeners;

	private List<OnNetworkConnectedListener> getNetworkListener() {
		if (networkListeners == null) {
			networkListeners = new ArrayList<XKActivity.OnNetworkConnectedListener>();
		}
		return networkListeners;
	}

	private void fireNetworkListener() {
		List<OnNetworkConnectedListener> networkListeners = getNetworkListener();
		if (!networkListeners.isEmpty()) {
			for (OnNetworkConnectedListener l : networkListeners) {
				l.onNetworkConnected();
			}
		}
	}

	protected void clearNetworkListeners() {
		getNetworkListener().clear();
	}

	public void addNetworkListener(OnNetworkConnectedListener listener) {
		getNetworkListener().add(listener);
	}

	public void removeNetworkListener(OnNetworkConnectedListener listener) {
		getNetworkListener().remove(listener);
	}

	/**
	 * Chooses the arrow visibility and which title view gets the text in setTitle(TitleStytle,
	 * ...).
	 */
	public enum TitleStytle {
		NO_LEFT_ARROW_MIDDLE_TITLE,
		NO_LEFT_ARROW_LEFT_TITLE,
		LEFT_ARROW_MIDDLE_TITLE,
		LEFT_ARROW_LEFT_TITLE
	}

    @Override
    public void setContentView(int layoutResID) {
        // The framework rejects requestWindowFeature once content has been added, so it comes
        // first; setCustomActionBar installs the title layout and finds its views, so it must
        // follow super.setContentView.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.setContentView(layoutResID);
        setCustomActionBar(getPackageName());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.setContentView(view, params);
        setCustomActionBar(getPackageName());
    }

    @Override
    public void setContentView(View view) {
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.setContentView(view);
        setCustomActionBar(getPackageName());
    }

    @Override
    public void setContentView(int layoutResID, int titleFeature) {
        // Unlike the other overloads, this requests the caller's feature and never calls
        // setCustomActionBar, so the title, arrow and menu fields stay null.
        this.requestWindowFeature(titleFeature);
        super.setContentView(layoutResID);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the custom title view, not the window title, so it needs a setContentView
        // overload that installs the custom bar.
        titleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getResources().getString(titleId));
    }

    public void setCenterTitle(CharSequence tltle) {
        centerTitleTextView.setVisibility(View.VISIBLE);
        centerTitleTextView.setText(tltle);
    }

    public void setCenterTitle(int titleId) {
        // The CharSequence overload sets the visibility again.
        centerTitleTextView.setVisibility(View.VISIBLE);
        setCenterTitle(getResources().getString(titleId));
    }

    /**
     * When false, touches on the back area are consumed without a pressed look or navigation.
     */
    private boolean titleClickable = true;

    public boolean isTitleClickable() {
        return titleClickable;
    }

    public void setTitleClickable(boolean clickable) {
        this.titleClickable = clickable;
    }

    public void setCustomActionBar(String packageName) {
        // Installs the custom title layout; the lookups below search the activity's window, so
        // they must follow this call.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.cyvofen_activity_actionbar);
        customActionbar = XKActivity.this.findViewById(R.id.custom_title);
        titleTextView = (TextView) XKActivity.this.findViewById(R.id.cdpm_xkactivity_actionbar_title);

        centerTitleTextView = (TextView) XKActivity.this.findViewById(R.id.cdpm_xkactivity_actionbar_title_center);
        actionbarLeftArrow = XKActivity.this.findViewById(R.id.actionbar_left_arrow);
        actionbarLeftLayout = (LinearLayout) XKActivity.this.findViewById(R.id.cdpm_xkactivity_actionbar_left_layout);
        actionbarLinearLayout = (LinearLayout) XKActivity.this.findViewById(R.id.cdpm_xkactivity_actionbar_layout);
        actionbarLeftTextView = (TextView) XKActivity.this.findViewById(R.id.cdpm_xkactivity_actionbar_left_textview);
        // Empties the menu strip, so buttons added before this call are dropped.
        actionbarLinearLayout.removeAllViews();
        // Attaches the back-area touch handler to the whole title bar.
        customActionbar.setOnTouchListener(titleOnTouchListener);
    }

    public void setActionbarLeftTextViewVisibility(int visibility) {
        if (null != actionbarLeftTextView) {
            actionbarLeftTextView.setVisibility(visibility);
        }
    }

    public void setLeftArrowVisibility(int visibility) {
        actionbarLeftArrow.setVisibility(visibility);
    }

    public TextView getActionbarLeftTextView() {
        return actionbarLeftTextView;
    }

    public LinearLayout getActionbarLeftLayout() {
        return actionbarLeftLayout;
    }

    /**
     * Back action of the title bar; a subclass can override it to change what the back area does.
     */
    public void titleBack() {
        onBackPressed();
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public static Handler getUithreadhandler() {
        return uiThreadHandler;
    }

    // Touches on the left half of the title bar act as a back button
    private TextView.OnTouchListener titleOnTouchListener = new TextView.OnTouchListener() {
    	
        // Acts only on the title bar view, and only when more than 500 ms have passed since the
        // last back action or clock change; inside that window every event returns false. For
        // example, a last back at 10,000 ms and a touch at 10,300 ms give 300, which is not over
        // 500, so the touch is ignored.
        public boolean onTouch(View v, MotionEvent event) {

            if (v.getId() == R.id.custom_title) {
                if ((System.currentTimeMillis() - LASTTITLEBACKTIME) > 500L) {
                    if (!isTitleClickable()) {
                        return true;
                    }

                    // The hit area is the left half with both edges excluded: on a 400 px wide
                    // bar, x must lie strictly between 0 and 200. Leaving the area, even
                    // mid-gesture, restores the normal look and returns false.
                    if (event.getX() <= 0 || event.getX() >= (v.getWidth() / 2) || event.getY() <= 0 || event.getY() >= v.getHeight()) {
                        releaseCustomActionBar();
                        return false;
                    }

                    // DOWN and MOVE return true so the view keeps receiving the gesture, and only
                    // an UP still inside the area triggers the back action. CANCEL falls out of
                    // the switch and returns false without restoring the normal look.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            pressCustomActionBar();

                            return true;
                        case MotionEvent.ACTION_MOVE:

                            return true;
                        case MotionEvent.ACTION_UP:
                            releaseCustomActionBar();
                            // Stamped before titleBack, so a second tap within 500 ms is ignored.
                            LASTTITLEBACKTIME = System.currentTimeMillis();
                            titleBack();
                            return true;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                        default:
                            return false;
                    }
                    return false;
                }
            }

            return false;
        }
    };

    private void pressCustomActionBar() {
        // Pressed look is an up-left shadow offset and the pressed background;
        // releaseCustomActionBar applies a down-right offset and the normal background.
        titleTextView.setShadowLayer(2.5f, -1.5f, -1.5f, getResources().getColor(
                R.color.actionbarTextShadow));
        customActionbar.setBackgroundResource(R.drawable.common_actionbar_pressed);
    }

    private void releaseCustomActionBar() {
        titleTextView.setShadowLayer(1.5f, 1, 1, getResources().getColor(
                R.color.actionbarTextShadow));
        customActionbar.setBackgroundResource(R.drawable.common_actionbar_normal);
    }

    public void clearActionMenu() {
        if (null != actionbarLinearLayout) {
            actionbarLinearLayout.removeAllViews();
        }
    }

    /**
     * Builds a view for the button type, adds it at the end of the menu strip at full bar height
     * and returns it. A type other than ICON, STRING or ICON_STRING adds nothing and returns null.
     * Each variant ignores clicks when the button's listener is null.
     */
    public View addActionMenuButton(final ActionButton actionButton) {

        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (actionButton.getType() == ActionButtonType.ICON) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.common_actionbutton_bg);
            imageView.setImageResource(actionButton.getResId());
            imageView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (null != actionButton.getOnClickListener()) {
                        // The view is disabled only while the listener's synchronous call runs.
                        view.setEnabled(false);
                        actionButton.getOnClickListener().onClick(view);
                        view.setEnabled(true);
                    }

                }
            });

            actionbarLinearLayout.addView(imageView, linearLayoutParams);
            return imageView;
        } else if (actionButton.getType() == ActionButtonType.STRING) {
            Button button = new Button(this);
            button.setBackgroundResource(R.drawable.common_actionbutton_bg);
            button.setTextColor(Color.rgb(255, 255, 255));
            button.setTextSize(20f);
            // For STRING the resId is a string resource, while for ICON it is an image resource.
            button.setText(getResources().getString(actionButton.getResId()));
            button.setPadding($10dip, 0, $10dip, 0);
            button.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (null != actionButton.getOnClickListener()) {
                        view.setEnabled(false);
                        actionButton.getOnClickListener().onClick(view);
                        view.setEnabled(true);
                    }

                }
            });
            actionbarLinearLayout.addView(button, linearLayoutParams);
            return button;
        } else if (actionButton.getType() == ActionButtonType.ICON_STRING) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setBackgroundResource(R.drawable.common_actionbutton_bg);
            linearLayout.setPadding($10dip, 0, $10dip, 0);
            linearLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (null != actionButton.getOnClickListener()) {
                        view.setEnabled(false);
                        actionButton.getOnClickListener().onClick(view);
                        view.setEnabled(true);
                    }

                }
            });

            linearLayout.setGravity(Gravity.CENTER);

            TextView mText = new TextView(this);
            mText.setId(100000000);
            // Here the resId is a background drawable behind the text, and the label comes from
            // getButtonText.
            mText.setBackgroundResource(actionButton.getResId());
            mText.setTextColor(Color.rgb(255, 255, 255));
            mText.setTextSize(20f);
            mText.setText(actionButton.getButtonText());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(mText,layoutParams);
            actionbarLinearLayout.addView(linearLayout, linearLayoutParams);
            return linearLayout;
        } else {
            return null;
        }

    }

    /**
     * Adds a caller-built view; null adds nothing and returns null. Setting gravity on the strip
     * centers every button in it, not just this one.
     */
    public View addActionMenuButton(View actionView) {
        ViewGroup.LayoutParams linearLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View view = null;
        if (null != actionView) {
            actionbarLinearLayout.setGravity(Gravity.CENTER);
            view = actionView;
            actionbarLinearLayout.addView(actionView, linearLayoutParams);
        }
        return view;
    }

    public void setcustomTitleVisibility(int visibility) {
        customActionbar.setVisibility(visibility);
    }

    /**
     * LEFT_ARROW_LEFT_TITLE is handled by the default branch. Only the chosen title view is
     * written; the other keeps its text and visibility.
     */
    public void setTitle(TitleStytle titleStytle, CharSequence title) {
        switch (titleStytle) {
            case NO_LEFT_ARROW_LEFT_TITLE:
                setLeftArrowVisibility(View.GONE);
                setTitle(title);
                break;
            case NO_LEFT_ARROW_MIDDLE_TITLE:
                setLeftArrowVisibility(View.GONE);
                setCenterTitle(title);
                break;
            case LEFT_ARROW_MIDDLE_TITLE:
                setLeftArrowVisibility(View.VISIBLE);
                setCenterTitle(title);
                break;
            default:
                setLeftArrowVisibility(View.VISIBLE);
                setTitle(title);
        }
    }

    public void setTitle(TitleStytle titleStytle, int resId) {
        setTitle(titleStytle, getResources().getString(resId));
    }

    /**
     * Both checks compare the running package name with a fixed id; TextUtils.equals returns false
     * rather than throwing when either side is null.
     */
    public boolean isPatientClient() {
        return TextUtils.equals(getPackageName(), "cyvofen.cdpm.patient");
    }

    public boolean isDoctorClient() {
        return TextUtils.equals(getPackageName(), "cyvofen.cdpm.doctor");
    }


}
