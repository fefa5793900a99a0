package cyvofen.service.consultation;

import java.io.Serializable;

/**
 * Serializable consultant record; every field is a nullable string, including sex and caregiver
 * type.
 */
public class XKConsultantObject implements Serializable {

	private static final long serialVersionUID = 9102520321389861323L;

	/** 医生的ID */
	public String doctorId;

	/** 姓名 */
	public String doctorName;

	/** 头像 */
	public String figureUrl;

	/** 性别 */
	public String sex;
	
	/** 所属医院 ID */
	public String hospitalId;

	/** 所属医院 Name */
	public String hospitalName;

	/** 科室 ID */
	public String departmentId;

	/** 科室 NAME */
	public String departmentName;

	/** 职称 */
	public String jobTitle;

	/** 擅长领域 */
	public String expertiseArea;

	/** 简介 */
	public String introduction;

	/** 手机号码 */
	public String mobileNum;

	/** 座机号码 */
	public String phoneNum;

	/** 医生类型 */
	public String caregiverType;
	
	/** 二维码地址 */
	public String qrurl;

}
