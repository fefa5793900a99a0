/*
 * Mutable value with public fields for a download's total size, bytes done and address; nothing
 * here checks that complete stays within fileSize.
 */
package cyvofen.cdpm.sport.dao;

/** What a download amounts to: the file size, the bytes done and the address. */
public class LoadInfo {
	public int fileSize;
	public int complete;
	public String urlstring;

	public LoadInfo(int fileSize, int complete, String urlstring) {
		this.fileSize = fileSize;
		this.complete = complete;
		this.urlstring = urlstring;
	}
}
