/*
 * Stand-in for the Baidu map SDK's initializer (a map renderer that can't be had here): the app
 * calls it once at the start; there is no engine to load.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
