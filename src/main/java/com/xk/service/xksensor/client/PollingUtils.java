/*
 * Schedules and cancels repeating alarms that start one of two sensor services, picked by matching
 * the action string. The start and stop methods build the same Intent and PendingIntent with
 * request code 0, so a stop call for an action cancels the alarm its matching start call set.
 */
package com.xk.service.xksensor.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.xk.service.xksensor.ble.service.BleSensorService;
import com.xk.service.xksensor.service.XKSensorService;

public class PollingUtils {
	public static void startPollingService(Context context, int seconds, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Class<?> cls = null;
		if ("android.intent.action.XKSENSOR".equals(action)) {
			cls = XKSensorService.class;
		} else if ("android.intent.action.BLESENSOR".equals(action)) {
			cls = BleSensorService.class;
		}
		Intent intent = new Intent(context, cls);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Using the current elapsed time as the trigger makes the first run fire right away.
		long triggerAtTime = SystemClock.elapsedRealtime();
		// The interval is in milliseconds, so seconds 30 gives 30000; ELAPSED_REALTIME alarms do
		// not wake a sleeping device.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, seconds * 1000, pendingIntent);
	}

	public static void stopPollingService(Context context, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Class<?> cls = null;
		if ("android.intent.action.XKSENSOR".equals(action)) {
			cls = XKSensorService.class;
		} else if ("android.intent.action.BLESENSOR".equals(action)) {
			cls = BleSensorService.class;
		}
		Intent intent = new Intent(context, cls);
		// Cancel matches by an equal Intent and request code, so this new PendingIntent finds the
		// alarm set earlier.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent);
	}
}
