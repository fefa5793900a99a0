/*
 * Persisted row of table pic_record_detail describing one picture within a picture record, linked
 * by picRecordId and identified to the sync base class by picId. A new instance starts with upload
 * status WAITING and both create and operation times set from DateTimeHelper.minus.fdt() at
 * construction. getPicLocal falls back to a path generated from the record id and picture id when
 * no local path is stored, and the id-conversion getters delegate to XKSyncEntity with picRecordId
 * or picId.
 */
package cyvofen.service.pr;

import java.io.Serializable;

import cyvofen.image.gallery.util.BitmapUrlFactory;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * Discription: 图片详细信息对象
 */
@PersistenceTable("pic_record_detail")
public class PictureDetailObject extends XKSyncEntity implements Serializable {

	private static final long serialVersionUID = 6267928566164687732L;

	/**图片详细表ID
	 */
	@PersistenceColumn(name = "pic_id")
	String picId;

	/**
	 * 原始图片路径
	 */
	@PersistenceColumn(name = "pic_url")
	String picUrl;

	/**原始图片宽高
	 */
	@PersistenceColumn(name = "pic_dimension")
	String picDimension;

	/**
	 * 原始图片大小
	 */
	@PersistenceColumn(name = "pic_size")
	String picSize;

	/**
	 * 本地缩略图保存路径
	 */
	@PersistenceColumn(name = "pic_local")
	String picLocal;

	/**图片记录表ID
	 */
	@PersistenceColumn(name = "pic_record_id")
	String picRecordId;
	
	@PersistenceColumn(name = "person_phr_code")
	String personPhrCode;
	
	/**在同一条记录中的图片顺序从0开始
	 */
	@PersistenceColumn(name = "sort_order")
	int sortOrder;
	
	/** 上传状态
	 */
	@PersistenceColumn(name = "pic_upload_status")
	PictureUploadStatus uploadStatus = PictureUploadStatus.WAITING;
	
	@PersistenceColumn(name = "create_time")
	String createTime = DateTimeHelper.minus.fdt();
	
	@PersistenceColumn(name = "opt_time")
	String opttime = DateTimeHelper.minus.fdt();
	
	@PersistenceColumn(name = "other")
	String other;
	
	@PersistenceColumn(name = "remark")
	String remark;

	public PictureUploadStatus getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(PictureUploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	/**
	 * Converts the owning record's id, not this picture's id, through the base class helper.
	 */
	public String getPicRecordServerID() {
		return super.getServerId(picRecordId);
	}
	
	

	/**
	 * Unlike PictureRecordObject, no column here is marked isId; the entity id handed to the sync
	 * base is picId.
	 */
	@Override
	public String getEntityId() {
		return picId;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	/**
	 * Example: with picLocal null, record "r1" and picture "p1" yield BitmapUrlFactory's generated
	 * path for that pair; once setPicLocal stores a path, that stored path is returned instead.
	 */
	public String getPicLocal() {
		return picLocal == null ? BitmapUrlFactory.getInstance().getGeneratedPath(picRecordId,picId): picLocal;
	}

	/**
	 * Setting null brings back the generated fallback in getPicLocal.
	 */
	public void setPicLocal(String picLocal) {
		this.picLocal = picLocal;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicRecordId() {
		return picRecordId;
	}

	public void setPicRecordId(String picRecordId) {
		this.picRecordId = picRecordId;
	}

	public String getPicSize() {
		return picSize;
	}

	public void setPicSize(String picSize) {
		this.picSize = picSize;
	}

	public String getPicDimension() {
		return picDimension;
	}

	public void setPicDimension(String picDimension) {
		this.picDimension = picDimension;
	}


	public String getOpttime() {
		return opttime;
	}

	public void setOpttime(String opttime) {
		this.opttime = opttime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPersonPhrCode() {
		return personPhrCode;
	}

	public void setPersonPhrCode(String personPhrCode) {
		this.personPhrCode = personPhrCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Uses picId, while getPicRecordServerID uses picRecordId.
	 */
	public String getTerminalId() {
		return super.getTerminalId(picId);
	}

	
}
