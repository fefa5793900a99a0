/*
 * Doctor categories, each carrying an int code that equals its declaration position, from 0 to 7.
 */
package cyvofen.service.consultation.entity;

public enum XKDoctorTypeEnum {
	
	CHRONIC_DISEASES(0),
	HEALTH_CONSULTANT(1),
	FAMILY(2),
	PSYCHOLOGYCOUNSELING(3),
	REMOTE(4),
	HOMECARE(5),
	SECONDTREATMENT(6),
	OTHERS(7);
	
	public int code;
	
	private XKDoctorTypeEnum(int code) {
		this.code = code;
	}
	
	/**
	 * Overloads the built-in valueOf(String). It scans values() in order and returns null instead
	 * of throwing for an unknown code such as 9.
	 */
	public static XKDoctorTypeEnum valueOf(int code) {
		for (XKDoctorTypeEnum xkdte : XKDoctorTypeEnum.values()) {
			if (code == xkdte.code) {
				return xkdte;
			}
		}
		return null;
	}
	
}
