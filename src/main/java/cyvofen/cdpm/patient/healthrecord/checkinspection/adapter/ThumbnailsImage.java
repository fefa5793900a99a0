/*
 * Bundles a thumbnail drawable with two flags; syncOperation starts true.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection.adapter;

import android.graphics.drawable.Drawable;

public class ThumbnailsImage {
	Drawable drawable;
	boolean hasPicture;
	boolean syncOperation = true;// 同步操作
}
