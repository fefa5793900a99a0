/*
 * Carries only the person code, which the support also uses as the key for the locally saved
 * settings.
 */
package cyvofen.service.womenandchildren.bean;

/**
 * 查询妇幼保健设置的请求：按用户查询
 */
public class WomenAndChildrenRequestBean {

	private String personCode;

	public String getPersonCode() {
		return personCode;
	}

	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}
}
