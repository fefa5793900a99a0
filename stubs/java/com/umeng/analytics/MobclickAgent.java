/*
 * Stand-in for Umeng's analytics agent (an ad/analytics service that can't be reached here): it
 * takes the app's page and event reports and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
