/*
 * A process-wide key map backed by ConcurrentHashMap, so calls from several threads need no extra
 * locking. A null key throws there.
 */
package cyvofen.cdpm.patient.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程内的会话标记（如 Constants.HAS_NEW_CHECKUP_REPORT_CREATED），应用退出即失效
 */
public class Session {

	private static final Map<String, Object> VALUES = new ConcurrentHashMap<String, Object>();

	public static boolean hasKey(String key) {
		return VALUES.containsKey(key);
	}

	public static void remove(String key) {
		VALUES.remove(key);
	}
}
