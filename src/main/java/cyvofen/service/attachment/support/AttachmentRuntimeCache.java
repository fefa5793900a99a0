package cyvofen.service.attachment.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import cyvofen.frame.Log;

/**
 * 附件运行时缓存
 *
 */
class AttachmentRuntimeCache {
	
	/**
	 * Access order (the true flag) makes iteration run from least to most recently used, so
	 * trimming drops the oldest entries first.
	 */
	private static final int INITIAL_CAPACITY = 10;	//缓存的初始容量		
	private Map<String, SoftReference<Object>> cache = 
		Collections.synchronizedMap(new LinkedHashMap<String, SoftReference<Object>>(
				INITIAL_CAPACITY, 0.75f, true));	
	private long cache_size = 0;
	/**
	 * The default budget is a quarter of the heap limit, e.g. 64 MB when maxMemory is 256 MB.
	 */
	private long max_cache_size = Runtime.getRuntime().maxMemory() / 4;
			
	
    /**
     * 从缓存中取得附件数据
     * 
     * @param attachmentURL 附件的引用地址
     * @return 附件数据如果不存在于内存缓存的话,返回null
     */
    Object getAttachmentFromCache(String attachmentURL) {
		Object attachmentData = null;
		try {
			if (cache.containsKey(attachmentURL)) {
				SoftReference<Object> ref = cache.get(attachmentURL);
				attachmentData = ref.get();					
			}
		} catch (NullPointerException ex) {
			//ignore
		}				
		return attachmentData;
	}

    /**
	  * 重设内存最大值
	  * 
	  * @param maxSize
	  * 		新的最大内存数值
	  */
	 void resetMaxCacheSize(long maxSize) {
		 this.max_cache_size = maxSize;
	 }
	 	
	/**
     * 将附件缓存于运行时
     *
     * @param attachmentURL 附件的引用地址
     * @param obj 附件获得以后转化成的对象 respo. Bitmap... etc...
     */
    void joinCache(String attachmentURL, Object obj)	{	
		try{ 			
			if (cache.containsKey(attachmentURL)) {
				SoftReference<Object> ref = cache.get(attachmentURL);
				// The old size is only subtracted if the soft reference still holds its object; a
				// cleared one counts as 0, so the running total can stay higher than the true
				// total until a trim empties the cache.
				cache_size -= getAttachmentInBytes(ref.get());					
				cache.remove(attachmentURL);
			}
			cache.put(attachmentURL, new SoftReference<Object>(obj));
			cache_size += getAttachmentInBytes(obj);
			// The new entry is last in access order, so trimming removes older entries first and
			// reaches the new one only if older ones do not bring the size within budget.
			checkSize();
		}
		catch (Exception e)	{
			Log.e("JoinCache","Exception",e);
		}

	}

	private void checkSize() {
		if (cache_size > max_cache_size)	{
			Iterator<Map.Entry<String, SoftReference<Object>>> iter = cache.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, SoftReference<Object>> entry = iter.next();
				// Removal goes through the iterator, as removing through the map while iterating
				// would throw ConcurrentModificationException.
				cache_size -= getAttachmentInBytes(entry.getValue().get());	 
				iter.remove();
				if (cache_size <= max_cache_size)	 {
					break;
				}
			}
			if (cache.isEmpty()) {
				cache_size = 0;
			}
		}
	}
	
	/**
	 * Only bitmaps and drawables are counted; any other object adds 0 to the size. A drawable is
	 * measured by rendering it into a new bitmap.
	 */
	long getAttachmentInBytes(Object attachment)	{
		long bytesLength = 0;
		if (attachment != null)	{
			if (attachment instanceof Bitmap)	{
				Bitmap bmp = (Bitmap) attachment;
				bytesLength = bmp.getRowBytes() * bmp.getHeight();
			}	
			else if (attachment instanceof Drawable)  {
				Bitmap bmp = drawableToBitmap((Drawable) attachment);
				bytesLength =  bmp.getRowBytes() * bmp.getHeight();
			}
		}
		return bytesLength;
	}

	/**
	 * 清空运行时的内存缓存
	 */	
	void clearCache() {
		try{
			cache.clear();
			cache_size = 0;
		}
		catch (NullPointerException ex)	{
			Log.e("ClearCache","NullPointerException",ex);
		}
	}
	
	/**
	 * <p>将Drawable转化为Bitmap</p>
	 * <p>需要考虑图片的格式</p>
	 * 
	 * @param drawable 要转化为位图的Drawable对象
	 * @return 转化而来的位图
	 */
	Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Anything not fully opaque needs an alpha channel, so it uses 4 bytes per pixel; opaque
		// images fit 2 bytes per pixel.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
				Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 将位图转化成Drawable
	 * 
	 * @param ctx 用于取得资源的上下文
	 * @param bitmap 要转化的位图
	 * @return 转化而来的Drawable
	 */
	Drawable bitmapToDrawable(Context ctx, Bitmap bitmap)	{
		return new BitmapDrawable(ctx.getResources(),bitmap);
	}

}
