/*
 * Four upload states, each carrying a Chinese display label.
 */
package cyvofen.service.pic_upload;

public enum PictureUploadStatus {
	WAITING("等待上传"), UPLOADING("正在上传"), STOP("停止上传"), AGAIN("重新上传"); 
	String name;
	private PictureUploadStatus(String name) {
		this.name = name;
	}
	
}
