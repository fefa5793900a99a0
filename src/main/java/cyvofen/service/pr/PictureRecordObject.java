/*
 * Persisted row of table pic_record_info for one picture record, keyed by picRecordId, which is
 * both the isId column and the id handed to the sync base class. A record groups the
 * PictureDetailObject rows that share its picRecordId; that list and the attached EmrBean are
 * plain fields without column annotations, so they travel only with this object as set by callers.
 * recordType selects the category, and recordTime's meaning varies with it as noted on the field.
 */
package cyvofen.service.pr;

import java.util.List;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.entity.EmrBean;

/**
 * Discription: 图片记录对象
 */
@PersistenceTable("pic_record_info")
public class PictureRecordObject extends XKSyncEntity {

	private static final long serialVersionUID = -1823390328231768239L;

	/**图片记录表ID
	 */
	@PersistenceColumn(name = "pic_record_id", isId = true)
	String picRecordId;

	/**类型
	 */
	@PersistenceColumn(name = "record_type")
	PictureRecordType recordType;

	/**根据图片类型不同各有意义，如检查类填写检查日期，住院类填写入院日期，饮食类会添加成日期+时间
	 */
	@PersistenceColumn(name = "record_time")
	String recordTime;
	
	@PersistenceColumn(name = "caregiver_code")
	String caregiverCode;
	
	@PersistenceColumn(name = "remark")
	String remark;
	
	@PersistenceColumn(name = "person_phr_code")
	String personPhrCode;
	
	@PersistenceColumn(name = "opt_time")
	String optTime;
	
	@PersistenceColumn(name = "task_id")
	String taskId;
	
	/**
	 * Stored as plain text; nothing in this class ties it to DietPointPeriod values.
	 */
	@PersistenceColumn(name = "diet_point")
	String dietPoint;
	
	@PersistenceColumn(name = "record_extend_info")
	String recordExtendInfo;
	
	@PersistenceColumn(name = "create_time")
	String createTime;
	
	@PersistenceColumn(name = "other")
	String other;
	
	EmrBean emrBean;
	
	public EmrBean getEmrBean() {
		return emrBean;
	}

	public void setEmrBean(EmrBean emrBean) {
		this.emrBean = emrBean;
	}

	/**
	 * Null until set; the getter returns this same list, so changes made through it alter the
	 * record's details.
	 */
	List<PictureDetailObject> pictureDetailObjects;
	
	
	public List<PictureDetailObject> getPictureDetailObjects() {
		return pictureDetailObjects;
	}

	public void setPictureDetailObjects(
			List<PictureDetailObject> pictureDetailObjects) {
		this.pictureDetailObjects = pictureDetailObjects;
	}

	public String getPicRecordId() {
		return picRecordId;
	}

	public void setPicRecordId(String picRecordId) {
		this.picRecordId = picRecordId;
	}

	public PictureRecordType getRecordType() {
		return recordType;
	}

	public void setRecordType(PictureRecordType recordType) {
		this.recordType = recordType;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getCaregiverCode() {
		return caregiverCode;
	}

	public void setCaregiverCode(String caregiverCode) {
		this.caregiverCode = caregiverCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPersonPhrCode() {
		return personPhrCode;
	}

	public void setPersonPhrCode(String personPhrCode) {
		this.personPhrCode = personPhrCode;
	}

	public String getOptTime() {
		return optTime;
	}

	public void setOptTime(String optTime) {
		this.optTime = optTime;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getDietPoint() {
		return dietPoint;
	}

	public void setDietPoint(String dietPoint) {
		this.dietPoint = dietPoint;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	/**
	 * Same value as the pic_record_id key column, so lookups by entity id and by key agree.
	 */
	@Override
	public String getEntityId() {
		return picRecordId;
	}
	

	public String getRecordExtendInfo() {
		return recordExtendInfo;
	}

	public void setRecordExtendInfo(String recordExtendInfo) {
		this.recordExtendInfo = recordExtendInfo;
	}

	/**
	 * Converts picRecordId through the base class; PictureDetailObject.getPicRecordServerID
	 * applies the same call to its own copy of the record id, so a picture and its record give the
	 * same result.
	 */
	public String getServerId(){
		return super.getServerId(picRecordId);
	}

	/**
	 * Base class terminal id for picRecordId; the detail class passes picId instead.
	 */
	public String getTerminalId() {
		return super.getTerminalId(picRecordId);
	}
}
