/*
 * Base for service implementations: its constructor fills annotated fields by reflection, and it
 * shares one five-thread pool. The constructor walks from the concrete class up to, but not
 * including, this base. For each field marked RpcInject, DaoInject or RpcRestInject, it resolves
 * an instance from the annotation on the field's type. Instances are created once per class and
 * kept in a static map that all subclasses share, so different services receive the same object.
 * REST fields each get a new proxy over a cached handler. AsyncExecutor runs commands on the pool
 * and reports each one to a callback through the main handler.
 */
package cyvofen.service.common.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.http.RpcHttp;
import cyvofen.service.common.rest.RestRequestHandler;
import cyvofen.service.common.rest.RestRequestHook;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.thrift.RpcThrift;

/**
 * 服务的功能实现的父类
 */
public abstract class XKBaseServiceSupport {
	
	/**
	 * Shared by all services and their AsyncExecutors; subclasses reach it through getExecutor.
	 */
	private final static ExecutorService executor = Executors.newFixedThreadPool(5);
	/**
	 * Keys are implementation classes and values the single instance made with newInstance, so
	 * those classes need an accessible no-argument constructor.
	 */
	private static Map<Class<?>, Object> cacheMap = new HashMap<Class<?>, Object>();
	/**
	 * One handler per implementer class, so every proxy for the same implementer goes through the
	 * same RestRequestHandler.
	 */
	private static Map<Class<?>, RestRequestHandler> proxyHandlerCacheMap = new HashMap<Class<?>, RestRequestHandler>();
	
	/**
	 * Switches between two phases through runInExecutor. On the pool it executes the current
	 * command, then reposts itself to the main handler to deliver the callback. After that it
	 * schedules the next command back on the pool, so commands run one after another and never
	 * overlap.
	 */
	public abstract class AsyncExecutor<R> implements Runnable {
		
		/**
		 * True means the next run executes a command; false means it delivers the callback.
		 */
		private boolean runInExecutor = true;
		private R result;
		private Throwable e;
		
		private Callback<R> callback;
		private int[] commands;
		private int commandIndex;
		
		public AsyncExecutor(Callback<R> callback) {
			this.callback = callback;
		}
		
		protected abstract R execute(int command) throws Throwable;
		
		@Override
		public void run() {
			// Execute phase: clears the last outcome and catches any Throwable, so the error
			// reaches the callback instead of the pool.
			if(runInExecutor) {
				runInExecutor = false;
				result = null;
				e = null;
				
				try {
					result = execute(commands[commandIndex]);
				} catch(Throwable t) {
					e = t;
				}
				
				// With no callback the flag is reset but nothing schedules the next command, so
				// only the first command of a trigger runs.
				if(callback != null)
					XKBaseApplication.getMainHandler().post(this);
				else
					runInExecutor = true;
				
			} else {
				// Callback phase on the main thread. For example, trigger(3, 7) executes 3, calls
				// back with 3, executes 7, calls back with 7, then stops.
				runInExecutor = true;
				callback.invoke(commands[commandIndex], result, e);
				if(++commandIndex < commands.length)
					executor.execute(this);
			}
		}
		
		/**
		 * Runs a single command numbered 0.
		 */
		public void trigger() {
			trigger(0);
		}
		
		/**
		 * Replaces the command list and restarts at index 0 before scheduling the first execute
		 * phase.
		 */
		public void trigger(int...commands) {
			this.commands = commands;
			this.commandIndex = 0;
			executor.execute(this);
		}
	}

	/**
	 * Runs in every subclass construction before the subclass's own field initializers, so a field
	 * that also has an initializer ends up with the initializer's value.
	 */
	public XKBaseServiceSupport() {
		Class<?> superClass = getClass();
		while (!XKBaseServiceSupport.class.equals(superClass)) {
			// 获取当前类申明的全部字段包括public,private
			Field[] fields = superClass.getDeclaredFields();
			for (Field field : fields) {
				try {
					// Needed to set private fields. An exception on one field is logged and leaves
					// that field unset, and construction continues.
					field.setAccessible(true);
					Annotation[] annotations = field.getAnnotations();
					for (Annotation annotation : annotations) {
						// Both resolvers are tried. If both apply to the type, the HTTP one is set
						// last and wins.
						if (annotation instanceof RpcInject) {
							setRpcThriftSupport(field);
							setRpcHttpSupport(field);
						} else if (annotation instanceof DaoInject) {
							setupDaoInject(field);
						} else if(annotation instanceof RpcRestInject) {
							setupRpcRestSupport(field);
						}
					}
				} catch (Exception e) {
					Log.e(XKBaseServiceSupport.class.getSimpleName(), e.getMessage());
				}
			}
			// Climbs one level, so fields inherited from intermediate subclasses are filled too.
			superClass = superClass.getSuperclass();
		}
	}

	/**
	 * Acts only when the field's declared type carries RPCRest. A hook's request listener is
	 * attached only when the handler is first built, not on later injections.
	 */
	private void setupRpcRestSupport(Field field) throws IllegalAccessException, InstantiationException {
		RPCRest rpcRest = field.getType().getAnnotation(RPCRest.class);
		if (rpcRest != null) {
			Object mObject = cacheMap.get(rpcRest.implementer());
			if (mObject == null) {
				mObject = rpcRest.implementer().newInstance();
				cacheMap.put(rpcRest.implementer(), mObject);
			}
			RestRequestHandler restRequestHandler = proxyHandlerCacheMap.get(rpcRest.implementer());
			if (restRequestHandler == null) {
				restRequestHandler = new RestRequestHandler(mObject, XKBaseApplication.getInstance());
				if (mObject instanceof RestRequestHook) {
					restRequestHandler.setRequestListener(((RestRequestHook) mObject).getRestRequestListener());
				}
				proxyHandlerCacheMap.put(rpcRest.implementer(), restRequestHandler);
			}
			// getInterfaces lists only interfaces the implementer declares itself, so the proxy
			// implements those, and every call goes to the shared handler.
			Object restHandler = Proxy.newProxyInstance(mObject.getClass().getClassLoader(), mObject.getClass().getInterfaces(), restRequestHandler);
			field.set(this, restHandler);
		}
	}
	
	public ExecutorService getExecutor() {
		return executor;
	}

	/**
	 * Assigns the cached instance of RpcHttp's support class; types without RpcHttp are left
	 * untouched.
	 */
	private void setRpcHttpSupport(Field field) throws IllegalAccessException, InstantiationException {
		RpcHttp rpcHttp = field.getType().getAnnotation(RpcHttp.class);
		if (rpcHttp != null) {
			Object mObject = cacheMap.get(rpcHttp.support());
			if (mObject == null) {
				mObject = rpcHttp.support().newInstance();
				cacheMap.put(rpcHttp.support(), mObject);
			}
			field.set(this, mObject);
		}
	}

	/**
	 * For an interface type, the RpcThrift support class is used; a concrete field type is
	 * instantiated itself. An interface without RpcThrift is skipped so setRpcHttpSupport can
	 * handle it.
	 */
	private void setRpcThriftSupport(Field field) throws IllegalAccessException, InstantiationException {
		Class<?> superKlass = field.getType();
		if (superKlass.isInterface()) {
			RpcThrift rpcThrift = superKlass.getAnnotation(RpcThrift.class);
			if (rpcThrift == null) {
				return;
			}
			superKlass = rpcThrift.support();
		}
		Object mObject = cacheMap.get(superKlass);
		if (mObject == null) {
			mObject = superKlass.newInstance();
			cacheMap.put(superKlass, mObject);
		}
		field.set(this, mObject);
	}

	/**
	 * Same resolution with DaoSqlite. Dao and RPC instances share cacheMap, so a class reached
	 * both ways is one object.
	 */
	private void setupDaoInject(Field field) throws IllegalArgumentException, IllegalAccessException, InstantiationException {
		Class<?> superKlass = field.getType();
		if (superKlass.isInterface()) {
			DaoSqlite daoSqlite = superKlass.getAnnotation(DaoSqlite.class);
			if (daoSqlite == null) {
				return;
			}
			superKlass = daoSqlite.support();
		}
		Object mObject = cacheMap.get(superKlass);
		if (mObject == null) {
			mObject = superKlass.newInstance();
			cacheMap.put(superKlass, mObject);
		}
		field.set(this, mObject);
	}
}
