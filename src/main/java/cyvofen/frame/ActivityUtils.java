package cyvofen.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {

    /**
     * 启动Activity
     *
     * @param from   起激活点
     * @param to     要激活的Activity
     * @param intent 启动用的Intent，为null时新建
     */
    public static void startActivityWithIntent(final Activity from, final Class<?> to, Intent intent) {
        // A caller-supplied Intent is modified in place, because its target class is overwritten.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(from, to);
        from.startActivity(intent);
    }

    /**
     * 启动Activity(带Bundle带参数)
     *
     * @param from   起激活点
     * @param to     要激活的Activity
     * @param bundle 附加参数，可为null
     */
    public static void startActivityWithBundle(final Activity from, final Class<?> to, final Bundle bundle) {
        // A fresh Intent is always passed on, so the null case of startActivityWithIntent is never
        // reached from here.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityWithIntent(from, to, intent);
    }

    /**
     * 启动Activity
     *
     * @param from 起激活点
     * @param to   要激活的Activity
     */
    public static void startActivity(final Activity from, final Class<?> to) {
        startActivityWithIntent(from, to, null);
    }
}
