/*
 * Lists JPEG files found under the external storage DCIM folder and decodes downsampled bitmaps of
 * them by list index, on a six-thread pool when requested as futures. Decoded bitmaps are kept in
 * two levels: a byte-bounded LruCache whose dropped entries move into a soft-reference map capped
 * at 15, and getBmpFromCache promotes soft hits back into the LruCache. Both caches are static but
 * rebuilt by each constructor, so one must be constructed before any cache method, and a new
 * instance replaces the caches of earlier ones.
 */
package cyvofen.im.chat.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import cyvofen.frame.Log;

public class SDCardImagesUtil {

	Activity mContext;
	public Cursor cursor;
	public static int columnIndex;
	private static final String mLeixing = "jpg";

	List<File> imageFileList;

	/**
	 * Position to loaded flag, set true by joinCache and reset to false by every
	 * getPhotoLoadedStatus call.
	 */
	private Map<Integer, Boolean> loadedPhotos = new HashMap<Integer, Boolean>();
	private static LruCache<Integer, Bitmap> mLruCache;
	private static final int SOFT_CACHE_SIZE = 15;
	private static LinkedHashMap<Integer, SoftReference<Bitmap>> mSoftCache;

	private ExecutorService threadPool;

	/**
	 * Reads and clears in one locked step, so a position reports true at most once per joinCache,
	 * and false if it was never cached.
	 */
	public boolean getPhotoLoadedStatus(int position){
		boolean loaded = false;
		synchronized (loadedPhotos) {
			if(loadedPhotos.containsKey(position)){
				loaded = loadedPhotos.get(position);
			}
			loadedPhotos.put(position, false);
		}
		return loaded;
	}

	public File getFileByIndex(int index) {
		
		return imageFileList.get(index);
		
	}

	public SDCardImagesUtil(Activity c) {

		mContext = c;

		threadPool = Executors.newFixedThreadPool(6);
		updateLocalBitmap();
		// 缓存
		ActivityManager activityManager = (ActivityManager) c
				.getSystemService(Context.ACTIVITY_SERVICE);
		int MEMORYCLASS = activityManager.getMemoryClass();
		// A memory class of 64 gives 64 * 1024 * 1024 / 4 = 16777216, a budget in bytes because
		// sizeOf counts bytes.
		final int CACHE_SIZE = MEMORYCLASS * 1024 * 1024 / 4; //当前应用程序可用内存的四分之一

		mLruCache = new LruCache<Integer, Bitmap>(CACHE_SIZE) {
			
			@Override
			protected int sizeOf(Integer key, Bitmap value) {
				if (value != null)
					return value.getRowBytes() * value.getHeight();
				else
					return 0;
			}

			// Runs on eviction and also on explicit removal or replacement, so any non-null bitmap
			// leaving the LruCache lands in mSoftCache.
			@Override
			protected void entryRemoved(boolean evicted, Integer key,
					Bitmap oldValue, Bitmap newValue) {
				// 硬引用缓存区满，将一个最不经常使用的oldvalue推入到软引用缓存区
				if (oldValue != null)
					// 当硬缓存被移除后放进软缓存
					mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));
			}

		};
		// Access order is on, so removeEldestEntry drops the least recently read entry once a 16th
		// is added.
		mSoftCache = new LinkedHashMap<Integer, SoftReference<Bitmap>>(
				SOFT_CACHE_SIZE, 0.75f, true) {
			private static final long serialVersionUID = 6040103833179403725L;

			@Override
			protected boolean removeEldestEntry(
					Map.Entry<Integer, SoftReference<Bitmap>> eldest) {
				if (size() > SOFT_CACHE_SIZE) {
					return true;

				}
				return false;
			}
		};

	}

	/**
	 * 在目录中递归查找jpg图片文件，最多查找5层
	 */
	private List<File> GetFiles(File file, List<File> fileList,int x) {
		// The first call is depth 1 at DCIM itself, so files are collected at most four levels
		// below it and deeper entries are skipped.
		x=x+1;
		if(x<=5){
			if (file.isDirectory()) {
				File[] fileArr = file.listFiles();
				if (null != fileArr) {
					for (int i = 0; i < fileArr.length; i++) {
						File f = fileArr[i];
						GetFiles(f, fileList,x);
					}
				}
			}
			// Matching ignores case, and a directory whose name ends in .jpg is added too, after
			// its contents.
			String name = file.getName().toLowerCase();
			if(name.endsWith(".jpg")){
				fileList.add(file);
				System.out.println(file.getAbsolutePath().toString());
			}
		}
		
		return fileList;
		}


	private void updateLocalBitmap() {

		String state = Environment.getExternalStorageState();
		// Only when storage is mounted is the list built; otherwise imageFileList stays null.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			imageFileList = new ArrayList<File>();
			String path = Environment.getExternalStorageDirectory().getPath()+"/DCIM/";
			File file = new File(path+"");
			imageFileList = GetFiles( file, imageFileList,0);
			
			System.out.println("图片数量"+imageFileList.size());
		}

	}

	public int getBitMapNum() {
		return imageFileList.size();
	}
	
	public Bitmap getBitmapByIndex(int index, int _width, int _height) {
		
		File file = imageFileList.get(index);
		return createBitmap(file, _width, _height);
	}
	
	
	//判断LruCache中有没有对应的图片
	public boolean haveBitmapByIndex(int index){
		// True only for a present, not recycled bitmap; each get also refreshes that entry's
		// recency.
		synchronized (mLruCache) {
			boolean b = true;
			if (mLruCache.get(index) != null) {
				if(mLruCache.get(index).isRecycled()){
					b = false;
				}
			}
			if (mLruCache.get(index)!=null && b) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static Bitmap createBitmap(File file, int _width, int _height) {
		
		if (!file.exists()) {
			return null;
		}
		
		
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			// Bounds are read through a separate stream; equals is identity here, which works
			// because getBitMapSize returns the ZERO_SIZE instance itself for a missing or
			// unopenable file.
			Size size = getBitMapSize(file);
			if (!size.equals(ZERO_SIZE)) {
				int widthRatio = size.getWidth() / _width;
				int heightRatio = size.getHeight() / _height;
				// A 4000 x 3000 image for 200 x 200 gives ratios 20 and 15 and sample size 20,
				// which the decoder rounds down to a power of two; a ratio of 0 decodes at full
				// size, and a zero target size throws ArithmeticException.
				int ratio = Math.max(widthRatio, heightRatio);
				// The options object is shared and mutated per call, so the lock keeps another
				// thread's sample size out of this decode.
				synchronized (OPTIONS_DECODE) {
					OPTIONS_DECODE.inSampleSize = ratio;
					return BitmapFactory.decodeStream(inputStream, null,
							OPTIONS_DECODE);
				}
			} else {
				return null;
			}
		} catch (FileNotFoundException e) {
			 e.printStackTrace();
			return null;
		} finally {
			closeInputStream(inputStream);
		}
	}
	
	public static class Size {
		
		private int width;
		private int height;
		
		public Size(int width, int height) {
			
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
	private static final Size ZERO_SIZE = new Size(0, 0);
	private static final BitmapFactory.Options OPTIONS_GET_SIZE = new BitmapFactory.Options();
	private static final BitmapFactory.Options OPTIONS_DECODE = new BitmapFactory.Options();
	private static Size getBitMapSize(File file) {
		
		if (!file.exists()) {
			return ZERO_SIZE;
		}
		
		InputStream inputStream = null;
		try {
			
			inputStream = new FileInputStream(file);
			// inJustDecodeBounds makes decodeStream fill outWidth and outHeight without allocating
			// pixels.
			OPTIONS_GET_SIZE.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, OPTIONS_GET_SIZE);
			return new Size(OPTIONS_GET_SIZE.outWidth, OPTIONS_GET_SIZE.outHeight);
		} catch (FileNotFoundException e) {
			
			return ZERO_SIZE;
		} finally {
			
			closeInputStream(inputStream);
		}
		 
	}

	/**
	 * The context is only checked for null; the future yields the decoded bitmap, or null when the
	 * indexed file no longer exists.
	 */
	public Future<Bitmap> getWebImageFromIndex(Context mContext, int index,int maxWidth,int maxHeigth) {
		if(mContext != null){
			return threadPool.submit(new GetImageCallable(index,maxWidth,maxHeigth));
		}else{
			return null;
		}
	}

	class GetImageCallable implements Callable<Bitmap>{
		private int maxWidth;
		private int maxheight;
		private int mIndex;
		public GetImageCallable(int index,int maxWidth,int maxheight){
			this.mIndex = index;
			this.maxWidth=maxWidth;
			this.maxheight=maxheight;
		}
		@Override
		public Bitmap call() throws Exception {
			return getBitmapFromIndex(mIndex);
		}
		private Bitmap getBitmapFromIndex(int index) {
			return getBitmapByIndex(index,maxWidth, maxheight);
		}
		    
	}

	public Bitmap getBmpFromCache(Integer url) {

		Bitmap bmp;

		try {
			synchronized (mLruCache) {
				// 先从硬引用缓存区中获取
				bmp = mLruCache.get(url);
				// Removing and re-putting refreshes recency; the removal also copies bmp into
				// mSoftCache through entryRemoved.
				if (bmp != null) {
					// 如果找到的话,把元素移到linkedhashmap的最前面,从而保证在lru算法中是最后被删除
					mLruCache.remove(url);
					mLruCache.put(url, bmp);
					return bmp;
				}
			}
		
			synchronized (mSoftCache) {
				// 如果硬引用缓存区中找不到，到软引用缓存区找
				SoftReference<Bitmap> bmpReference = mSoftCache.get(url);
				if (bmpReference != null) {
					// 取出引用
					bmp = bmpReference.get();
					if (bmp != null) {
						// 把bitmap送加入到第一层缓存
						mLruCache.put(url, bmp);
						mSoftCache.remove(url);
						return bmp;
					} else {
						// 如果软引用取出来是null,表明垃圾收集器已经回收了该对象,所以这里也要把该条目去掉
						mSoftCache.remove(url);
					}
				}
			}
		} catch (NullPointerException e) {
			// A null cache, as before any construction, ends here with a null result.
			bmp = null;
		}
		
		return null;
	}

	public void joinCache(int position, Bitmap bmp) {
		synchronized (mLruCache) {
			try {
				// The flag is set before the put, so a null bmp, which makes LruCache.put throw
				// and is only logged, still leaves the position marked as loaded.
				loadedPhotos.put(position, true);
				mLruCache.put(position, bmp);
			} catch (Exception ex) {
				Log.e("JoinCache", "Exception", ex);
			}
		}
	}
	
	private static void closeInputStream(InputStream in) {

		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// Close failed
				e.printStackTrace();
			}
		}
	}
}
