/*
 * Builds the encrypted trendinfo for an analysis item. A JSON object holding the item code, the
 * query range and whose record to show is encrypted with AES under a key derived from the current
 * user id. The result is Base64-encoded and can also be URL-encoded.
 */
package cyvofen.cdpm.patient.hygea.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cyvofen.service.common.thrift.XKBaseThriftSupport;

/**
 * 分析项页面的 trendinfo：分析项与查询范围的 JSON，以当前用户的密钥 AES 加密后 Base64 编码
 */
public class AESUtil {

	private final Context context;

	public AESUtil(Context context) {
		this.context = context;
	}

	/**
	 * @param code      分析项编码
	 * @param startTime 查询开始时间，可为 null
	 * @param endTime   查询结束时间，可为 null
	 * @param phrCode   查看谁的数据，null 为当前用户
	 * @param urlEncode 是否再做 URL 编码（放入 Cookie 时为 true）
	 * @return 加密内容，失败时为 null
	 */
	public String getAnalysisEncryptedContent(String code, String startTime, String endTime, String phrCode, boolean urlEncode) {
		// The same user id is both the default phrCode and the seed of the key.
		String userId = XKBaseThriftSupport.getUserId();
		try {
			JSONObject content = new JSONObject();
			content.put("code", code);
			// Null times become empty strings so the JSON always has both keys, since org.json's
			// put with a null value removes the key instead.
			content.put("startTime", startTime == null ? "" : startTime);
			content.put("endTime", endTime == null ? "" : endTime);
			content.put("phrCode", TextUtils.isEmpty(phrCode) ? userId : phrCode);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// An MD5 digest is 16 bytes, so the key is AES-128. PKCS5 padding rounds up to whole
			// 16-byte blocks, so a 70-byte JSON text becomes 80 bytes of ciphertext.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(String.valueOf(userId).getBytes("UTF-8")), "AES"));
			// NO_WRAP keeps the Base64 on one line, without a newline every 76 characters.
			String encrypted = Base64.encodeToString(cipher.doFinal(content.toString().getBytes("UTF-8")), Base64.NO_WRAP);
			return urlEncode ? URLEncoder.encode(encrypted, "UTF-8") : encrypted;
		} catch (JSONException e) {
			// Every failure path returns null rather than throwing, so callers must check for
			// null.
			return null;
		} catch (GeneralSecurityException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
