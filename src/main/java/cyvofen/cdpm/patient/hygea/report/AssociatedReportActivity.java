/*
 * Hosts the electronic-report retrieval flow in a single content container. The "isValidated"
 * intent extra selects the step shown: the phone-number validation fragment, or the name-entry
 * fragment, which receives a copy of the launching intent's extras. Every touch-down on the screen
 * also hides the soft keyboard before the touch is passed on to the views.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.InjectSystemService;

@SuppressLint("NewApi")
@TargetApi(11)
public class AssociatedReportActivity extends XKMineActivity {

    private static final String TAG = "AssociatedReportActivity";

    private FragmentManager manager;
    private FragmentTransaction transaction;

    // 是否已经验证
    private boolean isValidate;
    @InjectSystemService(Context.INPUT_METHOD_SERVICE)
    private InputMethodManager inputMethodManager;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated);
        // A missing extra reads as false, so the validation fragment is shown by default.
        isValidate = getIntent().getBooleanExtra("isValidated", false);
        manager = getFragmentManager();
        // The transaction is begun here and committed once at the end of onCreate, after exactly
        // one of the two replace calls.
        transaction = manager.beginTransaction();
        setCenterTitle("获取电子报告");
        if(isValidate) {
            // 加载输完姓名后查询的fragment
            GetReportFragment getReportFragment = new GetReportFragment();
            Intent intent = getIntent();
            // When this branch runs, the extras hold at least "isValidated", so getExtras is not
            // null here. The copy carries "mobileNumber" and "action", which GetReportFragment
            // reads from its arguments.
            Bundle bundle = new Bundle(intent.getExtras());
            getReportFragment.setArguments(bundle);
            transaction.replace(R.id.content_view,getReportFragment);
        } else {
            transaction.replace(R.id.content_view, new ValidateMobileNumberFragment());
        }
        transaction.commit();
    }

    /**
     * 按下屏幕时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The display height is fetched on every dispatch, and the touch Y is compared against it.
        // A touch at Y 800 on a 1920-pixel-high display passes the check.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            if (event.getY()<height) {
                View v = getCurrentFocus();
                if (v != null) {
                    IBinder iBinder = v.getWindowToken();
                    if (iBinder != null){
                        // This runs before super.dispatchTouchEvent, so the keyboard is hidden and
                        // the same touch is still delivered to the view under it.
                        inputMethodManager.hideSoftInputFromWindow(iBinder,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
