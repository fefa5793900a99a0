/*
 * Base activity that, on creation, registers itself with ActivityManager and in a static instance
 * slot. Each time content is set, after the views exist, it runs XKBaseApplication setup and
 * installs sync listeners. Setup, install and the later uninstall in onDestroy all receive the
 * same service list, so they work on shared per-activity state. Resume and pause are forwarded to
 * the MobclickAgent analytics calls.
 */
package cyvofen.frame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cyvofen.service.common.service.XKBaseServiceSupport;

/**
 * 上炫项目母类Activity
 * <p>
 * 添加了自动化注入和同步监听的安装与卸载 <br/>
 *
 */
public abstract class XKBaseActivity extends FragmentActivity implements XKBaseApplication.Finder {
    /**
     * Points to the most recently created activity of any subclass and is overwritten on each
     * onCreate.
     */
    private static XKBaseActivity instance;
    /**
     * Created when the class loads, so it is bound to the looper of the loading thread and shared
     * by all subclasses.
     */
    protected static final Handler HANDLER = new Handler();
    private final List<XKBaseServiceSupport> serviceList = new ArrayList<XKBaseServiceSupport>();

    public static XKBaseActivity getInstance() {
        return instance;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 对生命周期进行拦截
    // ////////////////////////////////////////////////////////////////////////////////////////////////////////
    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A weak reference, so the manager's list does not keep a destroyed activity alive.
        ActivityManager.addActivity(new WeakReference<Activity>(this));
        instance = this;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#setContentView(int)
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super so the inflated views are present; calling setContentView again repeats
        // both init and install.
        XKBaseApplication.init(this, XKBaseActivity.class, serviceList);
        XKBaseApplication.installSyncListener(this, serviceList);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#setContentView(android.view.View,
     * android.view.ViewGroup.LayoutParams)
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        XKBaseApplication.init(this, XKBaseActivity.class, serviceList);
        XKBaseApplication.installSyncListener(this, serviceList);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#setContentView(android.view.View)
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        XKBaseApplication.init(this, XKBaseActivity.class, serviceList);
        XKBaseApplication.installSyncListener(this, serviceList);
    }

    /*
     * 方法名：setContentView 功能描述：设置视图，windowFeature 未使用 返回类型：void
     */
    public void setContentView(int layoutResID, int windowFeature) {
        super.setContentView(layoutResID);
        XKBaseApplication.init(this, XKBaseActivity.class, serviceList);
        XKBaseApplication.installSyncListener(this, serviceList);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        XKBaseApplication.unstallSyncListener(this, serviceList);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // end doing
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 友盟统计
         */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Paired with the onResume call so the analytics session for this activity is closed.
        super.onPause();
        /**
         * 友盟统计
         */
        MobclickAgent.onPause(this);
    }

    public void onReloginError() {
        // Logs and closes only this activity; other entries in ActivityManager stay open.
        Log.i("XKBaseActivity", "onReloginError");
        finish();
    }

}
