/*
 * Resolves the CMS base URL from process-wide static state and builds page URLs on it. getServer
 * prefers an address set through setServerAddress and otherwise maps the selected index to a host.
 * getResourceURL appends a slash-normalized path to that host, and canHandle tells whether a path
 * belongs to this system.
 */
package cyvofen.service.common.thrift;

import android.text.TextUtils;

/**
 * CMS系统 远程接口协议帮助
 * 
 */
public abstract class XKBaseCMSSupport {
	private static final int DEFAULT_TIMEOUT = 12000;
	private static int SERVER_ADDRESS_INDEX = 0;

	/**
	 * 获取当前服务索引
	 * 
	 * @return
	 */
	public static int getServerAddressIndex() {
		return SERVER_ADDRESS_INDEX;
	}

	/**
	 * 设置服务索引
	 * 
	 * @param serverAddressIndex
	 */
	public static void setServerAddressIndex(int serverAddressIndex) {
		XKBaseCMSSupport.SERVER_ADDRESS_INDEX = serverAddressIndex;
	}

	// The address set by AppConfig.readConfig (server.address in config.properties); when set,
	// getServer returns it instead of the address the index selects.
	private static String SERVER_ADDRESS;

	public static void setServerAddress(String serverAddress) {
		SERVER_ADDRESS = serverAddress;
	}

	// 获取CMS服务 （修改时要本类的getResourceURL 参数的URI与实际页面相对路径一致 根据地址索引获取服务
	protected static String getServer() {
		if (SERVER_ADDRESS != null) {
			return SERVER_ADDRESS;
		}
		// Indexes 3 and 6 share one host; any index without a case, including the initial 0, gets
		// the default host.
		switch (SERVER_ADDRESS_INDEX) {
		case 1:
			return "http://dltopic.example";
		case 3:
		case 6:
			return "http://10.32.144.112:7008";
		default:
			return "http://topic.example";
		}
	}

	public static String getResourceURL(String uri) {

		StringBuilder sb = new StringBuilder();
		// Example: "kbfybj/index.jhtml" and "/kbfybj/index.jhtml" both yield the server followed
		// by /kbfybj/index.jhtml.
		if (!uri.startsWith("/")) {
			sb.append("/");
			sb.append(uri);
		} else {
			sb.append(uri);
		}
		if (TextUtils.isEmpty(getServer())) {
			throw new RuntimeException("CMS系统域名为空：" + "SERVER_ADDRESS_INDEX = " + SERVER_ADDRESS_INDEX);
		}

		return getServer() + sb.toString();
	}

	/**
	 * CMS系统页面路径
	 */
	public static final String KNOWS_LIBRARY = "/kbfybj/index.jhtml";

	public static boolean canHandle(String uri) {
		if (uri.startsWith("/kbfybj")) {
			return true;
		}
		return false;
	}

}
