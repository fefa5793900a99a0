/*
 * Caches one code string per server in a private SharedPreferences file. Each entry's key includes
 * the current server address index, so a value saved under one server index is not read back under
 * another. Both methods are synchronized on the class.
 */
package cyvofen.service.consultation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

/**
 * 系统配置的缓存管理类
 *
 */
public class KangPhrCodeUtil {

	private static final String KEY_KANG_PHRCODE = "KANG_PHRCODE";
	
	public static final synchronized String getKangPhrCodeCache() {
		SharedPreferences sp = XKBaseApplication.getInstance().getSharedPreferences(KEY_KANG_PHRCODE, Context.MODE_PRIVATE);
		// The key is the constant plus the index; for example, index 2 gives "KANG_PHRCODE2". The
		// result is null when nothing was saved for that index.
		String key = KEY_KANG_PHRCODE + XKBaseThriftSupport.getServerAddressIndex();
		return sp.getString(key, null);
	}
	
	public static final synchronized void saveKangPhrCodeCache(String kangPhrCode) {
		// Null or empty input is only logged, so any value already cached for this index is kept
		// rather than cleared.
		if(TextUtils.isEmpty(kangPhrCode)) {
			Log.e("saveKangPhrCodeCache", "Are you kidding me? kangPhrCode is null!!!");
		} else {
			SharedPreferences sp = XKBaseApplication.getInstance().getSharedPreferences(KEY_KANG_PHRCODE, Context.MODE_PRIVATE);
			String key = KEY_KANG_PHRCODE + XKBaseThriftSupport.getServerAddressIndex();
			// commit() writes synchronously, so a later getKangPhrCodeCache call sees the new
			// value.
			sp.edit().putString(key, kangPhrCode).commit();
		}
	}
	
}
