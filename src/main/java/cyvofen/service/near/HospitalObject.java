package cyvofen.service.near;

import java.io.Serializable;
import java.util.List;

import cyvofen.service.consultation.XKConsultantObject;

/**
 * 医院信息.
 */
public class HospitalObject implements Serializable {

	/**
	 * Fixed serial version, so serialized instances stay readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 8404534244357956243L;
	
	public String hospitalId;

	public String hospitalName;

	public String hospitalAddress;
	
	/**
	 * A type without its own constant, or none sent in the hospital list, becomes
	 * HospitalType_OTHER.
	 */
	public HospitalType hospitalType;
	
	public int doctorNum;
	
	public LocationObject locationObject;
	
	public String hospitalIntroduction;
	
	public List<XKConsultantObject> doctorList;
	
	public boolean isHasCaterDetails = false;
	
	/**
	 * Filled only by the detail request, from the server's paging reply.
	 */
	public int page;

}
