/*
 * Settings screen where the user turns message notifications and task reminders on or off, each
 * group with sound and vibration sub-options. onPostCreate loads every switch from
 * XKSettingService, and each checked-change handler writes the new value back through the private
 * setEnabled, which also refreshes XKReminderTaskFilter on a background thread. A group's sound
 * and shake boxes are greyed out while its gate is off: the message master switch for messages, or
 * all five reminder switches for tasks. Their handlers save only while the box is enabled.
 */
package cyvofen.more.patient.setting.notify;

import android.os.Bundle;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKReminderTaskFilter;
import cyvofen.cdpm.sensor.controls.SwitchButton;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ListenerInject.ListenerType;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.task.PHRTaskService;

public class NotifyActivity extends XKMineActivity {

	/**
	 * Neither service is assigned in this class, so the annotation handling must fill them before
	 * onPostCreate reads xkSettingService.
	 */
	@ServiceInject
	private PHRTaskService taskService;
	@ServiceInject
	private XKSettingService xkSettingService;

	/**
	 * Master switch for message notifications; its checked state decides whether notifySoundBox
	 * and notifyShakeBox are enabled.
	 */
	@ViewInject(R.id.setting_notify_message_checkbox)
	private SwitchButton notifyBox;
	@ViewInject(R.id.setting_notify_sound_message_checkbox)
	private CheckBox notifySoundBox;
	@ViewInject(R.id.setting_notify_shake_message_checkbox)
	private CheckBox notifyShakeBox;

	/**
	 * The five task reminder switches; if any one is on, reminderSoundBox and reminderShakeBox are
	 * enabled.
	 */
	@ViewInject(R.id.setting_notify_measurement_checkbox)
	private SwitchButton reminderMeasurementBox;
	@ViewInject(R.id.setting_notify_medication_checkbox)
	private SwitchButton reminderMedicationBox;
	@ViewInject(R.id.setting_notify_diet_checkbox)
	private SwitchButton reminderDietBox;
	@ViewInject(R.id.setting_notify_sport_checkbox)
	private SwitchButton reminderSportBox;
	@ViewInject(R.id.setting_notify_inspection_checkbox)
	private SwitchButton reminderInspectionBox;
	@ViewInject(R.id.setting_notify_task_sound_checkbox)
	private CheckBox reminderSoundBox;
	@ViewInject(R.id.setting_notify_task_shake_checkbox)
	private CheckBox reminderShakeBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_activity_notify);

		setCenterTitle(R.string.setting_notify_activity_title);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Saved settings are read into the views here, after onCreate has set the content view.
		super.onPostCreate(savedInstanceState);

		// 消息提醒
		notifyBox.setChecked(xkSettingService.isEnabled(NotifyReminder.NOTIFICATION));
		notifySoundBox.setChecked(xkSettingService.isEnabled(NotifyReminder.NOTIFICATION_SOUND));
		notifyShakeBox.setChecked(xkSettingService.isEnabled(NotifyReminder.NOTIFICATION_SHAKE));
		// Must follow the setChecked calls above so the sub-options are greyed out from the loaded
		// master value, not from the layout default.
		refreshNotifySoundShake();

		// 任务提醒
		reminderMeasurementBox.setChecked(xkSettingService.isEnabled(NotifyReminder.MEASURE_REMINDER));
		reminderMedicationBox.setChecked(xkSettingService.isEnabled(NotifyReminder.MEDICATION_REMINDER));
		reminderDietBox.setChecked(xkSettingService.isEnabled(NotifyReminder.DIET_REMINDER));
		reminderSportBox.setChecked(xkSettingService.isEnabled(NotifyReminder.SPORT_REMINDER));
		reminderInspectionBox.setChecked(xkSettingService.isEnabled(NotifyReminder.INSPECTION_REMINDER));
		reminderSoundBox.setChecked(xkSettingService.isEnabled(NotifyReminder.REMINDER_SOUND));
		reminderShakeBox.setChecked(xkSettingService.isEnabled(NotifyReminder.REMINDER_SHAKE));
		// Example: all five reminder settings false gives enabled = false, so both the task sound
		// and shake boxes start greyed out.
		refreshReminderSoundShake();

		// Re-parses each label as HTML so markup in its string resource shows as styled text;
		// toString() drops any spans the label already had.
		notifySoundBox.setText(Html.fromHtml(notifySoundBox.getText().toString()));
		reminderSoundBox.setText(Html.fromHtml(reminderSoundBox.getText().toString()));
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_message_checkbox)
	public void onNotifyClicked(CompoundButton buttonView, boolean isChecked) {
		setEnabled(NotifyReminder.NOTIFICATION, notifyBox.isChecked());
		refreshNotifySoundShake();
	}

	/**
	 * Only toggles whether the boxes can be used; their checked states stay as they are, so a
	 * later re-enable shows the old choice.
	 */
	private void refreshNotifySoundShake() {
		boolean enabled = notifyBox.isChecked();
		notifySoundBox.setEnabled(enabled);
		notifyShakeBox.setEnabled(enabled);
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_sound_message_checkbox)
	public void onNotifySoundClicked(CompoundButton buttonView, boolean isChecked) {
		if (notifySoundBox.isEnabled()) {
			setEnabled(NotifyReminder.NOTIFICATION_SOUND, notifySoundBox.isChecked());
		}
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_shake_message_checkbox)
	public void onNotifyShakeClicked(CompoundButton buttonView, boolean isChecked) {
		if (notifyShakeBox.isEnabled()) {
			setEnabled(NotifyReminder.NOTIFICATION_SHAKE, notifyShakeBox.isChecked());
		}
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_measurement_checkbox)
	public void onReminderMeasurementClicked(CompoundButton buttonView, boolean isChecked) {
		setEnabled(NotifyReminder.MEASURE_REMINDER, reminderMeasurementBox.isChecked());
		refreshReminderSoundShake();
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_medication_checkbox)
	public void onReminderMedicationClicked(CompoundButton buttonView, boolean isChecked) {
		setEnabled(NotifyReminder.MEDICATION_REMINDER, reminderMedicationBox.isChecked());
		refreshReminderSoundShake();
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_diet_checkbox)
	public void onReminderDietClicked(CompoundButton buttonView, boolean isChecked) {
		setEnabled(NotifyReminder.DIET_REMINDER, reminderDietBox.isChecked());
		refreshReminderSoundShake();
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_sport_checkbox)
	public void onReminderSportClicked(CompoundButton buttonView, boolean isChecked) {
		setEnabled(NotifyReminder.SPORT_REMINDER, reminderSportBox.isChecked());
		refreshReminderSoundShake();
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_inspection_checkbox)
	public void onReminderInspectionClicked(CompoundButton buttonView, boolean isChecked) {
		setEnabled(NotifyReminder.INSPECTION_REMINDER, reminderInspectionBox.isChecked());
		refreshReminderSoundShake();
	}

	/**
	 * Example: only diet on gives true; turning diet off while the other four are off gives false
	 * and greys out both boxes.
	 */
	private void refreshReminderSoundShake() {
		boolean enabled = reminderMeasurementBox.isChecked()
				|| reminderMedicationBox.isChecked()
				|| reminderDietBox.isChecked()
				|| reminderSportBox.isChecked()
				|| reminderInspectionBox.isChecked();

		reminderSoundBox.setEnabled(enabled);
		reminderShakeBox.setEnabled(enabled);
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_task_sound_checkbox)
	public void onReminderSoundClicked(CompoundButton buttonView, boolean isChecked) {
		// Saved only while enabled, which means at least one reminder type is on.
		if (reminderSoundBox.isEnabled()) {
			setEnabled(NotifyReminder.REMINDER_SOUND, reminderSoundBox.isChecked());
		}
	}

	@ListenerInject(listenerType = ListenerType.ON_CHECKED_CHANGE, viewId = R.id.setting_notify_task_shake_checkbox)
	public void onReminderShakeClicked(CompoundButton buttonView, boolean isChecked) {
		if (reminderShakeBox.isEnabled()) {
			setEnabled(NotifyReminder.REMINDER_SHAKE, reminderShakeBox.isChecked());
		}
	}

	/**
	 * Writes the setting on the calling thread, then starts a new thread per call to run
	 * XKReminderTaskFilter.refresh() so the UI thread does not wait for it; quick toggles can
	 * start several refreshes at once.
	 */
	private void setEnabled(NotifyReminder reminderType, boolean enable) {
		xkSettingService.setEnabled(reminderType, enable);
		new Thread(new Runnable() {
			@Override
			public void run() {
				XKReminderTaskFilter.getInstance().refresh();
			}
		}).start();
	}

}
