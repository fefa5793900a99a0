/*
 * Runs an Android bound service whose AIDL binder owns a single Smack XMPP connection. Through it
 * the service connects over TCP with TLS required, logs in, binds or unbinds a user for an app id,
 * acknowledges notifications and sends keepalive messages. The binder is created in onCreate and
 * returned from every onBind, so all clients share its connection, last-activity time and last
 * broadcast message id. Callers are expected to call connect, then login (which installs the
 * notification listener), then bindUser, unBindUser or receipt. Results come back as int codes (0
 * success, 1 failure, 401 rejected credentials) and, for bind and unbind, as broadcasts whose
 * action is built from the app id.
 */
package cyvofen.cpsc.aidl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;

import cyvofen.cpsc.NotificationConstants;
import cyvofen.cpsc.NotificationIQ;
import cyvofen.cpsc.NotificationIQProvider;
import cyvofen.cpsc.ReceiptIQ;
import cyvofen.cpsc.StringUtil;
import cyvofen.cpsc.UserBinderIQ;
import cyvofen.cpsc.UserUnBinderIQ;

public class XmppManagerService extends Service {

	private Context context;

	private ConnectionListener connectionListener;

	private Handler handler;

	private CloudPushServiceImpl cloudPushImpl;

	public XmppManagerService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// Created here rather than in a field initializer because the binder's pref initializer
		// calls getApplicationContext(), which needs the service's base context, and Android
		// attaches that before onCreate runs.
		cloudPushImpl = new CloudPushServiceImpl();
	}

	public Context getContext() {
		return context;
	}

	public ConnectionListener getConnectionListener() {
		return connectionListener;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Binder methods run on binder threads, but only connect, disconnect and sendHeartbeat are
	 * synchronized. The others read and write the shared fields without a lock.
	 */
	private class CloudPushServiceImpl extends ICloudPushService.Stub {

		private PersistentConnectionListener connectionListener = new PersistentConnectionListener();
		/**
		 * Holds one entry per app, under the key appId + "Bound", whose value is the token from
		 * the last successful bind.
		 */
		private SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("CHRONIC_DISEASES_PLATFORM_MOBILE",
						MODE_PRIVATE);
		/**
		 * 最近一次激活XMPP连接的时间毫秒数
		 */
		private long lastActive = System.currentTimeMillis();
		/**
		 * mAppId and mCasToken are read by the bind and unbind reply listeners when the reply
		 * arrives, not when the request is sent, so a later call changes what an earlier listener
		 * uses.
		 */
		private String mAppId;
		private String mCasToken;
		private XMPPConnection connection;
		/**
		 * Id of the last notification broadcast, used to drop an immediate repeat of the same
		 * message.
		 */
		private String msgid;

		private boolean isConnecting = false;

		public CloudPushServiceImpl() {
		}

		/**
		 * 连接服务器 <br>
		 * 1、判断服务器连接状态<br>
		 * 2、根据传入的主机和端口构造XMPPConnection<b>
		 * <ol>
		 * <li>连接服务器</li>
		 * <li>注册通知消息解析器</li>
		 * <li>注册连接监听</li>
		 * </ol>
		 * 
		 * @see ConnectionListener
		 * @throws RemoteException
		 *             远程servie调用错误
		 */
		public synchronized int connect(String host, int port)
				throws RemoteException {

			Log.d("CloudPushService", "connect... ");
			// Returns 1 for an empty host, a connect already in progress or a failed connect, and
			// 0 when the connect succeeds or a connection already exists.
			if (StringUtil.isEmpty(host)) {
				Log.d("CloudPushService", "connect XMPPHOST "
						+ host + " is empty");
				return 1;
			}

			if (isConnecting) {
				Log.d("CloudPushService", "this is connecting...");
				return 1;
			}
			if (isConnected()) {
				Log.d("CloudPushService", "connection is not stop.");
				return 0;
			}
			isConnecting = true;

			// An existing connection object is reused. disconnect() sets it to null, so only after
			// that is a new configuration built from the given host and port.
			if (connection == null) {
				// 构建一个基于TCP socket的链接类
				ConnectionConfiguration connConfig = new ConnectionConfiguration(
						host, port);
				// TLS is required and SASL is turned off, so login() authenticates without SASL.
				connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
				connConfig.setSASLAuthenticationEnabled(false);
				connConfig.setCompressionEnabled(false);
				connConfig.setDebuggerEnabled(false);
				connection = new XMPPConnection(connConfig);
			}

			try {
				Log.d("CloudPushService", "connect running... ");
				// The notification IQ provider and connection listener are registered only after a
				// successful connect, and again on every later successful connect.
				connection.connect();
				isConnecting = false;
				// 注册通知消息解析器
				ProviderManager.getInstance().addIQProvider(
						"notification",
						"xkcpns:iq:notification",
						new NotificationIQProvider());
				// 注册连接监听
				connection.addConnectionListener(connectionListener);
				return 0;

			} catch (XMPPException xe) {
				isConnecting = false;
				Log.e("CloudPushService", "connect error ", xe);
			}
			return 1;
		}

		/**
		 * 断开XMPP连接
		 * 
		 * @throws RemoteException
		 */
		public synchronized void disconnect() throws RemoteException {
			if (this.isConnected()) {
				connection.removeConnectionListener(connectionListener);
				connection.disconnect();
				connection = null;
			}
		}

		public int receipt(String appId, String msgid)
				throws RemoteException {
			Log.d("CloudPushService", "receipt... ");
			lastActive = System.currentTimeMillis();
			mAppId = appId;
			mCasToken = msgid;
			boolean result = true;

			ReceiptIQ receiptIQ = new ReceiptIQ();
			receiptIQ.setAppId(appId);
			receiptIQ.setId(msgid);
			try {

				receiptIQ.setType(IQ.Type.SET);
				// Any exception is caught and reported as 1, including one thrown because
				// connection is still null.
				connection.sendPacket(receiptIQ);

			} catch (Exception e) {
				result = false;
				Log.e("CloudPushService", "receipt \u5931\u8d25", e);
			}

			if (result) {
				return 0;
			} else {
				return 1;
			}
		}

		/**
		 * 绑定用户
		 */
		public int bindUser(String appId, String casToken)
				throws RemoteException {
			Log.d("CloudPushService", "bindUser... ");
			lastActive = System.currentTimeMillis();
			mAppId = appId;
			mCasToken = casToken;

			boolean result = true;

			UserBinderIQ userBinderIQ = new UserBinderIQ();
			userBinderIQ.setAppId(appId);
			userBinderIQ.setCasToken(casToken);

			// Matches only IQ packets whose packet id equals this request's id, so the listener
			// sees just the server's reply to this bind.
			PacketFilter filter = new AndFilter(new PacketIDFilter(
					userBinderIQ.getPacketID()), new PacketTypeFilter(IQ.class));
			PacketListener myListener = new PacketListener() {
				public void processPacket(Packet packet) {
					if (packet instanceof IQ) {
						IQ result = (IQ) packet;
						if (result.getType() == IQ.Type.ERROR) {
							Log.d("CloudPushService",
									"bindUser error code : "
											+ result.getError());
							// 指定是否绑定成功的为flase
							NotificationConstants.isBound = false;
							// error
							if (result.getError().toString().contains("404")) {
							} else if (result.getError().toString()
									.contains("406")) {
							} else if (result.getError().toString()
									.contains("500")) {
							}
							// Example: app id "ab-cd" gives the action
							// "abcd.com.cyvofen.bind.error".
							Intent intent = new Intent(mAppId.replaceAll("-",
									"")
									+ "."
									+ "com.cyvofen.bind.error");
							getApplicationContext().sendBroadcast(intent);
						} else if (result.getType() == IQ.Type.RESULT) {

							SharedPreferences.Editor et = pref.edit();

							// Stores the token under the app's key, for example "ab-cdBound".
							// mCasToken is read here, when the reply arrives.
							et.putString(mAppId + "Bound", mCasToken);
							et.commit();

							// Static flag shared through NotificationConstants. It is set false on
							// an error reply and true on a result reply.
							NotificationConstants.isBound = true;
							// 绑定结果发送
							Intent intent = new Intent(mAppId.replaceAll("-",
									"")
									+ "."
									+ "com.cyvofen.bind.result");
							getApplicationContext().sendBroadcast(intent);

						}
					}

				}
			};

			try {
				// The listener is added before the packet is sent, so a fast reply cannot arrive
				// before anything is listening for it.
				connection.addPacketListener(myListener, filter);
				userBinderIQ.setType(IQ.Type.SET);
				connection.sendPacket(userBinderIQ);
			} catch (Exception e) {
				result = false;
				Log.e("CloudPushService", "bindUser \u5931\u8d25", e);
			}

			if (result) {
				return 0;
			} else {
				return 1;
			}
		}

		/**
		 * 解绑用户
		 */
		public int unBindUser(String appId) throws RemoteException {
			Log.d("CloudPushService", "unBindUser... ");
			lastActive = System.currentTimeMillis();
			mAppId = appId;
			boolean result = true;

			UserUnBinderIQ userUnBinderIQ = new UserUnBinderIQ();
			userUnBinderIQ.setAppId(mAppId);

			PacketFilter filter = new AndFilter(new PacketIDFilter(
					userUnBinderIQ.getPacketID()), new PacketTypeFilter(IQ.class));
			PacketListener myListener = new PacketListener() {
				public void processPacket(Packet packet) {

					if (packet instanceof IQ) {
						IQ result = (IQ) packet;

						if (result.getType() == IQ.Type.ERROR) {
							// error
							if (result.getError().toString().contains("406")) {
							} else if (result.getError().toString()
									.contains("500")) {
							}
							// Example: app id "ab-cd" gives the action
							// "abcd.com.cyvofen.unbind.error".
							Intent intent = new Intent(mAppId.replaceAll("-", "")
									+ "."
									+ "com.cyvofen.unbind.error");
							getApplicationContext().sendBroadcast(intent);
						} else if (result.getType() == IQ.Type.RESULT) {

							SharedPreferences.Editor et = pref.edit();

							// Removes the token that bindUser stored for this app, so the
							// preferences no longer show it as bound.
							et.remove(mAppId + "Bound");
							et.commit();

							// 解绑结果发送
							Intent intent = new Intent(mAppId.replaceAll("-", "")
									+ "."
									+ "com.cyvofen.unbind.result");
							getApplicationContext().sendBroadcast(intent);
						}
					}
				}
			};

			userUnBinderIQ.setType(IQ.Type.SET);

			try {
				// As in bindUser, the id-filtered listener is registered before the request is
				// sent.
				connection.addPacketListener(myListener, filter);
				connection.sendPacket(userUnBinderIQ);

			} catch (Exception ise) {
				result = false;
				Log.e("CloudPushService", "unBindUser \u5931\u8d25", ise);
			}

			if (result) {
				return 0;
			} else {
				return 1;
			}
		}

		/**
		 * 登录<br>
		 * 1、登录<br>
		 * 2、注册通知消息接收监听
		 * 
		 * @throws RemoteException
		 */
		public int login(String account, String password,
				String resource) throws RemoteException {

			Log.d("CloudPushService", "login... ");

			// Stays 1 when there is no connection or the account is empty. It becomes 0 only after
			// login succeeds and the listener is added.
			int _i = 1;
			if (isConnected()) {
				try {
					if (StringUtil.isEmpty(account)) {
						Log.d("CloudPushService",
								"username is null .");
					} else {
						connection.login(account, password, resource);
						// Matches by packet class. This relies on the NotificationIQProvider
						// registered in connect to turn notification IQs into NotificationIQ
						// objects.
						PacketFilter filter = new PacketTypeFilter(
								NotificationIQ.class);
						PacketListener myListener = new PacketListener() {
							public void processPacket(Packet packet) {
								if (packet instanceof NotificationIQ) {
									NotificationIQ notificationIQ = (NotificationIQ) packet;
									// Only IQs whose child XML carries the notification namespace
									// are handled.
									if (notificationIQ.getChildElementXML().contains(
											"xkcpns:iq:notification")) {
										final String id = notificationIQ.getId();
										final String no = notificationIQ.getNo();
										final String phrcode = notificationIQ
												.getPhrCode();
										final String appId = notificationIQ.getAppId();
										final String summary = notificationIQ
												.getSummary();
										final String body = notificationIQ.getBody();
										final String timestamp = notificationIQ
												.getTimestamp();

										// Example: app id "x-y" gives the action
										// "xy.XKCPSReceiver". setPackage limits delivery to
										// receivers in this app's own package.
										Intent _intent = new Intent(appId.replaceAll(
												"-", "")
												+ ".XKCPSReceiver");

										_intent.setPackage(getPackageName());

										_intent.putExtra("NOTIFICATION_ID", id);

										_intent.putExtra("NOTIFICATION_NO", no);

										_intent.putExtra("NOTIFICATION_PHRCODE",
												phrcode);

										_intent.putExtra("NOTIFICATION_SUMMARY",
												summary);

										_intent.putExtra("NOTIFICATION_APPID",
												appId);

										_intent.putExtra("NOTIFICATION_BODY",
												body);

										_intent.putExtra("NOTIFICATION_TIMESTAMP",
												timestamp);

										// 同一消息只广播一次
										if (id != null && !id.equals(msgid)) {
											msgid = id;
											sendBroadcast(_intent);
										}

										try {
											// The receipt is sent even for a repeated id, so the
											// server still gets an acknowledgement for it.
											receipt(appId, id);
										} catch (RemoteException e) {
											e.printStackTrace();
										}

									}
								}
							}
						};

						connection.addPacketListener(myListener, filter);
						// 登录成功
						_i = 0;
					}
				} catch (final XMPPException e) {
					Log.e("CloudPushService", "login \u5f02\u5e38", e);

					/*
					 * 用户名或密码无效时，异常信息中包含"401"
					 */
					final String INVALID_CREDENTIALS_ERROR_CODE = "401";

					// Any XMPPException whose message contains "401" returns 401. Other login
					// failures keep the value 1.
					String errorMessage = e.getMessage();
					if (errorMessage != null
							&& errorMessage
									.contains(INVALID_CREDENTIALS_ERROR_CODE)) {
						_i = 401;
					}

				}
			}
			return _i;
		}

		/**
		 * 注册
		 * 
		 * @throws RemoteException
		 */
		public void register() throws RemoteException {

		}

		/**
		 * 连接状态
		 * 
		 * @throws RemoteException
		 */
		public boolean isConnected() throws RemoteException {
			return connection != null && connection.isConnected();
		}

		/**
		 * 认证状态
		 * 
		 * @throws RemoteException
		 */
		public boolean isAuthenticated() throws RemoteException {
			return this.isConnected() && connection.isAuthenticated();
		}

		public synchronized void sendHeartbeat() throws RemoteException {
			// lastActive is refreshed by receipt, bindUser, unBindUser and a sent keepalive, but
			// not by connect or login. Recent traffic therefore skips the heartbeat until
			// HEARTBEAT_INTERVAL milliseconds have passed.
			final boolean isNeedKeepAlive = (System.currentTimeMillis()
					- lastActive >= NotificationConstants.HEARTBEAT_INTERVAL);
			if (isNeedKeepAlive) {
				try {
					if (isConnected()) {
						Message keepAlive = new Message();
						// The keepalive is a message whose body is a single space. Only a
						// successful send moves lastActive forward.
						keepAlive.setBody(" ");
						connection.sendPacket(keepAlive);
						lastActive = System.currentTimeMillis();
					}
				} catch (Exception e) {
					Log.e("CloudPushService", "sendMessage Exception", e);
					// If the send fails, disconnect acts only if the connection still reports
					// connected. In that case connection is cleared and the next connect builds a
					// new one.
					this.disconnect();
				}
			}
		}

		/**
		 * 连接监听
		 * 
		 */
		public class PersistentConnectionListener implements ConnectionListener {

			public void connectionClosed() {
				System.out.println("connectionClosed()");
			}

			/**
			 * Disconnects but leaves the connection field set, so a later connect() reuses the
			 * same XMPPConnection object.
			 */
			public void connectionClosedOnError(Exception e) {
				System.out.println("connectionClosedOnError()");
				if (null != connection) {
					connection.disconnect();
				}
			}

			public void reconnectingIn(int timeout) {
			}

			public void reconnectionFailed(Exception e) {
			}

			public void reconnectionSuccessful() {
			}

		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every client gets the same binder instance, so they all share one connection and its
		// state.
		return cloudPushImpl;
	}
}
