/*
 * Builds and runs HTTP requests described by a RequestHolder. makeHttpRequest picks a base address
 * (explicit domain, QR server or main server, the servers chosen by a static index unless an
 * override is set), appends the service segment and both mapping paths, and adds query parameters
 * for GET and DELETE. doRequest then attaches cookies and a User-Agent, sends a form or JSON body
 * for POST and PUT, rejects any code but 200, and checks the response's authentication data
 * through AuthenticationHeaderProcesser before returning the body. Server selection and the
 * connection factory are static, so they affect every instance.
 */
package cyvofen.service.common.rest;

import android.annotation.TargetApi;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.auth.AuthenticationException;

import cyvofen.frame.Log;
import cyvofen.service.common.Authentication.AuthenticationHeaderProcesser;
import cyvofen.service.common.Authentication.ResDigestAuthentication;
import cyvofen.service.common.Memory;
import cyvofen.service.common.rest.annotation.RequestMethod;

/**
 * REST 请求帮助类
 */

@TargetApi(9)
public class XKBaseRestSupport {
	private static final String TAG = "XK-BASE-REST-SUPPORT";

	public static final String COOKIES_HEADER = "Cookie";

	// REST服务阶段地址
	private static int SERVER_ADDRESS_INDEX = 0;
	
	public static final String REQ_DIGEST_AUTHENTICATION = "reqDigestAuthentication";

	public static final String RES_DIGEST_AUTHENTICATION = "resDigestAuthentication";

	public static final String SET_COOKIES_HEADER = "Set-Cookie";

	/**
	 * 服务器地址
	 */
	public static int getServerAddressIndex() {
		return SERVER_ADDRESS_INDEX;
	}

	/**
	 * The index is static, so changing it redirects every later request in the process, but only
	 * while no server address override is set.
	 */
	public static void setServerAddressIndex(int serverAddressIndex) {
		SERVER_ADDRESS_INDEX = serverAddressIndex;
	}

	// The address set by AppConfig.readConfig (server.address in config.properties); when set,
	// getServer returns it instead of the address the index selects.
	private static String SERVER_ADDRESS;

	public static void setServerAddress(String serverAddress) {
		SERVER_ADDRESS = serverAddress;
	}

	/**
	 * The override wins over the index; an index with no case, such as 7, falls to the default,
	 * which matches case 0.
	 */
	public static String getServer() {
		if (SERVER_ADDRESS != null) {
			return SERVER_ADDRESS;
		}
		String server = "";
		switch (SERVER_ADDRESS_INDEX) {
		case 0:
			server = "http://api.healthapp.example";
			break;
		case 1:
			server = "http://dl-api.healthapp.example";
			break;
		case 2:
			server = "http://test-api.healthapp.example";
			break;
		case 3:
			server = "https://10.32.144.112:6443";
			break;
		case 4:
			server = "http://10.32.144.120:7002";
			break;
		case 5:
			server = "http://10.10.18.200:9085";
			break;
		case 6:
			server = "http://10.10.18.200:9084";
			break;
		case 18:
			server = "http://10.10.15.207:8080";
			break;
		case 61:
			server = "http://192.168.199.112:8080";
			break;
		case 71:
			server = "http://10.11.1.208:8080";
			break;
		case 81:
			server = "http://10.32.170.58:8080";
			break;
		case 91:
			server = "http://10.32.170.54:8080";
			break;
		case 101:
			server = "http://10.32.170.56:8080";
			break;
		case 1101:
			server = "http://10.32.170.73:8080";
			break;
		default:
			server = "http://api.healthapp.example";
		}
		return server;
	}

	/**
	 * Uses the same index against a separate table of QR servers, again with a default that
	 * matches case 0.
	 */
	public static String getQRCodeServer() {
		// The QR code server follows the address set by AppConfig too.
		if (SERVER_ADDRESS != null) {
			return SERVER_ADDRESS;
		}
		String server = "";
		switch (SERVER_ADDRESS_INDEX) {
		case 0:
			server = "http://scan.healthapp.example";
			break;
		case 1:
			server = "http://10.32.144.112:9085";
			break;
		case 2:
			server = "http://dl-scan.healthapp.example";
			break;
		case 3:
			server = "http://10.32.144.112:9085";
			break;
		case 4:
			server = "http://10.32.144.112:9085";
			break;
		case 5:
			server = "http://10.32.144.112:9085";
			break;
		case 6:
			server = "http://10.32.144.112:9085";
			break;
		case 18:
			server = "http://10.32.144.112:9085";
			break;
		case 61:
			server = "http://10.32.144.112:9085";
			break;
		case 71:
			server = "http://10.32.144.112:9085";
			break;
		case 81:
			server = "http://10.32.144.112:9085";
			break;
		case 91:
			server = "http://10.32.144.112:9085";
			break;
		case 101:
			server = "http://10.32.144.112:9085";
			break;
		case 1101:
			server = "http://10.32.144.112:9085";
			break;
		default:
			server = "http://scan.healthapp.example";
		}
		return server;
	}

	/**
	 * Connect timeout applied to every request in doRequest.
	 */
	private static final int DEFAULT_TIMEOUT = 8000;

	private HttpRequest httpRequest;

	/**
	 * Path segment used when the mapping gives no serviceName.
	 */
	private String serviceName = "hsplatform";

	private static long UI_THREAD_ID = 0;

	public class HttpResponse {

		public String responseBody;

		public int code;
	}

	/**
	 * Delegates to a static setter on HttpRequest, so the factory applies to all requests created
	 * afterwards, not just this instance's.
	 */
	public void setConnectionFactory(HttpRequest.ConnectionFactory connectionFactory) {
		HttpRequest.setConnectionFactory(connectionFactory);
	}

	// 拼接url
	public HttpRequest makeHttpRequest(RestRequestHandler.RequestHolder holder) {
		// The URL is base + service segment + _url_1 + _url_2; e.g. serviceName "user", _url_1
		// "/account", _url_2 "/get" gives <server>/user/account/get, and an empty serviceName
		// gives <server>/hsplatform/account/get. holder.method must be set, since its name becomes
		// the HTTP verb.
		String requestMethod = holder.method.name();
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(holder.domain)) {
			sb.append(holder.domain);
		} else {
			if (holder.domainType == null) {
				sb.append(getServer());
			} else {
				switch (holder.domainType) {
					case QRCODE:
						sb.append(getQRCodeServer());
						break;
						
					default:
						sb.append(getServer());
						break;
				}
			}
		}
		if (!TextUtils.isEmpty(holder.serviceName)) {
			sb.append(holder.serviceName.startsWith("/") ? holder.serviceName : ("/" + holder.serviceName));
		} else {
			sb.append("/");
			sb.append(serviceName);
		}
		sb.append(holder._url_1);
		sb.append(holder._url_2);
		// For GET and DELETE the params map is appended as a query string and the whole URL is
		// then passed through HttpRequest.encode.
		if ((holder.method.equals(RequestMethod.GET)) ||
			(holder.method.equals(RequestMethod.DELETE))) {
			String finalUrl = HttpRequest.append(sb, holder.params);
			sb = new StringBuilder();
			sb.append(HttpRequest.encode(finalUrl));
		}
		// The new request also replaces the one kept in the httpRequest field.
		return httpRequest = new HttpRequest(sb, requestMethod);
	}

	// 执行请求并返回响应内容
	public HttpResponse doRequest(HttpRequest request, RestRequestHandler.RequestHolder holder)
			throws AuthenticationException {
		// Cookies are managed against getServer() even when the URL used a QR server or an
		// explicit domain; a malformed server address is only logged and a null URL is passed on.
		URL domain = null;
		try {
			domain = new URL(getServer());
		} catch (MalformedURLException e) {
			Log.w(TAG, "服务器地址格式异常:" + getServer(), e);
		}
		HttpResponse httpResponse = new HttpResponse();
		request.connectTimeout(DEFAULT_TIMEOUT);
		AuthenticationHeaderProcesser config = AuthenticationHeaderProcesser
				.doCookieManage(domain);
		// Sends every cookie in the shared cookie store, joined with semicolons.
		request.header(COOKIES_HEADER,
				TextUtils.join(";", AuthenticationHeaderProcesser.cookieManager
						.getCookieStore().getCookies()));
		Memory memory = new Memory("thrift");
		request.header("User-Agent",
				"appid=xk-hsp-m-patient,version="+memory.getAppVersion());
		// POST and PUT send the form params for url-encoded consume types and requestBody for
		// JSON; any other consume type sends no body.
		if ((holder.method.equals(RequestMethod.POST))
				|| (holder.method.equals(RequestMethod.PUT))) {
			if (holder.consume.startsWith("application/x-www-form-urlencoded")) {
				request.form(holder.params);
			} else if (holder.consume.startsWith("application/json")) {
				request.contentType(holder.consume).send(holder.requestBody);
			}
			httpResponse.code = request.code();
		} else {
			request.contentType(holder.consume);
			httpResponse.code = request.code();
		}
		Log.i(TAG, "rest request info [" + request.toString() + "]");
		// Any code other than 200 becomes a RuntimeException, which RestRequestHandler reports
		// through the listener's onRequestException rather than treating as an authentication
		// failure.
		if (httpResponse.code != 200) {
			throw new RuntimeException("服务端返回码异常，CODE="+httpResponse.code);
		}
		ResDigestAuthentication resAuthBean = null;
		resAuthBean = AuthenticationHeaderProcesser
				.parseResponseHeaderForCookie(request, domain, config);
		// With no authentication data in the response the body is returned as is; a failed status
		// raises AuthenticationException, which drives RestRequestHandler's re-login and retry,
		// and a successful one updates the stored token before the body is read.
		if (resAuthBean == null) {
			httpResponse.responseBody = request.body();
		} else if (!ResDigestAuthentication.success(resAuthBean)) {
			throw new AuthenticationException("服务端鉴权异常，返回状态码为："
					+ resAuthBean.statusCode);
		} else {
			config.updateToken(resAuthBean);
			httpResponse.responseBody = request.body();
		}
		return httpResponse;
	}

}
