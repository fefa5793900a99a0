/*
 * Stateless static steps for a photo upload: measuring the file, choosing a decode sample size,
 * reading the EXIF orientation, rotating a bitmap by it, and turning the bitmap into JPEG bytes
 * and then a buffer.
 */
package cyvofen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 上传图片的处理：大小、采样率、拍摄方向、旋转与压缩
 */
public class ImageUtil {

	/** 上传图片的最长边（像素），采样后不小于此值的一半 */
	private static final int UPLOAD_MAX_SIDE = 1280;

	/** 文件字节数，文件不存在时为 0 */
	public static long getImageFileSize(String filePath) {
		File file = new File(filePath);
		return file.isFile() ? file.length() : 0;
	}

	/** 使最长边不超过 UPLOAD_MAX_SIDE 的 2 的幂采样率 */
	public static int getUploadImageOptionSampleSize(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, so no pixel memory is allocated and the image size comes
		// back in outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int side = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		// The sample size doubles until the longest side fits. A 3000-pixel side goes from 1 to 2
		// to 4, since 3000 > 1280 and 3000 > 2560 but not > 5120, which leaves 750 pixels after
		// sampling.
		while (side > UPLOAD_MAX_SIDE * sampleSize) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	/** 照片 EXIF 中记录的旋转角度（0、90、180、270） */
	public static int readPictureDegree(String filePath) {
		try {
			ExifInterface exif = new ExifInterface(filePath);
			// A missing orientation tag reads as normal, and mirrored or transposed orientations
			// also fall through to 0 in the default branch.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** 旋转后的新位图（角度为 0 时也返回新位图，调用方会回收两者） */
	public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** JPEG 压缩后的字节 */
	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		return out.toByteArray();
	}

	public static ByteBuffer byte2ByteBuffer(byte[] bytes) {
		// The buffer is backed by the array itself, so later writes to either one show in the
		// other.
		return ByteBuffer.wrap(bytes);
	}
}
