/*
 * Decodes pictures from files scaled down near a requested size and caches them in memory. A call
 * returns a cached bitmap at once, or queues a decode on one worker thread and later posts the
 * result to the main thread. The cache key joins path and size, so one file can be cached at
 * several sizes.
 */
package cyvofen.image.gallery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from the device's storage, scaled down to the size asked for, on a background
 * thread, and keeps them in a memory cache keyed by path and size.
 */
public class NativeImageLoader {

	private static NativeImageLoader instance = new NativeImageLoader();

	private final LruCache<String, Bitmap> memoryCache;
	/**
	 * One thread, so decodes run one at a time in the order they were asked for.
	 */
	private final ExecutorService imageThreadPool = Executors.newFixedThreadPool(1);
	private final Handler handler = new Handler(Looper.getMainLooper());

	private NativeImageLoader() {
		// An eighth of the heap limit in bytes; for example, a 64 MB limit gives an 8 MB cache.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Bytes per row times rows, the same unit as the cache limit.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public static NativeImageLoader getInstance() {
		return instance;
	}

	/**
	 * Returns the cached bitmap of path at the size of point at once, or null and then decodes it
	 * in the background and hands it to callBack on the main thread (a bitmap of null when the
	 * file can't be decoded). A null point decodes the picture whole.
	 */
	public Bitmap loadNativeImage(final String path, final Point point, final NativeImageCallBack callBack) {
		// Example: "/sd/a.jpg" at 128x128 gives "/sd/a.jpg_128x128"; the same path at another size
		// is a separate entry.
		final String pointKey = point == null ? path : path + "_" + point.x + "x" + point.y;
		Bitmap bitmap = memoryCache.get(pointKey);
		// Each miss queues a decode, even when one for the same key is already waiting.
		if (bitmap == null) {
			imageThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					final Bitmap decoded = decodeThumbBitmapForFile(path, point == null ? 0 : point.x, point == null ? 0 : point.y);
					// A failed decode is not cached, so the next request tries again.
					if (decoded != null) {
						memoryCache.put(pointKey, decoded);
					}
					// The callback is always posted, with a null bitmap on failure.
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onImageLoader(pointKey, decoded, path);
						}
					});
				}
			});
		}
		return bitmap;
	}

	/** Drops every cached bitmap. */
	public void trimMemCache() {
		memoryCache.evictAll();
	}

	private Bitmap decodeThumbBitmapForFile(String path, int viewWidth, int viewHeight) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass only fills in outWidth and outHeight.
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = computeScale(options, viewWidth, viewHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private int computeScale(BitmapFactory.Options options, int viewWidth, int viewHeight) {
		int inSampleSize = 1;
		// A missing or zero target size means no scaling.
		if (viewWidth <= 0 || viewHeight <= 0) {
			return inSampleSize;
		}
		if (options.outWidth > viewWidth || options.outHeight > viewHeight) {
			int widthScale = Math.round((float) options.outWidth / (float) viewWidth);
			int heightScale = Math.round((float) options.outHeight / (float) viewHeight);
			// Example: 4000x3000 for 128x128 gives 31 and 23, and the smaller, 23, keeps both
			// sides at least as large as the target (about 174x130).
			inSampleSize = Math.max(1, Math.min(widthScale, heightScale));
		}
		return inSampleSize;
	}

	/** Receives a picture decoded in the background: its cache key, the bitmap and its path. */
	public interface NativeImageCallBack {
		public void onImageLoader(String pointKey, Bitmap bitmap, String path);
	}
}
