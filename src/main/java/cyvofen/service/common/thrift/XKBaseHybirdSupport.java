/*
 * Hybrid web app counterpart of the CMS helper. A static index or an override address picks the
 * base URL, getResourceURL joins a path onto it, and the constants are page paths meant for that
 * join. Unlike the CMS helper, getServer is public.
 */
package cyvofen.service.common.thrift;

import android.text.TextUtils;

/**
 * 混合应用系统 远程接口协议帮助
 * 
 */
public abstract class XKBaseHybirdSupport {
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
		XKBaseHybirdSupport.SERVER_ADDRESS_INDEX = serverAddressIndex;
	}

	// The address set by AppConfig.readConfig (server.address in config.properties); when set,
	// getServer returns it instead of the address the index selects.
	private static String SERVER_ADDRESS;

	public static void setServerAddress(String serverAddress) {
		SERVER_ADDRESS = serverAddress;
	}

	// 获取混合应用服务 （修改时要本类的getResourceURL 参数的URI与实际页面相对路径一致 根据地址索引获取服务
	public static String getServer() {
		if (SERVER_ADDRESS != null) {
			return SERVER_ADDRESS;
		}
		// Index 2 selects its own host, several multi-digit indexes each select a separate
		// internal host, and any other index, including the initial 0, falls through to the
		// default host.
		switch (SERVER_ADDRESS_INDEX) {
		case 1:
			return "http://dlhybrid.example";
		case 2:
			return "http://thybrid2.example";
		case 3:
			return "https://10.32.144.112:6444";
		case 71:
			return "http://10.11.1.208:9090";
		case 81:
			return "http://10.32.170.58:9090";
		case 91:
			return "http://10.32.170.54:9090";
		case 101:
			return "http://10.32.170.56:9090";
		case 1101:
			return "http://10.32.170.73:9090";
		default:
			return "http://hybrid.example";
		}
	}

	public static String getResourceURL(String uri) {

		StringBuilder sb = new StringBuilder();
		// Example: "patient/about/intro" becomes the server followed by /patient/about/intro,
		// while a path already starting with / is appended unchanged.
		if (!uri.startsWith("/")) {
			sb.append("/");
			sb.append(uri);
		} else {
			sb.append(uri);
		}
		// Every switch branch returns a non-empty literal, so only an override address set to an
		// empty string reaches this exception.
		if (TextUtils.isEmpty(getServer())) {
			throw new RuntimeException("混合应用域名为空。" + "SERVER_ADDRESS_INDEX = " + SERVER_ADDRESS_INDEX);
		}

		return getServer() + sb.toString();
	}

	// 支付详情
	public static final String PHIS_PRECRIPTION_DETIAL = "/patient/prescription/medicationDetail";

	// 支付结果
	public static final String PAY_RESULT = "/patient/orderPay/payOnlineCallBack?resultCode="; // 网页支付
	public static final String PAY_SUCCESSED = "/patient/drugOrder/payOnlineSuccess"; // 支付成功
	public static final String PAY_FAILED = "/patient/drugOrder/payOnlineFail"; // 支付失败

	// 相关协议
	public static final String CLAUSE_INTRO = "/patient/about/clauseIntro"; // 视频问诊说明及相关协议说明
	public static final String INTRO = "/patient/about/intro"; // 相关说明
	public static final String DOCTOR_DETIAL = "/patient/familyDoctor"; // 家庭医生

	// 检查
	public static final String EMR_INSPECTION = "/patient/emrInspection/detail"; // （处理页面生成规则，以?开头）

	// 病例
	public static final String EMR_CASE_HISTORY = "/patient/emrCasehistory/detail"; // （处理页面生成规则，以?开头）

	// 复查报告
	public static final String FOLLOW_VISIT_REPORT_LIST = "/patient/followUp/reportDetail";
	public static final String FOLLOW_VISIT_REPORT_CHAT = "/patient/followUp/reportIndex"; // （处理页面生成规则，以?开头）
	/**
	 * Ends in a query parameter, so the caller appends the doctor code directly after it;
	 * PAY_RESULT works the same way with the result code.
	 */
	public static final String DOCTOR_ROOM = "/patient/familyDoctor/index.html?doctorCode="; // （处理页面生成规则，以?开头）;
	public static final String THIN_INTRO = "/patient/seniorService/thinIntro";

	// 慢病管理
	public static final String HEALTH_MANAGE = "/patient/seniorService/healthManage"; // 健康管理

	// 专病管理
	public static final String SECOND_TREATMENT = "/patient/seniorService/secondTreatment"; // 二次诊疗

	// 智能设备
	public static final String INTELLIGENCE_DEVICE = "/patient/seniorService/intelligenceDevice";

	// 远程会诊
	public static final String REMOTE_CONSULTATION = "/patient/seniorService/remoteConsultation";

	// 实体管家
	public static final String PHYSICAL_HOUSEKEEPER = "/patient/seniorService/physicalHousekeeper";
	
	//居家养老
	public static final String HOME_CORE = "/patient/seniorService/homeCare";	

	/**
	 * Every path constant here starts with /patient and so passes this prefix check; a URI that
	 * only shares the prefix, such as /patientX, passes too.
	 */
	public static boolean canHandle(String uri) {
		if (uri.startsWith("/patient")) {
			return true;
		}
		return false;
	}

}
