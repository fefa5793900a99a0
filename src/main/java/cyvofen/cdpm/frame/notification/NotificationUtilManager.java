/*
 * Static helper that posts one app notification under a fixed id and tracks a set of send ids.
 * Creating an instance must come first: it runs service injection and stores the context and
 * system NotificationManager in static fields used by the static methods. ShowNotification posts
 * nothing when the NOTIFICATION setting is off. Otherwise it builds the notification and sets its
 * sound and vibration defaults from the SOUND and SHAKE settings, then cancels and re-posts under
 * MESSAGE_NOTIFICATION_ID.
 */
package cyvofen.cdpm.frame.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;

public class NotificationUtilManager {
	/**
	 * Set by the constructor. Static methods that read it need an instance to have been created
	 * first.
	 */
	private static Context context;

	/**
	 * Every notification uses this single id, so each new one replaces the previous one.
	 */
	public static final int MESSAGE_NOTIFICATION_ID = 2014112714;//消息通知ID
	public static final int DOCTOR_MOBLE = 0; //医生手机标识
	public static final int PATIENT_MOBLE = 1; //患者手机标识

	private static NotificationManager sysNotificationManager; //系统消息通知
	private static Notification sysNotification; //实例化的系统消息通知
	
	@ServiceInject
	private static XKSettingService xkSettingService;
	public static void addSendIdToSet(String sendId) {
		sendIdSet.add(sendId);
	}

	public static boolean hasSendIdForSet(String sendId) {
		return sendIdSet != null && sendIdSet.contains(sendId) ? true : false;
	}

	/**
	 * The static initializer runs when the class loads, so the set is non-null before any method
	 * uses it.
	 */
	private static Set<String> sendIdSet = new HashSet<String>();

	/**
	 * 创建NotificationUtilManager实例
	 * 
	 * @param context
	 */
	public NotificationUtilManager(Context context) {
		XKApplication.initService(this);
		NotificationUtilManager.context = context;
		// Only the first instance fetches the manager; later instances reuse it.
		if (sysNotificationManager == null) {
			sysNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	/**
	 * 清理未读消息列表
	 */
	public static void cleanUpNotificationForAll() {
		if (sysNotificationManager == null) {
			sysNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		sysNotificationManager.cancel(MESSAGE_NOTIFICATION_ID);
	}

	/**
	 * 清空已存在的sendIdSet集合
	 */
	public static void clearNotification() {
		if (sendIdSet != null) {
			sendIdSet.clear();
		}
	}

	/*
	 * 更新消息通知
	 */
	private static void updateNotification(Notification sysNotification) {
		// Cancelling before notify with the same id makes the post replace any notification still
		// showing.
		cleanUpNotificationForAll();
		sysNotificationManager.notify(MESSAGE_NOTIFICATION_ID, sysNotification);
		Log.e("消息通知：", "显示通知！");
	}

	/**
	 * 发出Notification的method.
	 * 
	 * @param role
	 * @param pendingIntent
	 * @param icon
	 * @param title
	 * @param content
	 */
	public static void ShowNotification(int role, PendingIntent pendingIntent,Bitmap icon,String title,String content) {
		if (xkSettingService.isEnabled(NotifyReminder.NOTIFICATION)) {
			// Both roles build the same notification. Any other role value leaves sysNotification
			// as an earlier call set it.
			switch (role) {
			case DOCTOR_MOBLE:
				sysNotification = new Notification(XKApplication.getInstance().getNotifycationIconResId(), content,System.currentTimeMillis());
				break;
			case PATIENT_MOBLE:
				sysNotification = new Notification(XKApplication.getInstance().getNotifycationIconResId(), content,System.currentTimeMillis());
				break;
			default:
				break;
			}
			// 获取系统消息通知ID
			Field field;
			int id_icon = 0;
			try {
				// Looks up a platform resource id by reflection. If any listed exception occurs,
				// id_icon stays 0.
				field = Class.forName("com.android.internal.R$id").getField("icon");
				id_icon = field.getInt(null);
				field.setAccessible(true); // 压制Java对访问修饰符的检查
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			// 设置消息通知显示属性
			sysNotification.flags = Notification.FLAG_AUTO_CANCEL;// 设置通知点击之后就清除掉
			sysNotification.setLatestEventInfo(context, title,
					content, pendingIntent);
			// Puts the caller's bitmap into the view with id_icon inside the layout built by
			// setLatestEventInfo.
			sysNotification.contentView.setImageViewBitmap(id_icon, icon);
			// With both settings on, DEFAULT_ALL is used. In the else branch at most one of the
			// two is on, so exactly one default is assigned, or none if neither is on.
			if (xkSettingService.isEnabled(NotifyReminder.NOTIFICATION_SOUND)&&xkSettingService.isEnabled(NotifyReminder.NOTIFICATION_SHAKE)) { //声音和震动为开启
				Log.e("声音和震动","开启状态");
				sysNotification.defaults = Notification.DEFAULT_ALL;
			}else{
				if (xkSettingService.isEnabled(NotifyReminder.NOTIFICATION_SOUND)) { //"声音"为开启
					Log.e("声音","开启状态");
					sysNotification.defaults = Notification.DEFAULT_SOUND;
				} 
				if (xkSettingService.isEnabled(NotifyReminder.NOTIFICATION_SHAKE)) { //“震动”为开启
					sysNotification.defaults = Notification.DEFAULT_VIBRATE;
					Log.e("震动","开启状态");
				}
			}
			updateNotification(sysNotification);
			
		}

	}
	

}
