/*
 * Serializable summary of one doctor: id, name, avatar URL, remark status code and name, and
 * doctor type.
 */
package cyvofen.service.consultation.entity;

import java.io.Serializable;

public class XKDoctorDetailObject implements
		Serializable {

	public String doctorId;
	
	public String doctorName;
	
	public String figureUrl;
	
	public String remarkStatusCode;
	
	public String remarkStatusName;
	
	public XKDoctorTypeEnum doctorTypeEnum;

}
