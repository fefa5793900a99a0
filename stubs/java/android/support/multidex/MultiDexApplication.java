/*
 * Stand-in for the Android support library's MultiDexApplication (com.android.support:multidex,
 * served only as an AAR): on a host that loads every class from one class path there is nothing
 * to install, so it is a plain Application.
 */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
