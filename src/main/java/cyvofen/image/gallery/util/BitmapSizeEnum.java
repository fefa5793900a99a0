/*
 * Each constant pairs a pixel limit with the file-name suffix that BitmapUrlFactory appends.
 */
package cyvofen.image.gallery.util;

/**
 * The size variants in which a record picture is kept on the device: the small thumbnail, the
 * 1024 copy and the original. getMaxSize is the longest side in pixels.
 */
public enum BitmapSizeEnum {
	SMLL(240, "_s"),
	NORMAL(1024, "_n"),
	/**
	 * Integer.MAX_VALUE means no limit on the longest side.
	 */
	FULL(Integer.MAX_VALUE, "_f");

	private final int maxSize;
	private final String suffix;

	private BitmapSizeEnum(int maxSize, String suffix) {
		this.maxSize = maxSize;
		this.suffix = suffix;
	}

	public int getMaxSize() {
		return maxSize;
	}

	/**
	 * Package-private, so only code in this package reads the suffixes.
	 */
	String getSuffix() {
		return suffix;
	}
}
