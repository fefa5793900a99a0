/*
 * Hosts the reminder dialog in a transparent, portrait, title-less activity that can show over the
 * lock screen. onCreate reads the volume preference, sets the window flags, inflates the layout
 * and registers a receiver for alarm actions. When the "notification" extra is true, it loads the
 * task list and shows a TaskNotificationDialogView inside an AlertDialog. The view closes
 * everything by calling finishNotificationDialogActivity() through reflection.
 */
package cyvofen.cdpm.patient.reminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.task.PHRTaskObject;

public class TaskNotificationFullScreen extends Activity implements XKBaseApplication.Finder {
	AlertDialog dialog; 	
	public static final String KEY_VOLUME_BEHAVIOR = "volume_button_setting";
	private static final String DEFAULT_VOLUME_BEHAVIOR = "2";
	private int mVolumeBehavior;
	protected static final String SCREEN_OFF = "screen_off";
	private static final String LONGCLICK_DISMISS_KEY = "longclick_dismiss_key";
	private static final boolean LONGCLICK_DISMISS_DEFAULT = false;	
	NotificationManager notificationManager;
    int notificationId;
	/**
	 * Snooze and dismiss actions finish the activity, and sound-expired clears keep-screen-on; the
	 * cancel-snooze action is registered but matches no branch.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			intent.getIntExtra("intent.extra.alarm", -1);
			if (action.equals("com.better.alarm.ALARM_SNOOZE")) {
				finish();
			} else if (action.equals("com.better.alarm.ALARM_DISMISS")) {
				finish();
			} else if (action.equals("com.better.alarm.ACTION_SOUND_EXPIRED")) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	};
	/**
	 * Both listed class names map to the Transparent style; any other name returns null here, and
	 * intValue() then throws NullPointerException.
	 */
	public int getIdForName(String name) {
		Map<String, Integer> lightThemes = new HashMap<String, Integer>();
		lightThemes.put(TaskNotificationAlarmAlert.class.getName(), R.style.Transparent);
		lightThemes.put(TaskNotificationFullScreen.class.getName(), R.style.Transparent);
		Integer themeForName = lightThemes.get(name);
		return themeForName.intValue();
	}
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
        // The theme is keyed on getClassName(), which a subclass can override to get its own
        // entry.
        setTheme(getIdForName(getClassName()));        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       	requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {			
			String vol = PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_VOLUME_BEHAVIOR, DEFAULT_VOLUME_BEHAVIOR);
			// A preference value that is not a number throws NumberFormatException, and the catch
			// below then skips all the remaining setup.
			mVolumeBehavior = Integer.parseInt(vol);			 
			final Window win = getWindow();		    
			win.addFlags( WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
			// With the SCREEN_OFF extra set, the screen is neither turned on nor kept on, and only
			// the lock-screen flags apply.
			if (!getIntent().getBooleanExtra(SCREEN_OFF, false)) {
				win.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			}
			updateLayout();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.better.alarm.ALARM_SNOOZE");
			filter.addAction("com.better.alarm.ALARM_DISMISS");
			filter.addAction("com.better.alarm.ACTION_CANCEL_SNOOZE");
			filter.addAction("com.better.alarm.ACTION_SOUND_EXPIRED");
			registerReceiver(mReceiver, filter);	       
	        Intent intent = this.getIntent();
	        // A missing extras bundle throws here and is caught below, so no dialog is shown.
	        if(intent.getExtras().getBoolean("notification",false)){
	        	notificationId = intent.getExtras().getInt("notificationId");
	        	alertDialog(intent);
	        }		        
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
	List<PHRTaskObject> list;
	@SuppressWarnings("unchecked")
	private void alertDialog(Intent intent){		
		// A recordListKey loads the list from the shared map in TaskNotificationDialogActivity;
		// otherwise the serialized "notificationInfo" list is used. With a null or empty list no
		// dialog appears.
		String recordListKey = intent.getExtras().getString("recordListKey");
		if(recordListKey != null){
			list = TaskNotificationDialogActivity.getTaskList().get(recordListKey);
		}else{
			list = (List<PHRTaskObject>)intent.getExtras().getSerializable("notificationInfo");
		}		
		if(list == null || list.isEmpty()){
			return;
		}else{
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
			TaskNotificationDialogView mTaskNotificationDialogView = new TaskNotificationDialogView(this, list);			
			dialog = builder.create();
			dialog.setView(mTaskNotificationDialogView,0,0,0,0);			
			// Cancelling the dialog finishes this host activity as well.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {	
				@Override
				public void onCancel(DialogInterface dialog) {
					TaskNotificationFullScreen.this.finish();
				}
			});
		  try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	protected int getLayoutResId() {		
		return R.layout.task_activity_notification;
	}
	protected String getClassName() {
		return TaskNotificationFullScreen.class.getName();
	}
	private void updateLayout() {
		LayoutInflater inflater = LayoutInflater.from(this);
		setContentView(inflater.inflate(getLayoutResId(), null));
	}	
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		newIntent.getIntExtra("intent.extra.alarm", -1);
	}
	protected void onResume() {
    	   super.onResume();      	

	}	    
    public void onDestroy() {    	
       super.onDestroy();    	
       unregisterReceiver(mReceiver);
    }

	// volume, camera and focus keys are consumed so they do not affect the alert
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean up;
		// Camera, focus and volume keys return true for both down and up events, so they never
		// reach default handling; all other keys pass through.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			up = true;
		} else
			up = false;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_FOCUS:
			if (up) {
				switch (mVolumeBehavior) {
				default:
					break;
				}
			}
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (up) {
				 switch (mVolumeBehavior) {
				 default:
				       break;
				    }
			}
			return true;
		default:
			return super.dispatchKeyEvent(event);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored, so the alert is left through the dialog's buttons, its cancel or its
		// timer.
		return;
	}	
	/**
	 * Found by name through reflection in TaskNotificationDialogView, so it must stay public, take
	 * no parameters and keep this name.
	 */
	public void finishNotificationDialogActivity(){
		AlarmAlertWakeLock.releaseCpuLock(); 
        dialog.dismiss();
		finish();
		notificationManager.cancel(notificationId);
	}
}
