/*
 * Declares the push service's calls and a Binder Stub that an implementation extends. The Stub's
 * constructor registers the object under DESCRIPTOR, so asInterface on that binder returns the
 * very same object. A binder from another process has no local interface and is rejected rather
 * than wrapped.
 */
package cyvofen.cpsc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 推送服务接口 (XmppManagerService 实现)：连接、登录、绑定/解绑用户、回执、心跳。
 * 服务与调用方在同一进程，asInterface 直接取回本地实现。
 */
public interface ICloudPushService extends IInterface {

	int connect(String host, int port) throws RemoteException;

	void disconnect() throws RemoteException;

	int receipt(String appId, String msgid) throws RemoteException;

	int bindUser(String appId, String casToken) throws RemoteException;

	int unBindUser(String appId) throws RemoteException;

	int login(String account, String password, String resource) throws RemoteException;

	void register() throws RemoteException;

	boolean isConnected() throws RemoteException;

	boolean isAuthenticated() throws RemoteException;

	void sendHeartbeat() throws RemoteException;

	abstract class Stub extends Binder implements ICloudPushService {
		private static final String DESCRIPTOR = "cyvofen.cpsc.aidl.ICloudPushService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. A binder whose queryLocalInterface finds no ICloudPushService
		 * under DESCRIPTOR throws IllegalArgumentException instead of producing a proxy.
		 */
		public static ICloudPushService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ICloudPushService) {
				return (ICloudPushService) local;
			}
			throw new IllegalArgumentException("ICloudPushService is served in this process only");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
