/*
 * Keeps a process-wide list of weak references to activities, appended in creation order, so the
 * last entry is treated as the top of the stack. Lookups skip a reference whose activity has been
 * collected, or return null for it. Finishing by class and finishing all activities both walk this
 * same list.
 */
package cyvofen.frame;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

/**
 * Activity的统一管理类
 * <p>
 * 通过Activity的弱引用列表管理所有的Activity
 * 
 */
public final class ActivityManager {
	/**
	 * Activity弱引用列表
	 */
	private final static List<WeakReference<Activity>> references = new Vector<WeakReference<Activity>>();

	private ActivityManager() {
	}

	/**
	 * 往Activity列表里添加一个Activity引用
	 * 
	 * @param weakReference
	 *            弱引用
	 */
	public static void addActivity(WeakReference<Activity> weakReference) {
		// Appends to the end without checking for duplicates. XKBaseActivity registers each
		// instance here from onCreate, so index order follows creation order.
		references.add(weakReference);
	}

	/**
	 * 移除Activity列表里的一个Activity
	 * 清理弱引用列表的时候，没有清理空引用
	 * 
	 * @param activity
	 *            一个Activity对象
	 */
	public static void removeActivity(Activity activity) {
		for (int i = 0; i < references.size(); i++) {

			WeakReference<Activity> reference = references.get(i);
			// Matches by class name rather than identity, so any live entry of the same class is a
			// candidate for removal.
			if (reference.get() != null && reference.get().getClass().getName().equals(activity.getClass().getName())) {

				references.remove(i);

			}
		}
	}

	/**
	 * 获取Activity列表的第一个Activity
	 * 
	 * @return 列表的第一个Activity
	 */
	public static Activity getOneActivity() {
		Activity activity = null;
		// Returns the oldest entry whose activity is still alive, or null if every reference has
		// been cleared.
		for (WeakReference<Activity> weakReference : references) {
			if (weakReference.get() != null) {
				activity = weakReference.get();
				break;
			}
		}
		return activity;
	}

	/**
	 * 获取栈顶Activity的下一个Activity
	 * 
	 * @return 栈顶Activity下一个Activity
	 */
	public static Activity getLastActivity() {
		Activity activity = null;
		if (references != null && references.size() > 1) {
			// Reads the second-to-last entry; with three entries that is index 1. Returns null
			// when the list holds one entry or that activity was collected.
			activity = references.get(references.size() - 2).get();
		}
		return activity;
	}

	/**
	 * 获取栈顶Activity
	 * 
	 * @return 栈顶Activity
	 */
	public static Activity getCurrentActivity() {
		Activity activity = null;
		if (references != null && references.size() >= 1) {
			activity = references.get(references.size() - 1).get();
		}
		return activity;
	}

	/**
	 * 获取Activity列表引用中Activity的个数
	 * 
	 * @return Activity列表引用中Activity的个数
	 */
	public static int getReferencesSize() {
		return references.size();
	}

	public static void exitApp() {
		// Finishing happens on a new background thread, so this method returns before any activity
		// has finished.
		new Thread(new Runnable() {
			@Override
			public void run() {
				closeAllActivity();
				clearReciverAndNotification();
			}
		}).start();

	}

	public static void clearReciverAndNotification() {
	}

	/**
	 * 关闭所有的Activity
	 */
	private static void closeAllActivity() {
		try {
			for (WeakReference<Activity> weakReference : references) {
				if (weakReference.get() != null) {
					weakReference.get().finish();
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * 关闭指定类的所有Activity
	 * 
	 * @param clz
	 *            要关闭的Activity类
	 */
	public static void closeActivity(Class<?> clz) {

		try {
			for (WeakReference<Activity> weakReference : references) {
				if (weakReference.get() != null && weakReference.get().getClass().getName().equals(clz.getName())) {
					weakReference.get().finish();
				}
			}
		} catch (Exception ex) {
		}
	}

}
