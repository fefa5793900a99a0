/*
 * Acts as a dynamic-proxy handler that turns methods annotated with RequestMapping into HTTP calls
 * and forwards every other method to receiver. A call goes from invoke to invokeForRequestMapping,
 * which takes a RequestHolder built from the annotations (cached per Method, refilled per call),
 * lets XKBaseRestSupport build and send the request unless the listener takes it over, then
 * deserializes the body with Jackson. An AuthenticationException for a normally logged-in account
 * starts re-login on the app executor, parks the caller on this handler's monitor until a login
 * callback wakes it, then retries once.
 */
package cyvofen.service.common.rest;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.auth.AuthenticationException;

import cyvofen.frame.ActivityManager;
import cyvofen.frame.Log;
import cyvofen.frame.ObjectMapperFactory;
import cyvofen.frame.XKBaseActivity;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.account.persistence.sqlite.XKAccountSQLite;
import cyvofen.service.common.Authentication.AuthenticationExceptionProcesserIface;
import cyvofen.service.common.Authentication.LoginFinishListener;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;

/**
 * 注解请求处理类
 */

public class RestRequestHandler implements InvocationHandler,
		LoginFinishListener {

	/**
	 * Static, so one annotated request runs at a time across every handler instance in the
	 * process; it stays held while a thread waits for re-login.
	 */
	private static ReentrantLock lock = new ReentrantLock();

	public static final String DATE_FORMAT_ST = "yyyy-MM-dd HH:mm:ss";

	private RestRequestListener listener;

	/**
	 * Set by the login callbacks and read by reExecuteRequest after the wait; starts true and only
	 * onLoginSuccessed sets it back to true.
	 */
	private boolean reLoginSuccess = true;

	/**
	 * Number of extra attempts the four-argument invoke makes after the first IllegalAccessError.
	 */
	private static final int retryCount = 3;

	private String TAG = "RestRequestHandler";

	private Object receiver;

	private AuthenticationExceptionProcesserIface mAuthenticationExceptionProcesser;

	private XKAccountSQLite accountSQLite = new XKAccountSQLite();

	public RestRequestHandler(Object receiver,
			AuthenticationExceptionProcesserIface mAuthenticationExceptionProcesser) {
		this.receiver = receiver;
		this.mAuthenticationExceptionProcesser = mAuthenticationExceptionProcesser;
	}

	public void setRequestListener(RestRequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Only IllegalAccessError from setAccessible or the annotation lookup is retried; exceptions
	 * from the request path or the forwarded receiver call propagate unchanged.
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		try {
			// 设置成可以访问，如果为private
			method.setAccessible(true);
			Annotation annotation = method
					.getAnnotation(RequestMapping.class);
			if (null != annotation) {
				return invokeForRequestMapping(method, args);
			}
		} catch (IllegalAccessError e) {
			// 重试一次，解决设置accessible异常
			Log.e(TAG, "IllegalAccessError retry 1 time");
			Thread.sleep(500);
			// Hands over to the counting overload; with retryCount 3 the method is tried up to
			// four times in all, about 500 ms apart.
			return this.invoke(proxy, method, args, retryCount);
		}
		return method.invoke(receiver, args);
	}

	/**
	 * 设置accessible出现异常，重试
	 * 
	 * @param proxy
	 * @param method
	 * @param args
	 * @return
	 * @throws Throwable
	 */
	public Object invoke(Object proxy, Method method, Object[] args, int count)
			throws Throwable {
		// 当前重试次数
		count--;
		try {
			// 设置成可以访问，如果为private
			method.setAccessible(true);
			Annotation annotation = method
					.getAnnotation(RequestMapping.class);
			if (null != annotation) {
				return invokeForRequestMapping(method, args);
			}
		} catch (IllegalAccessError e) {
			// Trace with retryCount 3: the overload enters with 3 and decrements to 2, 1 and 0 on
			// successive failures, logging retries 2 and 3; a failure at 0 returns null instead of
			// throwing.
			if (count == 0) {
				return null;
			}
			Log.e(TAG, "IllegalAccessError retry " + (retryCount - count + 1)
					+ " time");
			Thread.sleep(500);
			return this.invoke(proxy, method, args, count);
		}
		return method.invoke(receiver, args);
	}

	/**
	 * 处理RequestMapping注解的方法请求
	 * 
	 * @param method
	 * @param args
	 * @return
	 * @throws IllegalAccessException
	 * @throws IOException
	 */
	synchronized private Object invokeForRequestMapping(Method method,
			Object[] args) throws IllegalAccessException, IOException {
		// Both this monitor and the static lock are held for the whole request, including any
		// re-login wait in onRequestException; since the holder is shared per Method, this keeps
		// one call's parameters from mixing with another's.
		lock.lock();
		RequestHolder holder;
		String responseBody;
		try {
			// Registers this handler to be woken by the login callbacks before any request can hit
			// an authentication failure.
			if (null != mAuthenticationExceptionProcesser) {
				mAuthenticationExceptionProcesser
						.setLoginFinishListener(RestRequestHandler.this);
			}
			holder = getRequestHolder(method, args);
			HttpRequest request = null;
			try {
				// The connection factory is static on HttpRequest, so it is set on every call, to
				// the listener's factory or else DEFAULT, so an earlier call's factory never
				// carries over.
				HttpRequest.ConnectionFactory factory = getConnectionFactory(holder);
				if (factory != null) {

					support.setConnectionFactory(factory);
				} else {
					support.setConnectionFactory(HttpRequest.ConnectionFactory.DEFAULT);
				}
				request = support.makeHttpRequest(holder);

				// A listener returning true from onRequestBefore takes over: onDoRequest supplies
				// the body and support makes no network call.
				if (!onRequestBefore(request, holder)) {
					XKBaseRestSupport.HttpResponse response = support.doRequest(request, holder);
					responseBody = response.responseBody;
				} else {
					responseBody = onDoRequest(request, holder);
				}
				onRequestEnd(request, holder );

			} catch (Exception ex) {
				// Any failure here, including non-200 codes and AuthenticationException from
				// doRequest, goes to onRequestException; request is still null if makeHttpRequest
				// itself threw.
				responseBody = onRequestException(request, holder, ex);
			}
		} finally {
			lock.unlock();
		}
		// Void methods still run the request but skip parsing, so their response body is dropped.
		if (method.getReturnType().getName().equals("void")) {
			return null;
		}
		return parserResponseBody(method, holder, responseBody);
	}

	private String onDoRequest(HttpRequest request, RequestHolder holder) {
		return listener != null ? listener.onDoRequest(holder.maskid, request)
				: null;
	}

	/**
	 * Runs while the caller holds both the monitor and the static lock; wait() releases only this
	 * monitor, which lets onLoginSuccessed or onLoginFailure enter and call notifyAll.
	 */
	private synchronized String onRequestException(HttpRequest request,
			final RequestHolder holder, Exception ex) {
		Log.e("RequestHandler", "请求：" + request + ",\tmaskid:"
				+ holder.maskid + ",\t发生异常。", ex);

		// 捕捉授权异常，然后进行重新授权
		if (ex instanceof AuthenticationException
				&& null != mAuthenticationExceptionProcesser && isLoginUser()) {
			XKBaseApplication.getInstance().getExecutorService().execute(new Runnable() {
				@Override
				public void run() {
					mAuthenticationExceptionProcesser
							.onAuthenticationExceptionException();
				}
			});
			try {
				// Returns when a login callback calls notifyAll; an interrupt is only logged, and
				// either way reExecuteRequest then decides from reLoginSuccess.
				this.wait();
			} catch (InterruptedException e1) {
				Log.d(TAG, "线程被唤醒重新执行请求");
			}
			return reExecuteRequest(request, holder);
		}

		if (listener != null) {
			listener.onRequestException(holder.maskid, request, ex);
		}
		return null;
	}

	/**
	 * Looks only at the first account row; a null or empty list counts as not logged in.
	 */
	private boolean isLoginUser() {
		List<XKAccountObject> accountList = accountSQLite.getAccountList();
		if (accountList == null || accountList.size() == 0) {
			return false;
		}
		return accountList.get(0).openIdType.equals(XKAccountType.NORMAL);
	}

	/**
	 * 重新执行请求
	 * 
	 * @param request
	 * @param holder
	 */
	private String reExecuteRequest(HttpRequest request, RequestHolder holder) {
		String responseBody = null;
		// 如果重新登录失败，直接返回空
		if (!reLoginSuccess) {
			return responseBody;
		}
		// 重新认证成功之后，依然是请求异常的话，需要走异常流程
		request = support.makeHttpRequest(holder);
		// A fresh HttpRequest is built from the holder instead of reusing the failed one, and the
		// listener takeover rule applies as on the first try.
		if (!onRequestBefore(request, holder)) {
			try {
				XKBaseRestSupport.HttpResponse response = support.doRequest(request, holder);
				responseBody = response.responseBody;
			} catch (AuthenticationException e) {
				Log.w(TAG, "再次请求鉴权仍然不能通过", e);
				onLoginFailure();
				return null;
			}
		} else {
			responseBody = onDoRequest(request, holder);
		}
		onRequestEnd(request,holder);
		return responseBody;
	}

	private void onRequestEnd(HttpRequest request, RequestHolder holder) {
		if (listener != null) {
			listener.onRequestEnd(holder.maskid,
					request);
		}
	}

	/**
	 * With no listener the request always goes through support.
	 */
	private boolean onRequestBefore(HttpRequest request, RequestHolder holder) {
		return listener != null ? listener
				.onRequestBefore(holder.maskid, request) : false;
	}

	private HttpRequest.ConnectionFactory getConnectionFactory(RequestHolder holder) {
		return (listener != null ? listener.getConnectionFactory() : null);
	}

	/**
	 * Annotations are parsed once per Method; the cached holder is then refilled with this call's
	 * arguments, so its params and requestBody describe only the latest call.
	 */
	private RequestHolder getRequestHolder(Method method, Object[] args)
			throws JsonProcessingException, IllegalAccessException {
		RequestHolder holder = cacheMap.get(method);
		if (null == holder) {
			holder = generateRequestBean(method);
			cacheMap.put(method, holder);
		}
		generateRequestParames(method, args, holder);
		return holder;
	}

	/**
	 * 将请求参数对象转化为HashMap
	 * 
	 * @param method
	 * @param args
	 * @throws JsonProcessingException
	 * @throws IllegalAccessException
	 */
	private void generateRequestParames(Method method, Object[] args,
			RequestHolder holder) throws IllegalAccessException,
			JsonProcessingException {
		// In key mode each non-null argument is stored under the paramKeys entry at the same
		// position, e.g. keys {id, name} with args {5, null} give {id=5}; paramKeys needs at least
		// as many entries as there are arguments.
		holder.paramType = method.getParameterTypes();
		Map<String, String> paramersMap = new HashMap<String, String>();

		if (!holder.requestBodyFlag) {
			for (int i = 0; args != null && i < args.length; i++) {
				if (args[i] == null) {
					continue;
				}
				paramersMap.put(holder.paramKeys[i], args[i].toString());
			}
			holder.params = paramersMap;
		} else {
			// In body mode only args[0] is used: GET and DELETE flatten it into query parameters,
			// while other methods serialize it to JSON into requestBody with the date-format
			// mapper.
			if (holder.method.equals(RequestMethod.GET)
					|| holder.method.equals(RequestMethod.DELETE)) {
				holder.params = convertFromBeanToMap(args[0]);
			} else {
				ObjectMapper mapper = ObjectMapperFactory.getDateFormatMapper();
				holder.requestBody = mapper.writeValueAsString(args[0]);
			}
		}
	}

	/**
	 * 将Bean转化成Map。。。 （反射）
	 * 
	 * @param arg
	 * @return
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 */
	private Map<String, String> convertFromBeanToMap(Object arg)
			throws IllegalAccessException {
		// Reads only fields declared on the argument's own class, not inherited ones, and keeps
		// only non-null String values; a bean with name "a" and int age 3 yields {name=a}.
		Map<String, String> paramsMap = new HashMap<String, String>();
		Class<?> clz = arg.getClass();
		Field[] fields = clz.getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			Object value = field.get(arg);
			String key = field.getName();
			if (value instanceof String) {
				paramsMap.put(key, (String) value);
			}
		}
		return paramsMap;
	}

	/**
	 * 解析Response
	 * 
	 * @param method
	 * @param holder
	 * @param jsonStr
	 * @return
	 * @throws IOException
	 */
	private Object parserResponseBody(Method method, RequestHolder holder,
			String jsonStr) throws IOException {

		// A null or empty body, as listener failures and a failed re-login produce, returns null
		// without parsing.
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		ObjectMapper mapper = ObjectMapperFactory.getDateFormatMapper();
		// returnType is set only when the method carries ResponseBody, so non-void mapped methods
		// need that annotation. This branch applies when the declared type is List or a supertype
		// such as Collection; its element argument must be a plain Class, so List<Foo> reads a
		// JSON array of Foo, while a raw List falls through to the plain readValue below.
		if (holder.returnType.isAssignableFrom(List.class)) {
			Type returnType = method.getGenericReturnType();
			if (returnType instanceof ParameterizedType) {
				ParameterizedType parameterizedType = (ParameterizedType) returnType;
				Type[] genericTypes = parameterizedType
						.getActualTypeArguments();
				JavaType javaType = mapper.getTypeFactory()
						.constructCollectionType(List.class,
								((Class<?>) genericTypes[0]));
				return mapper.readValue(jsonStr, javaType);
			}
		}
		return mapper.readValue(jsonStr, holder.returnType);
	}

	/**
	 * 封装注解属性
	 * 
	 * @param method
	 * @return
	 */
	private RequestHolder generateRequestBean(Method method) {
		RequestHolder holder = new RequestHolder();
		// The declaring interface must itself carry RequestMapping, whose value becomes the first
		// URL path segment; the method's RequestMapping supplies the second segment and every
		// other request setting.
		Class<?> clz = method.getDeclaringClass();
		RequestMapping classRequestMapping = clz
				.getAnnotation(RequestMapping.class);
		holder._url_1 = classRequestMapping.value();
		Annotation[] returnAnnotations = method.getAnnotations();
		for (Annotation annotation : returnAnnotations) {
			if (annotation instanceof RequestMapping) {
				holder._url_2 = ((RequestMapping) annotation).value();
				holder.method = ((RequestMapping) annotation).method();
				holder.consume = ((RequestMapping) annotation).consume();
				holder.serviceName = ((RequestMapping) annotation).serviceName();
				holder.maskid = ((RequestMapping) annotation).maskid();
				holder.paramKeys = ((RequestMapping) annotation).paramKeys();
				holder.requestBodyFlag = ((RequestMapping) annotation)
						.requestBody();
				holder.domain = ((RequestMapping) annotation).domain();
				holder.domainType = ((RequestMapping) annotation).domainType();
			} else if (annotation instanceof ResponseBody) {
				holder.returnType = method.getReturnType();
			}
		}
		return holder;
	}

	/**
	 * Per-Method request description built from annotations and refilled per call;
	 * XKBaseRestSupport reads it to build the URL, headers and body.
	 */
	public class RequestHolder {

		// 方法请求参数类型
		public Class<?>[] paramType;
		// 方法请求参数
		public Map<String, String> params;
		public String requestBody;
		// method
		public RequestMethod method;
		// 数据消费类型
		public String consume;
		// 方法返回值类型
		public Class<?> returnType;

		/**
		 * Taken from the annotation and passed to every listener callback, so the listener can
		 * tell which mapped method is running.
		 */
		public int maskid;

		public String serviceName;

		public String _url_1;

		public String _url_2;

		public String[] paramKeys;

		/**
		 * True when args[0] is a request bean rather than positional values keyed by paramKeys.
		 */
		public boolean requestBodyFlag;

		public String domain;

		/**
		 * QRCODE selects the QR server in XKBaseRestSupport; null, NORMAL and OTHER use the main
		 * server, and a non-empty domain overrides both.
		 */
		public DomainType domainType;
	}

	private XKBaseRestSupport support = new XKBaseRestSupport();
	// 保存方法对象
	private Map<Method, RequestHolder> cacheMap = new HashMap<Method, RequestHolder>();
	
	public enum DomainType {
		NORMAL, QRCODE, OTHER
	}

	// 认证成功
	@Override
	public synchronized void onLoginSuccessed() {
		// Holding this monitor is required for notifyAll; waking the thread parked in
		// onRequestException lets it retry its request.
		reLoginSuccess = true;
		this.notifyAll();
	}

	// 认证失败
	@Override
	public synchronized void onLoginFailure() {
		// Any waiting request wakes to find reLoginSuccess false and returns null; the error is
		// then shown through the current activity when at least one activity is tracked.
		reLoginSuccess = false;
		this.notifyAll();
		if (ActivityManager.getReferencesSize() != 0) {
			XKBaseActivity xkBaseActivity = (XKBaseActivity) ActivityManager
					.getCurrentActivity();
			xkBaseActivity.onReloginError();
		}

	}
}
