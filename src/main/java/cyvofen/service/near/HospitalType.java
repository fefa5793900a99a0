/*
 * Hospital categories carried with an int code, mapped one to one from the server's XKHospitalType
 * in NearThrift.
 */
package cyvofen.service.near;

import java.io.Serializable;

public enum HospitalType implements Serializable{

	 HospitalType_NONE(0),
	
	 HospitalType_SIGN(1),
	 
	 HospitalType_MEC(2),
	 
	 HospitalType_OTHER(3);
	 
	 private final int value;
	
	 private HospitalType(int value) {
		this.value = value;		 
	 }
	 
	 public int getValue() {
		return this.value;
	 }
	 
	  public static HospitalType findByValue(int value) {
		    switch (value) {
		      case 0:
		        return HospitalType_NONE;
		      case 1:
		        return HospitalType_SIGN;
		      case 2:
		        return HospitalType_MEC;
		      case 3: 
		    	return HospitalType_OTHER;
		      // Any code outside 0 to 3 finds no constant, so for example findByValue(7) returns
		      // null.
		      default:
		        return null;
		    }
	  }
}
