/*
 * Serializable account profile whose public fields are read and written directly. toString builds
 * a one-line summary of ten of these fields and prints each null as "null".
 */
package cyvofen.service.account;

import java.io.Serializable;

/**
 * 描述：账号信息对象
 */
public class XKAccountInformationObject implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored or sent instances still deserialize after the class
	 * changes, as long as the fields remain compatible.
	 */
	private static final long serialVersionUID = 9112973773194317006L;
	public String mobileNum;
    public String userId;
    public String userName;
    public String figureUrl;
    public XKAccountUserGender gender;
    public String telephone;
    public String qq;
    public String email;
    public String birthday;
    public String identityCard;
    public String marry;
    public String address;
    public String personName;
    public String memberCard;
    public String createTime;
    public String updateTime;
    public String errorMsg;
    public boolean succeed;
    
    @Override
    public String toString() {
    	// Lists userId, email, mobileNum, userName, figureUrl, birthday, gender, telephone, qq and
    	// personName in that order; the other fields, including identityCard, address, errorMsg
    	// and succeed, are left out. For userId "u1" with everything else null the result is
    	// "XKAccountInformationObject(userId:u1, email:null, …, personName:null)".
    	StringBuilder sb = new StringBuilder( "XKAccountInformationObject(" );
    	boolean first = true;
    	
    	sb.append("userId:");
    	if (userId == null) {
    		sb.append("null");
    	} else {
    		sb.append(userId);
    	}
    	// first is set to false just before each check, so every check passes and each field after
    	// userId is preceded by ", ".
    	first = false;
    	if (!first) sb.append(", ");
    	sb.append("email:");
    	if (email == null) {
    		sb.append("null");
    	} else {
    		sb.append(email);
    	}
    	first = false;
    	if (!first) sb.append(", ");
    	sb.append("mobileNum:");
    	if (mobileNum == null) {
    		sb.append("null");
    	} else {
    		sb.append(mobileNum);
    	}
    	first = false;
    	if (!first) sb.append(", ");  	
    	sb.append("userName:");
    	if (userName == null) {
    		sb.append("null");
    	} else {
    		sb.append(userName);
    	} 
    	first = false;
    	if (!first) sb.append(", ");   
    	sb.append("figureUrl:");
    	if (figureUrl == null) {
    		sb.append("null");
    	} else {
    		sb.append(figureUrl);
    	}
    	first = false;
    	if (!first) sb.append(", ");   	
    	sb.append("birthday:");
    	if (birthday == null) {
    		sb.append("null");
    	} else {
    		sb.append(birthday);    		
    	}
    	first = false;
    	if (!first) sb.append(", ");            	
    	sb.append("gender:");
    	if (gender == null) {
    		sb.append("null");
    	} else {
    		// Appends the enum constant's name, such as MALE, not the text returned by getName.
    		sb.append(gender);  		
    	}
    	first = false;
    	if (!first) sb.append(", ");       	
    	sb.append("telephone:");
    	if (telephone == null) {
    		sb.append("null");
    	} else {
    		sb.append(telephone);    		
    	}
    	first = false;
    	if (!first) sb.append(", ");    	
    	sb.append("qq:");
    	if (qq == null) {
    		sb.append("null");
    	} else {
    		sb.append(qq);    		
    	}
    	first = false;
    	if (!first) sb.append(", ");    	
    	sb.append("personName:");
    	if (personName == null) {
    		sb.append("null");
    	} else {
    		sb.append(personName);    		
    	}
    	sb.append(")");
    	return sb.toString();
    }
}
