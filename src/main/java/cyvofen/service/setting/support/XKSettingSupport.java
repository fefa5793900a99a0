/*
 * Stores on/off switches for notifications and reminders through the injected settings DAO, keyed
 * by a string, and plays a sound and/or a vibration when notify is called. notify reads those same
 * switches: the master NOTIFICATION switch gates its own sound and shake flags, while the five
 * reminder kinds go through openRingShakeForReminder and read only the reminder sound and shake
 * flags. openRing and openShake create their system handles on first use and keep them in fields
 * for later calls.
 */
package cyvofen.service.setting.support;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import java.util.Random;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.setting.persistence.XKSettingDao;

public class XKSettingSupport extends XKBaseServiceSupport implements XKSettingService {
	@DaoInject
	private XKSettingDao settingDao;

    private Notification notification;
    private NotificationManager notificationManager;

	@Override
	public void setEnabled(NotifyReminder nrSetting, boolean enabled){
		// Enum switches are keyed by their constant name, so they share one key space with the
		// free-form identifiers of setTag and isTagTrue; setTag("NOTIFICATION", false) changes the
		// same entry as setEnabled(NotifyReminder.NOTIFICATION, false).
		settingDao.setEnabled(nrSetting.name(), enabled);
	}
	
	@Override
	public boolean isEnabled(NotifyReminder nrSetting){
		// The constant's getDefaults() value is passed to the lookup as the fallback.
		return settingDao.isEnabled(nrSetting.name(), nrSetting.getDefaults());
	}

	@Override
	public void notify(NotifyReminder nrSetting) {
		// Any other constant, such as the sound and shake switches themselves, falls through this
		// check and does nothing.
		if (NotifyReminder.NOTIFICATION == nrSetting
				|| NotifyReminder.MEASURE_REMINDER == nrSetting
				|| NotifyReminder.MEDICATION_REMINDER == nrSetting
				|| NotifyReminder.DIET_REMINDER == nrSetting
				|| NotifyReminder.SPORT_REMINDER == nrSetting
				|| NotifyReminder.INSPECTION_REMINDER == nrSetting) {
			// General notifications need the master NOTIFICATION switch on. Reminders skip it and
			// check only the reminder shake and reminder sound switches.
			if (NotifyReminder.NOTIFICATION == nrSetting) {
				if (isEnabled(NotifyReminder.NOTIFICATION)) {
					if (isEnabled(NotifyReminder.NOTIFICATION_SOUND)) {
						openRing();
					}
					if (isEnabled(NotifyReminder.NOTIFICATION_SHAKE)) {
						openShake();
					}
				}
			} else {
				openRingShakeForReminder();
			}
		}

	}
	
	private void openRingShakeForReminder(){
		if (isEnabled(NotifyReminder.REMINDER_SHAKE)) {
			openShake();
		}
		if (isEnabled(NotifyReminder.REMINDER_SOUND)) {
			openRing();
		}
	}

    private int notificationId;
    private Vibrator vibrator;
    private void openRing() {
        // The notification carries only DEFAULT_SOUND and its id is picked once, so every later
        // call reposts under the same id and replaces the earlier notification rather than adding
        // another.
        if (notification == null) {
            notificationManager = (NotificationManager) XKApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
            notification.defaults = Notification.DEFAULT_SOUND;
            notificationId = new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE);
        }
        notificationManager.notify(notificationId, notification);
    }

    private static final int VIBRATE_MILLISECOND = 1000;

    private void openShake() {
        if (vibrator == null) {
            vibrator = (Vibrator) XKApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Android reads the pattern as alternating off/on times: wait 100 ms, vibrate 10 ms, wait
        // 100 ms, then vibrate VIBRATE_MILLISECOND (1000 ms).
        long[] pattern = {100, 10, 100, VIBRATE_MILLISECOND};

        // -1 表示只震动一次，不重复
        vibrator.vibrate(pattern, -1);
    }

    @Override
    public boolean isTagTrue(String identifier, boolean defaults) {
        return settingDao.isEnabled(identifier, defaults);
    }

    @Override
    public void setTag(String identifier, boolean isTagTrue) {
        Log.v(getClass().getSimpleName(), identifier + " is " + isTagTrue);
        settingDao.setEnabled(identifier, isTagTrue);
    }
}
