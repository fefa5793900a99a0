/*
 * Watches the sync of each health-record category and keeps one status-bar notification per
 * category while its records are still unsynced. Each enum constant carries a display label, an
 * optional picture type and its own injected service. register attaches a listener to that
 * service: an upload listener for picture services, a commit listener for the rest. Both kinds end
 * in onPostCommit, which asks the service whether records remain and then posts a failure notice
 * or cancels it, using the injected settings to choose sound and vibration. registerAll and
 * unregisterAll apply this to every constant.
 */
package cyvofen.cdpm.frame;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import cyvofen.frame.ServiceInject;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodoxygen.BOMBloodOxygenService;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.bodyfat.BFMBodyFatService;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.diet.DMDietRecordService;
import cyvofen.service.ecg.EMEcgService;
import cyvofen.service.healtheducation.HealthEducationService;
import cyvofen.service.heightweight.HWHeightWeightService;
import cyvofen.service.medication.MMMedicationService;
import cyvofen.service.pr.InhospitalPictureService;
import cyvofen.service.pr.InspectionPictureService;
import cyvofen.service.pr.MedicalPictureService;
import cyvofen.service.pr.PictureRecordService;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.sport.SMSportRecordService;

/**
 * 用来监听数据同步结果的产生状态栏提示信息
 */
public enum SynchronizeNotifycation {
	BLOOD_GLUCOSE("血糖") {
		@ServiceInject
		private BGMBloodglucoseRecordService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	BLOOD_PRESSURE("血压") {
		@ServiceInject
		private BGPBloodPressureService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	WEIGHT("体重") {
		@ServiceInject
		private HWHeightWeightService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	BODY_FAT("体脂") {
		@ServiceInject
		private BFMBodyFatService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	BLOOD_OXYGEN("血氧") {
		@ServiceInject
		private BOMBloodOxygenService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	AUXILIARY_INSPECTION("辅助检查", PictureRecordType.INSPECTION) {
		@ServiceInject
		private InspectionPictureService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	MEDICATION("用药") {
		@ServiceInject
		private MMMedicationService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	SPORT("运动") {
		@ServiceInject
		private SMSportRecordService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	DIET_PRINCIPLES("饮食原则") {
		@ServiceInject
		private DMDietRecordService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	PATIENT_MEDICAL_RECORDS("门诊病历", PictureRecordType.MEDICAL) {
		@ServiceInject
		private MedicalPictureService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	HOSPITAL_RECORDS("住院病历", PictureRecordType.IN_HOSPITAL) {
		@ServiceInject
		private InhospitalPictureService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},

	ECG("心电") {
		@ServiceInject
		private EMEcgService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},
	
	HEALTHEDUCATION("健康教育") {
		@ServiceInject
		private HealthEducationService service;

		@Override
		protected XKSynchronizeService getService() {
			return service;
		}
	},
	;

	/**
	 * Display label placed in front of the failure text of the notification.
	 */
	public final String name;

	/**
	 * Picture category for the three picture-record constants and null for all others; it is
	 * passed to the upload listener and put into the notification's intent.
	 */
	public final PictureRecordType type;

	// 清除通知时的广播
	public static final String NOTIFICATION_CLEARN_BROADCAST = "cyvofen.cdpm.patient.notification.CLEAR";

	private SynchronizeNotifycation(String name) {
		this(name, null);
	}

	private SynchronizeNotifycation(String name, PictureRecordType type) {
		this.name = name;
		this.type = type;
		// Each constant is passed to XKApplication.initService as it is built, before register or
		// onPostCommit read any of its @ServiceInject fields.
		XKApplication.initService(this);
	}

	@ServiceInject
	private XKSettingService settingService;

	/**
	 * Created lazily by register and kept, so unregister removes the same instance that was added.
	 */
	private XKSynchronizeService.CommitListener commitListener;

	private PictureRecordService.UploadListener uploadListener;

	protected abstract XKSynchronizeService getService();

	/**
	 * 在一次提交完成后的检查处理
	 */
	@SuppressLint("InlinedApi")
	private void onPostCommit() {
		// A true result means records are still waiting after this commit or upload, so the
		// category gets a failure notice; otherwise any earlier notice is cancelled.
		if (getService().hasSyncRecord()) {
			XKApplication xka = XKApplication.getInstance();
			CharSequence contentText = (name + "数据上传失败");

			long when = System.currentTimeMillis();

			Notification notification = new Notification(
					xka.getNotifycationIconResId(), contentText, when); // 定义notification

			notification.flags = Notification.FLAG_AUTO_CANCEL;

			// Both switches depend on the master NOTIFICATION setting. Example: master on, sound
			// on and shake off gives notify true and shake false, so defaults become lights plus
			// sound; with neither switch on, defaults stays 0 and the notice is silent.
			boolean notify = settingService
					.isEnabled(NotifyReminder.NOTIFICATION)
					&& settingService
							.isEnabled(NotifyReminder.NOTIFICATION_SOUND);

			boolean shake = settingService
					.isEnabled(NotifyReminder.NOTIFICATION)
					&& settingService
							.isEnabled(NotifyReminder.NOTIFICATION_SHAKE);

			if (notify && shake) {
				notification.defaults = Notification.DEFAULT_ALL;
			} else {
				if (notify) {
					notification.defaults = Notification.DEFAULT_LIGHTS
							| Notification.DEFAULT_SOUND;
				} else if (shake) {
					notification.defaults = Notification.DEFAULT_LIGHTS
							| Notification.DEFAULT_VIBRATE;
				}
			}

			Intent notificationIntent = new Intent(xka,
					xka.getAppMainActivityClass());

			// NEW_TASK is required because the activity is started from the application context.
			// CLEAR_TASK, added on Honeycomb and later, makes the main activity start in a fresh
			// task.
			int flags = Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				flags |= Intent.FLAG_ACTIVITY_CLEAR_TASK;
			}

			notificationIntent.setFlags(flags);
			// The constant itself and its picture type travel as extras, so the opened activity
			// receives the category that failed.
			notificationIntent.putExtra(
					SynchronizeNotifycation.class.getName(),
					SynchronizeNotifycation.this);
			notificationIntent.putExtra("PictureRecordType", type);

			// The request code and the notification id both use 12345000 plus the ordinal, so each
			// category keeps its own pending intent and a single notification slot; for ECG,
			// ordinal 11, both are 12345011.
			PendingIntent pendingIntent = PendingIntent
					.getActivity(xka, 12345000 + this.ordinal(),
							notificationIntent,
							PendingIntent.FLAG_CANCEL_CURRENT
									| PendingIntent.FLAG_UPDATE_CURRENT);

			CharSequence contentTitle = xka.getAppName(); // 通知栏标题
			notification.setLatestEventInfo(xka, contentTitle, contentText,
					pendingIntent); // 设置通知内容

			NotificationManager nm = (NotificationManager) xka
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(12345000 + this.ordinal(), notification); // 通知一下才会生效啊
		} else {
			clearNotification();
			Integer.valueOf(ordinal());
		}
	}

	/**
	 * 取消通知
	 */
	public void clearNotification() {
		XKApplication xka = XKApplication.getInstance();

		NotificationManager nm = (NotificationManager) xka
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the same id formula as onPostCommit, so only this category's notice is removed.
		nm.cancel(12345000 + this.ordinal());
	}

	/**
	 * 开启监听服务
	 */
	public void register() {
		XKSynchronizeService service = getService();
		// Picture services report through upload callbacks rather than commit callbacks, so they
		// get a listener keyed by picture type.
		if(service instanceof PictureRecordService){
			if(uploadListener == null){
				uploadListener = new PictureUploadListener(type);
			}
			((PictureRecordService) service).addUploadListener(uploadListener);
		}else{
			// The listener is built once and reused, so registering twice passes the same object
			// both times.
			if (commitListener == null) {
				commitListener = new XKSynchronizeService.CommitListener() {
					@Override
					public void beforeCommit() {
					}
	
					@Override
					public void afterCommit(JsonObject data) {
						onPostCommit();
					}
				};
			}
			service.addCommitListener(commitListener);
		}
	}
	
	private class PictureUploadListener implements PictureRecordService.UploadListener{
		private PictureRecordType type;

		public PictureUploadListener(PictureRecordType type) {
			this.type = type;
		}

		@Override
		public void onBeforeUpload() {
		}

		@Override
		public void onAfterUpload() {
			onPostCommit();
		}

		public PictureRecordType getType() {
			return type;
		}

		// 两者类型都为空，或都不为空且名称相同时视为相等
		@Override
		public boolean equals(Object o) {
			// Since PictureRecordType is an enum, equal names mean the same constant, so two
			// listeners for one picture category compare equal.
			PictureUploadListener obj = (PictureUploadListener) o;
			return (type == null && obj.getType() == null) || 
					((type != null || obj.getType() == null) && (type == null || obj.getType() != null)
					&& TextUtils.equals(type.name(), obj.getType().name()));
		}
	};

	/**
	 * 停止监听服务
	 */
	public void unregister() {
		XKSynchronizeService service = getService();
		if(service instanceof PictureRecordService){
			((PictureRecordService) service).removeUploadListener(uploadListener);
		}else{
			service.removeCommitListener(commitListener);
		}
	}

	/**
	 * 开启所有的监听服务
	 */
	public static void registerAll() {
		// Walks all 13 constants in declaration order, so every category's service gains its
		// listener.
		for (SynchronizeNotifycation item : SynchronizeNotifycation.values()) {
			item.register();
		}
	}

	/**
	 * 停止所有的监听服务
	 */
	public static void unregisterAll() {
		// Walks the same 13 constants and detaches the listener each one registered.
		for (SynchronizeNotifycation item : SynchronizeNotifycation.values()) {
			item.unregister();
		}
	}

}
