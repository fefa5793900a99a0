/*
 * A plain holder for one folder row. ImageGalleryActivity fills it from its scan, and
 * FolderAdapter reads it to draw the row.
 */
package cyvofen.image.gallery;

/**
 * One image folder of the device: its name, its first picture and how many pictures it holds.
 */
public class ImageBean {

	/**
	 * The first path in the folder's group, in the order the scan returned the rows.
	 */
	private String topImagePath;
	private String folderName;
	private int imageCounts;

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}
}
