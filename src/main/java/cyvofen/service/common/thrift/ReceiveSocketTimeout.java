/*
 * Per-thread timeout flag: each thread starts with false, and set and get touch only the calling
 * thread's value.
 */
package cyvofen.service.common.thrift;

/**
 * 远程服务接收数据超时标志
 */
public class ReceiveSocketTimeout {

	private static final ThreadLocal<Boolean> instance = new ThreadLocal<Boolean>() {

		@Override
		protected Boolean initialValue() {
			return false;
		}
	};

	public static void set(boolean value) {
		instance.set(value);
	}

	public static boolean get() {
		return instance.get();
	}

}
