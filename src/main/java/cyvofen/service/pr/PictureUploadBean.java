/*
 * Pair of picture id and its record id, both nullable strings, used as the element type returned
 * when listing pictures by upload status.
 */
package cyvofen.service.pr;

/**
 * Discription: 未上传图片的对象
 */
public class PictureUploadBean {
	
	private String picId;
	
	private String picRecordId;

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public String getPicRecordId() {
		return picRecordId;
	}

	public void setPicRecordId(String picRecordId) {
		this.picRecordId = picRecordId;
	}
}
