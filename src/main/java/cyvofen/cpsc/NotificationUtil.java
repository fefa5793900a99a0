/*
 * getDeviceId reads the secure ANDROID_ID setting. getDeviceMD5PWD depends only on its argument
 * and NotificationConstants.KEY, so the same device id always yields the same password.
 */
package cyvofen.cpsc;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 推送账号：设备id作用户名，设备id加密钥的MD5作密码
 */
public class NotificationUtil {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceMD5PWD(String deviceId) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest((deviceId + NotificationConstants.KEY).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff and padding to two digits gives exactly 32 lowercase hex
				// characters; without the padding, a byte such as 0x0a would lose its leading
				// zero.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 must exist on every Java platform, so these branches are not expected;
			// they are rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
