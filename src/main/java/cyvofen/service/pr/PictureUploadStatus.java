package cyvofen.service.pr;

/**
 * Discription: 上传状态
 */
public enum PictureUploadStatus {

	/**
	 * 等待上传
	 */
	WAITING("等待上传"), 
	
	/**
	 * 正在上传
	 */
	UPLOADING("正在上传"), 
	
	/**
	 * 停止上传
	 */
	STOP("停止上传"), 
	
	/**
	 * 重新上传
	 */
	AGAIN("重新上传"), 
	
	/**
	 * 上传完成
	 */
	UPLOADEND("上传完成");
	
	/**
	 * Package-visible display text; no getter exists, so only this package can read it.
	 */
	String name;

	private PictureUploadStatus(String name){
		this.name = name;
	}
}
