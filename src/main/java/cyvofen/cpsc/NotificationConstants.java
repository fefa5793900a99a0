/*
 * Shared static configuration for the push client: broadcast action strings, intent-extra keys,
 * the server host list and port, and login identity fields. It also holds a few mutable static
 * flags and a service reference that any class in the package can read or overwrite.
 */
package cyvofen.cpsc;

/**
 * XMPP相关常量
 */
public class NotificationConstants {
	public static final String XKCPS_BOOT_COMPLETED_ACTION = "cyvofen.cpsc.BOOT_COMPLETED";
	public static final String XKCPS_HEARTBEAT_ACTION = "cyvofen.cpsc.arui.alarm.action";
	public static final String XKCPS_RECEIPT_ACTION = "cyvofen.cpsc.ReceiptReceiver";
	/**
	 * Sixty seconds in milliseconds; NotificationService schedules its alarm from its own
	 * heartbeatInterval field, which holds the same value.
	 */
	public static int HEARTBEAT_INTERVAL = 60*1000;
    public final static String KEY = "cyvofen";
    
    public static boolean IS_CPS_SERVICE_RUN = false;
    
    /**
     * Empty until NotificationService.connectXmpp fills it, first through XmlConfigUtil.initConfig
     * and otherwise with XMPPHOSTS[0]; once set it is reused by every later connect.
     */
    public static String XMPPHOST = "";
    public static String[] XMPPHOSTS = {"push.example","dlpush.example","10.10.13.26","10.32.144.102","10.32.144.112","10.32.144.116","10.32.144.116"};
    
    /**
     * Standard XMPP client port, passed with XMPPHOST to every remote connect call.
     */
    public static int XMPPPORT = 5222;
    /**
     * TERMTYPE and VERSION are sent together at login as the single string "1001,10001".
     */
    public final static String TERMTYPE = "1001";
    public final static String VERSION = "10001";

    // 广播通知
    public static final String BIND_RESULT_NOTIFICATION = "com.cyvofen.bind.result";// 绑定返回
    public static final String BIND_ERROR_NOTIFICATION = "com.cyvofen.bind.error";// 绑定异常通知
    public static final String UNBIND_RESULT_NOTIFICATION = "com.cyvofen.unbind.result";// 解绑返回
    public static final String UNBIND_ERROR_NOTIFICATION = "com.cyvofen.unbind.error";// 解绑异常通知
    public static final String ACTION_APP_NOTIFICATION = "com.cyvofen.cps.app.cdpm.";

    
    // notification
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";// 消息id
    /**
     * Keys for the intent extras that NotificationPacketListener attaches to each forwarded
     * message.
     */
    public static final String NOTIFICATION_NO = "NOTIFICATION_NO";
    public static final String NOTIFICATION_PHRCODE = "NOTIFICATION_PHRCODE";
    /** 消息摘要 */
    public static final String NOTIFICATION_SUMMARY = "NOTIFICATION_SUMMARY";
    /** 消息应用 */
    public static final String NOTIFICATION_APPID = "NOTIFICATION_APPID";
    /** 消息体 */
    public static final String NOTIFICATION_BODY = "NOTIFICATION_BODY";
    public static final String NOTIFICATION_TIMESTAMP = "NOTIFICATION_TIMESTAMP";
    
    // shared preference
    public static final String SHARED_PREFERENCE_NAME = "CHRONIC_DISEASES_PLATFORM_MOBILE";
    public static final String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";
    
    public static boolean isBound = false;
    
    public static NotificationService xmppManager;

	public static final String DEVICE_PACKAGENAME = "com.cyvofen.cloudpush";
}
