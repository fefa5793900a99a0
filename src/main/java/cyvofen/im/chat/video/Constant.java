/*
 * Shared string constants for the video module: intent extra keys and values that pick a branch in
 * IMChatVideoService.onStartCommand, broadcast action names, the log tag, error texts matched
 * against VideoUtil's stored error message, ICE and signaling server endpoints for several
 * deployments, and message keys and texts.
 */
package cyvofen.im.chat.video;

public class Constant {
    public final static String COMEFROM_VALUE_APP = "APP";
    /**
     * IMChatVideoService sends this value when it restarts itself from onDestroy; onStartCommand
     * has no branch for it, so such a start performs no login.
     */
    public final static String COMEFROM_VALUE_SERVER = "SERVER";
    public final static String COMEFROM_VALUE_INVITE = "INVITE";
    public final static String COMEFROM_VALUE_ON_SERVER_DISCONNECTED = "ON_SERVER_DISCONNECTED";

    public final static String TRUN_ICE_SERVER_UDPTCP_PRAAMETER_2 = "TURN_CREDENTIAL_PLACEHOLDER";
    public final static String TURN_ICE_SERVER_UDPTCP_PRAAMETER_1 = "TURN_USERNAME_PLACEHOLDER";

    public final static String TAG_VIDEO_LOG = "VIDEO_LOG";

    /**
     * reInvite compares these with equals against VideoUtil.getErrorMsg(), so any change in
     * wording makes that branch stop matching.
     */
    public final static String ERROR_MSG_NEED_RELOGIN = "PeerClient haven't connect to a signaling server.";
    public final static String ERROR_MSG_NEED_REINVITE = "Peer ID is invalid.";
    /**
     * The doubled backslash puts a literal backslash before the apostrophe in the resulting
     * string.
     */
    public final static String ERROR_STOP_MSG_NEED_RELOGIN = "Another PeerClient haven\\'t connect to me before stop!";

    public final static String VIDEO_ACTION_ENABLE_CAMERA_BT = "VIDEO_ACTION_ENABLE_CAMERA_BT";
    public final static String VIDEO_CALL_ACTION_TO_FINISH = "VIDEO_CALL_ACTION_TO_FINISH";
    /**
     * Extra name whose value is one of the COMEFROM_VALUE_ strings.
     */
    public final static String KEY_COMEFROM = "COMEFROM";
    public final static String CONNECTION_STATS_REPORT = "CONNECTION_STATS_REPORT";

    public final static String COMEFROM_VALUE_ACTION_BOOT_COMPLETED = "ACTION_BOOT_COMPLETED";//开机自启动
    public final static String COMEFROM_VALUE_VIDEO_ACTIVIT = "VIDEO_ACTIVIT";

    //演示项目
    public final static String DEMO_VIDEO_SERVER_ADDRESS = "http://203.0.113.2:8095"; // Demo服务器地址
    /**
     * ICE entries use the stun: and turn: URI schemes; the transport query on a TURN URI selects
     * UDP or TCP.
     */
    public final static String DEMO_ICE_STUN_SERVER = "stun:203.0.113.1"; // DEMO地址
    public final static String DEMO_ICE_TURN_SERVER_UDP = "turn:203.0.113.1:3478?transport=udp";
    public final static String DEMO_ICE_TURN_TURN_SERVER_TCP = "turn:203.0.113.1:3478?transport=tcp";

    //测试
    public final static String TEST_VIDEO_SERVER_ADDRESS = "http://203.0.113.2:8088";
    public final static String NB_VIDEO_SERVER_ADDRESS = "http://203.0.113.4:8095";

    //发布
    public final static String NB_ICE_STUN_SERVER = "stun:203.0.113.3"; // NB STUN地址
    public final static String NB_ICE_TURN_SERVER_UDP = "turn:203.0.113.3?transport=udp";
    public final static String NB_ICE_TURN_TURN_SERVER_TCP = "turn:203.0.113.3:3478?transport=tcp";
    public final static String NB_VIDEO_SERVER_25_XK_RELEASE_USEED_ADDRESS = "待定";

    public final static String NB_VIDEO_SERVER_25_DEVELOPER_USEED_ADDRESS = "http://203.0.113.5:8095/";
    public final static String NB_VIDEO_SERVER_25_XK_TEST_USEED_ADDRESS = "http://203.0.113.6:8095/";
    public final static String MESSAGE_INVATITE = "正在等待对方接受邀请";
    public final static String MESSAGE_ON_INVATITE = "邀请你视频聊天";
    public final static String MESSAGE_KEY_SERVER = "key_server";
    public final static String MESSAGE_KEY_SELF_ID = "key_self_id";
    public final static String MESSAGE_KEY_DEST_ID = "key_dest_id";
    public final static String MESSAGE_KEY_STATUS = "key_status";
}
