/*
 * Shows a title-less overlay whose layout resource id arrives in the COMMON_MASK_ACTIVITY_LAYOUT
 * extra; a missing or zero id logs an error and closes the activity. The layout must contain a
 * Button with id mask_bt, which is the only way out because the back key is consumed. ScreenUtils
 * reads the default display's pixel width and height, which the helpers use to size a
 * home_page_mask view to the screen.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import cyvofen.frame.Log;

public class CommonMaskActivity extends Activity {

    private String TAG = "HomePageHotAreaMaskActivity";
    private View maskView;
    public final static String COMMON_MASK_ACTIVITY_LAYOUT = "cyvofen.cdpm.patient.CommonMaskActivity_LAYOUT";

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // requestWindowFeature must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getIntExtra returns the default 0 when the extra is absent, so a missing extra and an
        // explicit 0 take the same path.
        int layout = getIntent().getIntExtra(COMMON_MASK_ACTIVITY_LAYOUT, 0);

        if (layout != 0) {
            setContentView(layout);
        } else {
            Log.e(TAG, "未传入需要展示的蒙版布局");
            finish();
            // The return stops onCreate from looking up mask_bt when no content view was set.
            return;
        }

        ((Button) findViewById(R.id.mask_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown");
        // Only back presses are swallowed; other keys get default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    private void setMyContentView() {
        // Inflates through MainActivity's static instance rather than this activity, so that
        // instance must exist when this runs.
        LayoutInflater inflater = LayoutInflater.from(MainActivity.getInstance());
        maskView = inflater.inflate(R.layout.home_page_mask, null);
        maskView.setLayoutParams(getLayoutParams());
        setContentView(maskView);
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        // The FILL_PARENT width and height are then overwritten with the screen's pixel size.
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        lp.width = ScreenUtils.getScreenWidth(MainActivity.getInstance());
        lp.height = ScreenUtils.getScreenHeight(MainActivity.getInstance());
        Log.d("maskview", "width:" + lp.width);
        Log.d("maskview", "width:" + lp.height);
        return lp;
    }

    public static class ScreenUtils {

        public static int getScreenWidth(Context context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            return width;
        }

        public static int getScreenHeight(Context context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            return height;
        }

    }

}
