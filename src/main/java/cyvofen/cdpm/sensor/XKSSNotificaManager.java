/*
 * Builds one ongoing notification for the Bluetooth service and rewrites its RemoteViews as
 * devices connect, disconnect, deliver or upload data. startBluetoothService must run first,
 * because every update dereferences the cached thisNotification, and stopBluetoothService clears
 * it again. Each update is posted to mHandler, writes the title, an optional status icon and
 * status text, then re-posts the notification under HspSensorService.NOTIFICATION_ID. The title
 * carries the pending-event count from XKBluetoothConnEventManager.
 */
package cyvofen.cdpm.sensor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.xk.service.xksensor.util.Sensor;

import cyvofen.cdpm.service.R;

public class XKSSNotificaManager{
	
	/**
	 * Created once. The context passed on the first getInstance call is kept, and contexts passed
	 * later are ignored.
	 */
	private static XKSSNotificaManager mXKSSNotificaManager = null;
	private RemoteViews contentView;
	private NotificationManager nfmgr;
	private Context context;
	public static final int NOTIFICATIONID = 1000000;
	private Notification thisNotification;
	private PendingIntent contentIntent;
	/**
	 * The last title set by a status method. updateNeedDealNum reuses it, so refreshing the count
	 * keeps the current title.
	 */
	private String devoiceNameStr = "";
	private CharSequence tickerText = "云禾蓝牙服务" ;

	private XKSSNotificaManager(Context context){
		this.context = context;
		nfmgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);           
	}
	
	public static XKSSNotificaManager getInstance(Context context) {
		if (null == mXKSSNotificaManager) {
			mXKSSNotificaManager = new XKSSNotificaManager(context);
		}
		
		return mXKSSNotificaManager;
	}
	
	/**
	 * Builds the notification only while none is cached, so repeated calls return the same object
	 * until stopBluetoothService clears it. Tapping it fires an implicit intent for the sensor
	 * settings action, with request code NOTIFICATIONID.
	 */
	public Notification startBluetoothService(){
    	if (null == thisNotification) {
			contentView = new RemoteViews(context.getPackageName(), R.layout.bluetooth_service_notification_layout);
			Intent goIntent = new Intent("CYVOFEN.CDPM.OPEN.SENSORSETTINGACTIVITY");
			
			contentIntent = PendingIntent.getActivity(context, NOTIFICATIONID, goIntent, 0);
			thisNotification = new NotificationCompat.Builder(context)
			.setContent(contentView)
			.setContentIntent(contentIntent)
			.setSmallIcon(R.drawable.ic_launcher)
			.setOngoing(true)
			.setTicker(tickerText)
			.setWhen(System.currentTimeMillis())
			.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE)
			.getNotification();
            thisNotification.flags = Notification.FLAG_NO_CLEAR;
		}
		return thisNotification;
    	
    }
	 /**
	  * A Handler made without a Looper binds to the looper of the thread that constructs the
	  * instance, so every posted Runnable runs there. Each Runnable reads thisNotification when it
	  * runs, not when it is posted.
	  */
	 Handler mHandler = new Handler();
	 
	/**
	 * Changes only the title and count. The icon and status text stay as the last status call left
	 * them.
	 */
	public void updateNeedDealNum() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Restores the settings intent, undoing the target that uploadData may have
				// installed.
				thisNotification.contentIntent = contentIntent;
				RemoteViews contentView = thisNotification.contentView;
				// Zero pending events gives an empty suffix; three give "(3)" after the title.
				String dealNum = XKBluetoothConnEventManager
						.getInstance().getNeedDealNum() == 0 ? "" : "("
						+ XKBluetoothConnEventManager.getInstance()
								.getNeedDealNum() + ")";
				contentView.setTextViewText(R.id.devoiceName, devoiceNameStr + dealNum);
				nfmgr.notify(HspSensorService.NOTIFICATION_ID, thisNotification);
			}
		});
	}
	
	public void deviceConnected(final Sensor thisXKSensor) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				thisNotification.contentIntent = contentIntent;
				RemoteViews contentView = thisNotification.contentView;
				String dealNum = XKBluetoothConnEventManager
						.getInstance().getNeedDealNum() == 0 ? "" : "("
						+ XKBluetoothConnEventManager.getInstance()
								.getNeedDealNum() + ")";
				devoiceNameStr = "蓝牙设备导入";
				contentView.setTextViewText(R.id.devoiceName, devoiceNameStr + dealNum);
				
				contentView.setImageViewResource(R.id.deviceStatusIcon, R.drawable.devices_status_icon_ok);
				String sensorName = thisXKSensor.getSensorName();
				// Any name containing HV12L is shown as just HV12L. A null name skips this and is
				// printed as "null" by the concatenation.
				if (!TextUtils.isEmpty(sensorName) && sensorName.contains("HV12L")) {
					sensorName = "HV12L";
				}
				contentView.setTextViewText(R.id.devoiceStatusName, sensorName + "已经连接");
				nfmgr.notify(HspSensorService.NOTIFICATION_ID, thisNotification);
			}
		});

	}

	/**
	 * Same steps as deviceConnected, with the disconnected icon and text.
	 */
	public void deviceDisconnected(final Sensor thisXKSensor) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				thisNotification.contentIntent = contentIntent;
				RemoteViews contentView = thisNotification.contentView;
				String dealNum = XKBluetoothConnEventManager
						.getInstance().getNeedDealNum() == 0 ? "" : "("
						+ XKBluetoothConnEventManager.getInstance()
								.getNeedDealNum() + ")";
				devoiceNameStr = "蓝牙设备导入";
				contentView.setTextViewText(R.id.devoiceName, devoiceNameStr + dealNum);
				contentView.setImageViewResource(R.id.deviceStatusIcon, R.drawable.devices_status_icon_no);
				String sensorName = thisXKSensor.getSensorName();
				if (!TextUtils.isEmpty(sensorName) && sensorName.contains("HV12L")) {
					sensorName = "HV12L";
				}
				contentView.setTextViewText(R.id.devoiceStatusName, sensorName + "断开连接");
				nfmgr.notify(HspSensorService.NOTIFICATION_ID, thisNotification);
			}
		});

	}
	
	/**
	 * Unlike the connect calls, the name is shown exactly as passed, with no HV12L shortening.
	 */
	public void accessData(final String sensorName,final String dataStr) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				thisNotification.contentIntent = contentIntent;
				RemoteViews contentView = thisNotification.contentView;
				String dealNum = XKBluetoothConnEventManager
						.getInstance().getNeedDealNum() == 0 ? "" : "("
						+ XKBluetoothConnEventManager.getInstance()
								.getNeedDealNum() + ")";
				devoiceNameStr = "蓝牙设备导入";
				contentView.setTextViewText(R.id.devoiceName, devoiceNameStr + dealNum);
				contentView.setImageViewResource(R.id.deviceStatusIcon, R.drawable.devices_status_icon_upok);
				contentView.setTextViewText(R.id.devoiceStatusName, sensorName+"已经得到数据"+dataStr);
				nfmgr.notify(HspSensorService.NOTIFICATION_ID, thisNotification);
			}
		});
	}
	
	/**
	 * Each of the six data-type labels maps to the list activity for that measurement, so a tap
	 * opens that list instead of sensor settings.
	 */
	public void uploadData(final String sensorName,final String dataStr, final String dateType) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Intent goIntent = null;
				if (dateType.equals("血糖")) {
					goIntent = new Intent("CYVOFEN.CDPM.OPEN.HRBLOODSUGARTABACTIVITY");
				}else if (dateType.equals("血压")) {
					goIntent = new Intent("CYVOFEN.CDPM.OPEN.HRBLOODPRESSURELISTACTIVITY");
				}else if (dateType.equals("体重")) {
					goIntent = new Intent("CYVOFEN.CDPM.OPEN.HRWEIGHTLISTACTIVITY");
				}else if (dateType.equals("血氧")) {
					goIntent = new Intent("CYVOFEN.CDPM.OPEN.HROXYGENLISTACTIVITY");
				}else if (dateType.equals("体脂")) {
					goIntent = new Intent("CYVOFEN.CDPM.OPEN.HRBODYFATLISTACTIVITY");
				}else if (dateType.equals("心电")) {
					goIntent = new Intent("CYVOFEN.CDPM.OPEN.HRECGLISTACTIVITY");
				}
				// NEW_TASK lets the activity start from a PendingIntent outside any task;
				// CLEAR_TOP reuses an existing instance and closes the activities above it.
				goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATIONID, goIntent, 0);
				// This target stays until deviceConnected, deviceDisconnected, accessData or
				// updateNeedDealNum restores the settings intent; pauseBluetoothService leaves it
				// in place.
				thisNotification.contentIntent = contentIntent;
				RemoteViews contentView = thisNotification.contentView;
				String dealNum = XKBluetoothConnEventManager
						.getInstance().getNeedDealNum() == 0 ? "" : "("
						+ XKBluetoothConnEventManager.getInstance()
								.getNeedDealNum() + ")";
				devoiceNameStr = "蓝牙设备导入";
				contentView.setTextViewText(R.id.devoiceName, devoiceNameStr + dealNum);
				contentView.setImageViewResource(R.id.deviceStatusIcon, R.drawable.devices_status_icon_upok);
				contentView.setTextViewText(R.id.devoiceStatusName, sensorName + " "+dataStr+"数据上传成功");
				nfmgr.notify(HspSensorService.NOTIFICATION_ID, thisNotification);
			}
		});
	}
	
	
	
	/**
	 * Runs directly on the caller's thread, not through mHandler.
	 */
	public void stopBluetoothService(){
		// Cancels the id used by notify, and clears the cached notification so the
		// next start builds a fresh one.
		nfmgr.cancel(HspSensorService.NOTIFICATION_ID);
		thisNotification = null;
		return;
	}

	/**
	 * Replaces only the title with the paused text plus count. Icon, status text and tap target
	 * keep their last values until the next status call sets the title again.
	 */
	public void pauseBluetoothService() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				RemoteViews contentView = thisNotification.contentView;
				String dealNum = XKBluetoothConnEventManager
						.getInstance().getNeedDealNum() == 0 ? "" : "("
						+ XKBluetoothConnEventManager.getInstance()
								.getNeedDealNum() + ")";
				devoiceNameStr = "蓝牙服务暂停中...";
				contentView.setTextViewText(R.id.devoiceName, devoiceNameStr + dealNum);
				nfmgr.notify(HspSensorService.NOTIFICATION_ID, thisNotification);
			}
		});

	}

	
}
