/*
 * Builds and reads file paths of the form base + size suffix + ".jpg". stripSize and
 * judgeBitmapSizeEnum recognise a suffix only at the end of the base name, so switching between
 * variants keeps the base unchanged.
 */
package cyvofen.image.gallery.util;

import android.os.Environment;

/**
 * Names the local files of record pictures: a downloaded picture lives in
 * PICTURE_SAVE_SDCARD_PATH as "record_picture" plus the suffix of its size variant, so the other
 * variants of the same picture sit beside it.
 */
public class BitmapUrlFactory {

	/**
	 * Built once when the class loads, from the external storage directory at that time.
	 */
	public static final String PICTURE_SAVE_SDCARD_PATH = Environment.getExternalStorageDirectory() + "/cyvofen/.hr_cir/";

	private static final String EXTENSION = ".jpg";

	private static BitmapUrlFactory instance = new BitmapUrlFactory();

	private BitmapUrlFactory() {
	}

	public static BitmapUrlFactory getInstance() {
		return instance;
	}

	/** Where the small copy of a downloaded picture is kept. */
	public String getGeneratedPath(String picRecordId, String picId) {
		// Example: record "r1" and picture "p2" give PICTURE_SAVE_SDCARD_PATH + "r1_p2_s.jpg".
		return PICTURE_SAVE_SDCARD_PATH + picRecordId + "_" + picId + BitmapSizeEnum.SMLL.getSuffix() + EXTENSION;
	}

	/** The path of the given size variant of the picture at picLocal. */
	public String getBitmapPath(String picLocal, BitmapSizeEnum size) {
		// Example: ".../r1_p2_s.jpg" asked for at NORMAL gives ".../r1_p2_n.jpg"; a device picture
		// "IMG.png" asked for at SMLL gives "IMG_s.jpg".
		return stripSize(picLocal) + size.getSuffix() + EXTENSION;
	}

	/**
	 * The size variant that the file at picLocal holds: a file named by this factory tells it by
	 * its suffix; any other picture (taken or picked on the device) is an original. Null for no
	 * path.
	 */
	public BitmapSizeEnum judgeBitmapSizeEnum(String picLocal) {
		if (picLocal == null) {
			return null;
		}
		// Example: "a_n.jpg" gives NORMAL. "IMG_s.png" keeps its ".png", does not end in "_s" and
		// so gives FULL.
		String base = picLocal.endsWith(EXTENSION) ? picLocal.substring(0, picLocal.length() - EXTENSION.length()) : picLocal;
		for (BitmapSizeEnum size : BitmapSizeEnum.values()) {
			if (base.endsWith(size.getSuffix())) {
				return size;
			}
		}
		return BitmapSizeEnum.FULL;
	}

	private String stripSize(String picLocal) {
		int dot = picLocal.lastIndexOf('.');
		// The dot counts as an extension only when it comes after the last slash, so a dot in a
		// folder name is kept.
		String base = dot > picLocal.lastIndexOf('/') ? picLocal.substring(0, dot) : picLocal;
		for (BitmapSizeEnum size : BitmapSizeEnum.values()) {
			if (base.endsWith(size.getSuffix())) {
				return base.substring(0, base.length() - size.getSuffix().length());
			}
		}
		return base;
	}
}
