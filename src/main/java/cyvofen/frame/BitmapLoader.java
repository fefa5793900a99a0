/*
 * Decodes a drawable resource with RGB_565 as the preferred config, which stores two bytes per
 * pixel instead of ARGB_8888's four and so halves the memory, at the cost of alpha.
 */
package cyvofen.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads the large pictures of the introduction pages, in the lighter RGB_565 format.
 */
public class BitmapLoader {

	public static Bitmap decodeBitmapByResource(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}
}
