/*
 * Builds thumbnail request URLs for chat images and checks whether an image already has a cached
 * local copy. getImageUrl adds a thumbnail parameter string for the small and large size codes and
 * returns any other URL unchanged. hasLocal turns a URL into a file name inside the image folder
 * from IMChatCacheFolderUtil, which also creates that folder.
 */
package cyvofen.im.chat.util;

import java.io.File;

public class IMImageHelper {
	public static final int $200_200 = 1;
	public static final int $160_160 = 2;
	public static final int $640_640 = 3;
	public static final int $1024_1024 = 4;
	public static final int $120_120 = 5;
	public static final int $240_240 = 6;
	
	public static final int THUMBNAIL_SMALL = 17; // 120 * 120
	public static final int THUMBNAIL_LARGE = 18; // 1024 * 1024
	
	public static final int FULL_SCALE = 0;
	
	public static final int thumbnail_large_width = 1024;
	public static final int thumbnail_large_height = 1024;
	public static final int thumbnail_large_quality = 70;
	
	public static final int thumbnail_small_width = 120;
	public static final int thumbnail_small_height = 120;
	public static final int thumbnail_small_quality = 30;
	
	
	/**
	 * For "a.jpg" with THUMBNAIL_SMALL the result is
	 * "a.jpg?param=thumbnailImage/width/120/height/120/quality/30/zoomMode/height"; $1024_1024 and
	 * THUMBNAIL_LARGE both give the 1024/1024/70 variant.
	 */
	public static String getImageUrl(String imageURL, int largeOrSmall){
		if (imageURL == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(imageURL);
		sb.append("?param=thumbnailImage");
		switch (largeOrSmall) {
			case THUMBNAIL_SMALL:{	// 120 * 120
				sb.append("/width");
				sb.append("/" + thumbnail_small_width);
				sb.append("/height");
				sb.append("/" + thumbnail_small_height);
				sb.append("/quality");
				sb.append("/" + thumbnail_small_quality);
				sb.append("/zoomMode");
				sb.append("/height");
			
				break;
			}
			
			case $1024_1024:
			case THUMBNAIL_LARGE:{	// 1024 * 1024
				sb.append("/width");
				sb.append("/" + thumbnail_large_width);
				sb.append("/height");
				sb.append("/" + thumbnail_large_height);
				sb.append("/quality");
				sb.append("/" + thumbnail_large_quality);
				sb.append("/zoomMode");
				sb.append("/height");
			
				break;
			}
			
			// Any other code, such as FULL_SCALE, gets the URL back without the parameter.
			default:{
				
				return imageURL;
			}
		}
		
		return sb.toString();
	}
	
	public static boolean hasLocal(String url) {
		String tmst = url.substring(url.lastIndexOf(".") + 1);//后缀
		// For ".../p/abc.png" the local name is "abc__png"; the URL must contain a dot after its
		// last slash, or substring throws.
		String fn = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")) + "__" + tmst; //文件名
		String localUrl = IMChatCacheFolderUtil.getImageCacheFolder() + fn;
		File f = new File(localUrl);
		if(f.exists()){
			return true;				
		}

		return false;
	}
}
