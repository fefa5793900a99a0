/*
 * Immutable bundle for one download: the remote URL, the detail object to update, and the local
 * file path the decoded picture is written to.
 */
package cyvofen.service.pr;

/**
 * Discription: 图片下载对象
 */
public class PictureDownloadObject {
	
	private String picUrl;
	
	private PictureDetailObject pictureDetail;
	
	private String picLocal;

	public PictureDownloadObject(String picUrl,PictureDetailObject pictureDetail,String picLocal){
		this.picUrl = picUrl;
		this.pictureDetail = pictureDetail;
		this.picLocal = picLocal;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public PictureDetailObject getPictureDetail() {
		return pictureDetail;
	}

	public String getPicLocal() {
		return picLocal;
	}
	

}
