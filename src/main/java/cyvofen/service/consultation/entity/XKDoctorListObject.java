/*
 * Serializable container that groups doctor summaries into three lists: followed doctors, doctors
 * who served before, and doctors serving now.
 */
package cyvofen.service.consultation.entity;

import java.io.Serializable;
import java.util.List;

public class XKDoctorListObject implements
Serializable {
	
	/**
	 * 关注列表
	 */
	public List<XKDoctorDetailObject> attentionDocList; 
	
	/**
	 * 以前服务过的医生
	 */
	public List<XKDoctorDetailObject> servicedDocList;
	
	/**
	 * 正在服务的医生
	 */
	public List<XKDoctorDetailObject> servicingDocList;

}
