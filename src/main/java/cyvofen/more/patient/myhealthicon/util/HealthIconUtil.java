/*
 * Encodes a string as a 400×400 QR code with ZXing and turns the bit matrix into an ARGB_8888
 * Bitmap of black and white pixels. It returns null when encoding fails.
 */
package cyvofen.more.patient.myhealthicon.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 健康形象：把用户信息编成二维码图片
 */
public class HealthIconUtil {

	private static final int SIZE = 400;

	/** 用户信息的二维码，编码失败时为 null */
	public Bitmap encoderQRCode(String content) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			// UTF-8 lets non-ASCII content such as Chinese text be encoded. MARGIN 1 keeps the
			// quiet zone to one module.
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
			int[] pixels = new int[SIZE * SIZE];
			for (int y = 0; y < SIZE; y++) {
				for (int x = 0; x < SIZE; x++) {
					// Pixels are stored row by row, so module (x=3, y=2) lands at index 2*400+3 =
					// 803.
					pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			return null;
		}
	}
}
