/*
 * Stores downloaded attachments as files on external storage, reads them back as streams, and
 * deletes one file or the whole cache directory tree. Both save paths first require mounted
 * storage and at least 10 MB free, and otherwise return without writing. Save, read and remove all
 * get the file from the attachment object, so one object always maps to one path. The stream save
 * copies in 2 KB chunks through a private helper. clearCache recursively removes the directory
 * given to the constructor, including that directory.
 */
package cyvofen.service.attachment.support;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cyvofen.frame.Log;
import cyvofen.service.attachment.XKAttachmentObject;

class AttachmentFileCache {
	private final static int ONE_MB = 1024*1024;
	private final static int LEAST_SPACE_NEEDED_IN_SDCARD = 10; //单位是M	
	private final String sdCardCacheDir;

	/**
	 * 缓存路径上必须存在
	 * @param sdcacheDir
	 */
	public AttachmentFileCache(String sdcacheDir)	{
		sdCardCacheDir = sdcacheDir;			
	}
	     
	/**
	 * 保存附件流于SD卡
	 * @param in : 被下载的附件内容流
	 * @param attachmentObj 附件对象
	 */
	public void saveAttachmentToSDCard(InputStream in, XKAttachmentObject attachmentObj)	{
		if (in == null)	{
			return;
		}
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))	{
			return;
		}
		// freeSpaceOnSDCard truncates to whole megabytes, so 9.9 MB free counts as 9 and the save
		// is skipped, while exactly 10 MB passes.
		if (freeSpaceOnSDCard() < LEAST_SPACE_NEEDED_IN_SDCARD)	{
			return;
		}
		File attachmentFile = null;
		OutputStream os = null;
		try{
			attachmentFile = attachmentObj.getAttachmentFileFromSDCard();
			os = new   FileOutputStream(attachmentFile);
			// Copy errors are logged inside the helper and rethrown, so a partly copied file
			// is closed and removed below.
			saveAttachmentToSDCard(in, os);
			os.flush();
			os.close();
		}catch(Exception e){
			Log.e("saveAttachmentToSDCard","saveAttachmentToSDCard.error",e);
			// A non-null stream means the target file was opened, so the partial file is closed
			// before it is deleted.
			if (os != null) {
				try {
					os.close();
				} catch (Exception ignored) {
				}
				attachmentFile.delete();
			}
		}
	}
	   

    /**
     * 保存二进制字节数组于SD卡
     * @param attachmentInBytes
     * @param attachmentObj
     */
    public void saveAttachmentToSDCard(final byte[] attachmentInBytes, XKAttachmentObject attachmentObj) {
    	if (attachmentInBytes == null)	{
			return;
		}
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))	{
			return;
		}
		if (freeSpaceOnSDCard() < LEAST_SPACE_NEEDED_IN_SDCARD)	{
			return;
		}
		try{
			OutputStream os = new FileOutputStream(attachmentObj.getAttachmentFileFromSDCard());
			os.write(attachmentInBytes);
			os.flush();
			os.close();
		}catch(Exception e){
			Log.e("saveAttachmentToSDCard","saveAttachmentToSDCard.error",e);
		}
    }
           
    /**
     * 从SD卡中获取附件数据
     * @param attachmentObj
     * @return 附件所在的文件不存在或者获取没有成功的话返回null
     */
    InputStream getAttachmentFromSDCard(XKAttachmentObject attachmentObj) {		
		File attachmentFile = attachmentObj.getAttachmentFileFromSDCard();
		// A null result means no cached copy is on disk.
		if (attachmentFile == null || !attachmentFile.exists()) {
			return null;
		}

		InputStream resultInputStream = null;
		try {
			resultInputStream = new FileInputStream(attachmentFile);
		} catch (FileNotFoundException e) {
			Log.e("getAttachmentFromSDCard","getAttachmentFromSDCardAsStream.error",e);
		}
		return resultInputStream;
	}
	
    private void saveAttachmentToSDCard(InputStream in,   OutputStream os) {
		try{
			byte[] buf = new   byte[2048];
			int  bytesRead = in.read(buf);
			// read returns -1 at end of stream, and the loop stops on any count that is not
			// positive.
			while (bytesRead> 0) {
				os.write(buf,   0, bytesRead);
				bytesRead =   in.read(buf);
			}
		}catch(Exception e){
			Log.e("saveAttachmentToSDCard","saveAttachmentToSDCard.error",e);
			throw new RuntimeException(e);
		}
	}

	private int freeSpaceOnSDCard() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The product is computed in doubles so large cards do not overflow int; for example, 5000
		// blocks of 4096 bytes is 20,480,000 bytes, about 19.53 MB, returned as 19.
		double sdFreeMB = ((double)stat.getAvailableBlocks()
				* (double)stat.getBlockSize()) / ONE_MB;
		return (int) sdFreeMB;
	}

	void removeAttachmentFromSDCard(XKAttachmentObject attachmentObj) {
		File f = attachmentObj.getAttachmentFileFromSDCard();
		if (f.exists()) {	
			// Deletes are serialized on this instance, but only within this method.
			synchronized(this) {
				f.delete();
			}					
		}
	}
	

	
	/**
	 * 清空缓存
	 */
	void clearCache() {
		deleteSDCardCache(sdCardCacheDir);
	}

	private void deleteSDCardCache(String sdCacheDir) {
		// A null or blank path deletes nothing.
		if (sdCacheDir == null || sdCacheDir.trim().equals(""))	{
			return;
		}
		File dirFile = new File(sdCacheDir);
		if (dirFile.exists())	{
			if (dirFile.isDirectory())	{
				File[] subFiles = dirFile.listFiles();
				for (int i=0; i< subFiles.length; ++i)	{
					// Children are removed depth-first so each directory is empty before its own
					// delete.
					deleteSDCardCache(subFiles[i].getAbsolutePath());
				}
				dirFile.delete();
			}
			else	{
				dirFile.delete();
			}
		}
	}
}
