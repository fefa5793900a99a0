package cyvofen.im.chat.util;

import java.io.File;

import cyvofen.service.AppConfig;

public class IMChatCacheFolderUtil {
	
	/**
	 * Paths are fixed when the class loads, so a later change to the cache folder is not picked
	 * up; each path ends with a slash so callers append a file name directly.
	 */
	private static final String AUDIO_CACHE_ORIGINAL = AppConfig.getCacheFolder() + "/chat/audios/original/";
	private static final String AUDIO_CACHE_COMPRESS = AppConfig.getCacheFolder() + "/chat/audios/compress/";
	private static final String AUDIO_CACHE_DECODE = 	AppConfig.getCacheFolder()+ "/chat/audios/decode/";
	private static final String IMAGE_CACHE_FOLDER = AppConfig.getCacheFolder() + "/chat/image/";

	/**
	 * @return Returns the original path for audio.
	 */
	public static String getAudioCacheOriginal() {
		// The folder is created on every call if it is missing; the result of mkdirs is ignored,
		// so the returned path may still not exist.
		File file = new File(AUDIO_CACHE_ORIGINAL);
		if (!file.exists())
			file.mkdirs();
		return AUDIO_CACHE_ORIGINAL;
	}
	
	/**
	 * @return Returns the compress path for audio.
	 */
	public static String getAudioCacheCompress() {
		File file = new File(AUDIO_CACHE_COMPRESS);
		if (!file.exists())
			file.mkdirs();
		return AUDIO_CACHE_COMPRESS;
	}
	
	/**
	 * @return Returns the decode path for audio.
	 */
	public static String getAudioCacheDecode() {
		File file = new File(AUDIO_CACHE_DECODE);
		if (!file.exists())
			file.mkdirs();
		return AUDIO_CACHE_DECODE;
	}
	
	/**
	 * @return Returns the cache dir for image.
	 */
	//获取图片存储位置的根目录
	public static String getImageCacheFolder() {
		File file = new File(IMAGE_CACHE_FOLDER);
		if (!file.exists())
			file.mkdirs();
		return IMAGE_CACHE_FOLDER;
	}
}
