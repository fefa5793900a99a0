/*
 * Serves as the process-wide application base: at start it loads config.properties from assets,
 * resolves storage folders under external storage and hands them to AppConfig, and it keeps a
 * static self-reference for the rest of the code. It also runs annotation-driven injection for any
 * Finder: init walks the finder's class chain, fills annotated fields with strings, views, system
 * services and shared service supports, and binds annotated methods as view listeners. Service
 * supports are cached in one static map by class, so each finder gets the same instance of a given
 * support. The install/unstall pair attaches or detaches the finder as a sync listener on those
 * collected services. Per-user SQLite helpers are built from the SQLS migration table.
 */
package cyvofen.frame;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import cyvofen.service.AppConfig;
import cyvofen.service.common.Authentication.AuthenticationExceptionProcesserIface;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

public abstract class XKBaseApplication extends MultiDexApplication implements AuthenticationExceptionProcesserIface {

	// 将 Patterns.WEB_URL 重新编译为大小写不敏感
	static{
		// Reaches the private flags field and compile method of Pattern by reflection. flags is
		// overwritten with CASE_INSENSITIVE alone, not OR-ed, and the compiled state is rebuilt in
		// place, so every user of Patterns.WEB_URL sees the change. Any reflection failure is only
		// printed, and the pattern stays as it was.
		try {
			Pattern patt = Patterns.WEB_URL;
			Field field = Pattern.class.getDeclaredField("flags");
            field.setAccessible(true);
            field.set(patt, Pattern.CASE_INSENSITIVE);
            Method compileMethod = Pattern.class.getDeclaredMethod("compile");
            compileMethod.setAccessible(true);
            compileMethod.invoke(patt);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	private static final String TAG = "XKBaseApplication";
	/**
	 * Filled in onCreate and read later by getSQLiteOpenHelper for db.name; it stays empty if the
	 * asset could not be loaded.
	 */
	private static final Properties CONFIG_PROPERTIES = new Properties();
	private static Handler mainHandler;
	private static XKBaseApplication xkApplication;
	/**
	 * Keyed by support class name and shared by every finder in the process; only getSupport
	 * touches it, under the class lock.
	 */
	private static Map<String, XKBaseServiceSupport> supportMap = new HashMap<String, XKBaseServiceSupport>();

	/**
	 * Five worker threads owned by the application instance and handed out by getExecutorService.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(5);

	
	/**
	 * Migration table: row i holds the statements that take the schema from version i to i+1, so
	 * its length is the database version. It must be non-null before getSQLiteOpenHelper is first
	 * called.
	 */
	protected static String SQLS[][] = null;

	private static Bitmap userAvatarBitmap;
	private static String userAvatarBitmapUrl;
	
	public static final int DOWNWARD_CALL_MARK_CHAT_DOCTOR_CARD = 1001;
	
	/**
	 * One helper per user id, with null standing for the shared database; a HashMap accepts the
	 * null key, so that helper is cached too.
	 */
	protected Map<String, SQLiteOpenHelper> sqliteOpenHelperMap = new HashMap<String, SQLiteOpenHelper>();

	public static XKBaseApplication getInstance() {
		return xkApplication;
	}
	
	/**
	 * The instance is known from the moment the application has its context: the host may build the
	 * manifest's receivers (whose listeners read preferences through getInstance) before onCreate.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		xkApplication = this;
	}

	public void onCreate() {
		xkApplication = this;
		// Created here on the main thread, so it posts to the main looper.
		mainHandler = new Handler();
		XKSyncEntity.init(this);
		InputStream cpis = null;
		String appFolder;
		String cacheFolder;
		String updateApkName;
		String appId;
		String appPackageName;
		String appHint;
		try {
			// If the asset cannot be opened or read, the catch branch substitutes fixed folders
			// and empty ids.
			cpis = getResources().getAssets().open("config.properties");
			CONFIG_PROPERTIES.load(cpis);
			appFolder = CONFIG_PROPERTIES.getProperty("app.folder");
			String cacheFolderName = CONFIG_PROPERTIES.getProperty("app.folder.cache");
			updateApkName = CONFIG_PROPERTIES.getProperty("app.name.apk.update");
			appId = CONFIG_PROPERTIES.getProperty("app.id");
			appPackageName = CONFIG_PROPERTIES.getProperty("app.package.name");
			appHint = CONFIG_PROPERTIES.getProperty("app.update.hint");
			
			// A missing key yields null here; it is mapped to an empty name so that new File(dir, "")
			// resolves to the external storage root itself.
			cacheFolder = cacheFolderName == null ? "" : cacheFolderName;
		} catch (IOException e) {
			e.printStackTrace();
			appFolder = "/cyvofen/one.app/";
			cacheFolder = "/cyvofen/one.app/cache";
			updateApkName = "/cyvofen/cdpm.patient/updateFile/";
			appId = "";
			appPackageName = "";
			appHint = "";
		}
		// Each configured value is resolved against external storage; a leading slash, as in the
		// fallbacks, is still joined as a child path by new File(parent, child).
		final String APP_FOLDER = new File(Environment.getExternalStorageDirectory(), appFolder).getAbsolutePath();//存放文件夹
		final String CACHE_FOLDER = new File(Environment.getExternalStorageDirectory(), cacheFolder).getAbsolutePath();//存放文件夹
		final String UPDATE_APK_NAME = new File(Environment.getExternalStorageDirectory(), updateApkName).getAbsolutePath();
		//如果路径不存在创建路径
		File file = null;
		// Only the update directory is created here, and failures are swallowed, so startup goes
		// on even when the directory cannot be made.
		try {
			file = new File(UPDATE_APK_NAME);
			if(!file.exists())
				file.mkdirs();
		} catch(Exception e) {

		}
		// Read from the properties again rather than taken from appId, so after a failed load this
		// is null while appId is empty.
		String appName = CONFIG_PROPERTIES.getProperty("app.id");
		XKBaseThriftSupport.initBaseArgs(this, appName);
		AppConfig.setAppFolder(APP_FOLDER);
		AppConfig.setCacheFolder(CACHE_FOLDER);
		AppConfig.setUpdateApkName(updateApkName);
		AppConfig.setAppId(appId);
		AppConfig.readConfig();
		AppConfig.appPackageName = appPackageName;
		AppConfig.updatehint = appHint;
		// The framework's onCreate runs last, after the static state above is ready.
		super.onCreate();
	}

	public static Handler getMainHandler(){
		return mainHandler;
	}
	
	/**
	 * Synchronized so two threads asking for the same user cannot build two helpers.
	 */
	public synchronized SQLiteOpenHelper getSQLiteOpenHelper(final String userId){
		SQLiteOpenHelper result = sqliteOpenHelperMap.get(userId);
		if (result != null) {
			return result;
		}
		final String name;
		if(userId == null){
			name = CONFIG_PROPERTIES.getProperty("db.name");
		}else{
			name = userId;
		}
		// The version equals SQLS.length. For example, a database stored at version 2 with four
		// rows in SQLS gets onUpgrade(2, 4), which runs rows 2 and 3 in order.
		result = new SQLiteOpenHelper(this, name, null, SQLS.length) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				// A fresh database replays every row from version 0, so creation and upgrade share
				// one path.
				onUpgrade(db, 0, SQLS.length);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int  oldVersion, int  newVersion) {
				for (int  i = oldVersion; i < newVersion; i++) {
					for (String sql : SQLS[i]) {
						db.execSQL(sql);
					}
				}
			}
		};
		sqliteOpenHelperMap.put(userId, result);
		return result;
	}

	/**
	 * Runs the same walk with no service list, so injected supports are not collected for sync
	 * listener installation.
	 */
	public static void init(Finder finder, Class<?> clasz) {
		XKBaseApplication.init(finder, clasz, null);
	}

	/**
	 * 添加数据同步监听
	 * 
	 * @param finder
	 * @param serviceList
	 */
	public static void installSyncListener(Object finder, List<XKBaseServiceSupport> serviceList) {

		// A finder may implement either listener type or both. Each listener is added to every
		// XKSynchronizeService in the list, and other supports are skipped.
		if (finder instanceof XKSynchronizeService.UpdateListener) {
			final XKSynchronizeService.UpdateListener l = (XKSynchronizeService.UpdateListener) finder;
			for (XKBaseServiceSupport service : serviceList) {
				if (!(service instanceof XKSynchronizeService)) {
					continue;
				}
				XKSynchronizeService ss = (XKSynchronizeService) service;
				ss.addUpdateListener(l);
			}
		}
		if (finder instanceof XKSynchronizeService.CommitListener) {
			final XKSynchronizeService.CommitListener l = (XKSynchronizeService.CommitListener) finder;
			for (XKBaseServiceSupport service : serviceList) {
				if (!(service instanceof XKSynchronizeService)) {
					continue;
				}
				XKSynchronizeService ss = (XKSynchronizeService) service;
				ss.addCommitListener(l);
			}
		}

	}
	
	/**
	 * 解除数据同步监听
	 * 
	 * @param finder
	 * @param serviceList
	 */
	public static void unstallSyncListener(Object finder, List<XKBaseServiceSupport> serviceList) {

		// Mirrors installSyncListener and must be given the same list so each registration is
		// removed.
		if (finder instanceof XKSynchronizeService.UpdateListener) {
			final XKSynchronizeService.UpdateListener l = (XKSynchronizeService.UpdateListener) finder;
			for (XKBaseServiceSupport service : serviceList) {
				if (!(service instanceof XKSynchronizeService)) {
					continue;
				}
				XKSynchronizeService ss = (XKSynchronizeService) service;
				ss.removeUpdateListener(l);
			}
		}
		if (finder instanceof XKSynchronizeService.CommitListener) {
			final XKSynchronizeService.CommitListener l = (XKSynchronizeService.CommitListener) finder;
			for (XKBaseServiceSupport service : serviceList) {
				if (!(service instanceof XKSynchronizeService)) {
					continue;
				}
				XKSynchronizeService ss = (XKSynchronizeService) service;
				ss.removeCommitListener(l);
			}
		}

	}

	public static void init(Finder finder, Class<?> clasz,
			List<XKBaseServiceSupport> serviceList) {
		Class<?> fragmentClass;// 从finder的实际类型开始向上遍历，直到clasz为止
		fragmentClass = finder.getClass();

		// clasz must be a superclass of the finder's runtime type. The walk stops before it, so
		// clasz and its ancestors are never injected, and a clasz outside the chain would run past
		// Object to null. Each class gets field injection before method binding, subclass first.
		while (fragmentClass != clasz) {
			fieldInject(finder, fragmentClass, serviceList);
			methodInject(finder, fragmentClass);
			fragmentClass = fragmentClass.getSuperclass();
		}
	}

	/**
	 * 对服务类的操作
	 * 
	 * @param finder
	 */
	public static void initService(Object finder) {
		// Scans the whole class chain up to Object and collects nothing.
		initService(finder, Object.class, null);
	}

	/*
	 * 对服务类的操作
	 */
	public static <T, V extends T> void initService(V finder,Class<T> clasz, List<XKSynchronizeService> serviceList) {
		// The bound V extends T keeps the finder's class below clasz at compile time. Only
		// ServiceInject fields are handled here, and synchronized services among them are appended
		// to serviceList when it is non-null.
		Class<?> fragmentClass;
		fragmentClass = finder.getClass();
		// Stops at clasz; with Object.class every declared class is scanned. A class with no
		// declared fields is skipped and the walk goes on to its superclasses.
		while (fragmentClass != clasz) {
			Field[] fields = fragmentClass.getDeclaredFields(); // 获取属性
			if (fields == null || fields.length == 0) {
				fragmentClass = fragmentClass.getSuperclass();
				continue;
			}
			for (Field field : fields) {
				Annotation[] annotations = field.getAnnotations(); // 获取属性值上面的注解

				for (Annotation annotation : annotations) {

					if (annotation instanceof ServiceInject) {
						initSyncServiceInject(finder, field,
								(ServiceInject) annotation, serviceList);
					}
				}
			}
			// 因为涉及到继承关系，所以要取得父类
			fragmentClass = fragmentClass.getSuperclass();

		}
	}

	private static void methodInject(Finder finder, Class<?> fragmentClass) {

		Method[] methods = fragmentClass.getDeclaredMethods();
		if (methods == null || methods.length == 0) {
			return;
		}

		for (Method method : methods) {
			ListenerInject lintenerInject = method
					.getAnnotation(ListenerInject.class);
			if (lintenerInject == null) {
				continue;
			}
			// A viewId of 0 means unset. The id is then looked up by viewIdName among the app's id
			// resources; for example, viewIdName "submit" resolves the id named submit in the
			// application package.
			int viewId = lintenerInject.viewId();
			if (viewId == 0) {
				viewId = xkApplication.getResources().getIdentifier(
						lintenerInject.viewIdName(), "id",
						xkApplication.getPackageName());
			}
			// The finder's layout must already be in place, since the found view is dereferenced
			// directly.
			View view = finder.findViewById(viewId);
			// Each listener type casts the view to the widget class that offers it: AdapterView
			// for the item types, CompoundButton for checked changes. A new SimpleListener
			// wrapping the finder and the method is built per binding.
			switch (lintenerInject.listenerType()) {

			case ON_CLICK:
				view.setOnClickListener(new SimpleListener(finder, method));
				break;

			case ON_LONG_CLICK:
				view.setOnLongClickListener(new SimpleListener(finder, method));
				break;

			case ON_ITEM_CLICK:
				AdapterView adapterView = (AdapterView) view;
				adapterView.setOnItemClickListener(new SimpleListener(finder,
						method));
				break;
			case ON_ITEM_LONG_CLICK:
				AdapterView adapterView1 = (AdapterView) view;
				adapterView1
						.setOnItemLongClickListener(new SimpleListener(finder,
								method));
				break;
			case ON_CHECKED_CHANGE:
				CompoundButton compoundButton = (CompoundButton) view;
				compoundButton.setOnCheckedChangeListener(new SimpleListener(
						finder, method));
				break;
			}
		}
	}

	/*
	 * 对属性进行的依赖注入
	 */
	private static void fieldInject(Finder finder, Class<?> fragmentClass,
			List<XKBaseServiceSupport> serviceList) {
		Field[] fields = fragmentClass.getDeclaredFields(); // 获取属性
		if (fields == null || fields.length == 0) {
			return;
		}

		for (Field field : fields) {
			Annotation[] annotations = field.getAnnotations(); // 获取属性值上面的注解
			// A field may carry several annotations, and each recognised one is applied in turn.
			for (Annotation annotation : annotations) {
				if (annotation instanceof StringInject) {
					initStringInject(finder, field, (StringInject) annotation);

				} else if (annotation instanceof ViewInject) {
					initViewInject(finder, field, (ViewInject) annotation);

				} else if (annotation instanceof ServiceInject) {
					initServiceInject(finder, field, (ServiceInject) annotation, serviceList);

				} else if (annotation instanceof InjectSystemService) {
					initSystemService(finder, field,
							(InjectSystemService) annotation);
				}
			}
		}
	}

	private static void initStringInject(Finder finder, Field field,
			StringInject stringInject) {
		// Fields of any other type are left untouched without an error.
		if ((String.class).equals(field.getType())) {
			String s = getInstance().getResources().getString(
					stringInject.value());
			try {
				field.setAccessible(true);
				field.set(finder, s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void initSystemService(Finder finder, Field field,
			InjectSystemService injectSystemService) {

		String name = injectSystemService.value();
		// An empty value falls back to the field name, so a field named vibrator asks
		// getSystemService for "vibrator".
		if ("".equals(name)) {
			name = field.getName();
		}

		try {
			field.setAccessible(true);
			field.set(finder, getInstance().getSystemService(name));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void initViewInject(Finder finder, Field field,
			ViewInject viewInject) {
		int viewId = viewInject.value();
		// Here -1 marks an unset id, unlike the 0 used by ListenerInject. The field name is then
		// the resource name, so a field titleText is bound to the view whose id is named
		// titleText.
		if (viewId == -1) {
			viewId = xkApplication.getResources().getIdentifier(
					field.getName(), "id", xkApplication.getPackageName());
		}
		try {
			field.setAccessible(true);
			field.set(finder, finder.findViewById(viewId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void initSyncServiceInject(Object finder,
			Field field, ServiceInject serviceInject,
			List<XKSynchronizeService> serviceList) {
		// Passes no list, so the inner call collects nothing; only synchronized services reach the
		// caller's list.
		XKBaseServiceSupport service = XKBaseApplication.initServiceInject(finder, field, serviceInject, null);
		if (service == null || serviceList == null || !(service instanceof XKSynchronizeService)) {
			return;
		}
		serviceList.add((XKSynchronizeService) service);
	}

	/**
	 * 依赖注入的服务接口 传入一个列表，如果不为null则将所有注解匹配的Support的引用添加到列表中
	 */
	private static XKBaseServiceSupport initServiceInject(Object finder, Field field,ServiceInject serviceInject, List<XKBaseServiceSupport> serviceList) {
		// The annotation is read from the field's declared type, not from the field. Fields whose
		// type lacks ServiceSupport return null and keep their value.
		ServiceSupport annotation = field.getType().getAnnotation(ServiceSupport.class);
		if (annotation == null) {
			return null;
		}
		try {
			field.setAccessible(true);
			XKBaseServiceSupport support = getSupport(annotation);
			// The contains check keeps one entry per support when several fields share a type.
			if(serviceList != null && !serviceList.contains(support)){
				serviceList.add(support);
			}
			field.set(finder, support);
			return support;
		} catch (Exception e) {
			// Any reflection or instantiation failure leaves the field unset and is only logged.
			Log.e("initServiceInject", e.getMessage());
			return null;
		}
	}

	/**
	 * Lazily creates one instance per support class through its no-argument constructor and reuses
	 * it for the whole process; synchronized so concurrent injections share that instance.
	 */
	private synchronized static XKBaseServiceSupport getSupport(ServiceSupport annotation) throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		String key = annotation.support().getName();
		XKBaseServiceSupport support = supportMap.get(key);
		if (support == null) {
			support = (XKBaseServiceSupport) annotation.support().newInstance();
			supportMap.put(key, support);
		}
		return support;
	}

    /**
     * Lets fragments and activities share the injection code, since the walk only needs a way to
     * find views.
     */
    public interface Finder {

        <T extends View> T findViewById(int id);
    }
    
    /**
     * Empty in this class; a subclass can override it to react to a markType such as
     * DOWNWARD_CALL_MARK_CHAT_DOCTOR_CARD.
     */
    public void downwardCall(Context context,int markType,Object object){

    }

    //清除缓存头像bitmap和url
    public static void emptyCacheAvatar(){
    	// Bitmap and url are set and cleared together through these methods, so the cached url
    	// stays paired with the cached bitmap.
    	userAvatarBitmap = null;
    	userAvatarBitmapUrl = null;
    }
    
    //更新缓存头像bitmap和url
    public static void setCacheAvatar(Bitmap bitmap, String url){
    	userAvatarBitmap = bitmap;
    	userAvatarBitmapUrl = url;
    }
    
    //获取缓存的头像bitmap
    public static Bitmap getUserAvatarBitmap(){
    	return userAvatarBitmap;
    }
    
    //获取缓存的头像url
    public static String getUserAvatarUrl(){
    	return userAvatarBitmapUrl;
    }
    
    /**
     * 注销
     * @param activity
     */
    public void logout(Activity activity) {

    }
    
    public ExecutorService getExecutorService(){
    	return executorService;
    }
}
