/*
 * Names the operations an order card can offer, with a relative web path for page operations;
 * COperateInfo.url is matched against the constant names.
 */
package cyvofen.cdpm.patient.order.adapter;

public enum URLKey{
	//家医签约首页
	FAMILY_SIGN_INDEX("/patient/doctorServices/detail"),
	//恢复服务
	RECOVERY("/patient/doctorServices/detail"),
	//养老服务首页
	HOME_CARE_INDEX("/patient/seniorService/homeCare"),
	//家医签约
	FAMILY_SIGN("/patient/familyDoctor/savePersonData"),
	//家医医生主页
	DOCTOR_INDEX("/patient/familyDoctor/index"),
	//再次购买
	RE_BUY(""),
	//立即支付
	PAY_NOW(""),
	//立即使用
	USE_NOW("");
	
	private URLKey(String url){
		this.url = url;
	}
	
	private String url;

	public String getUrl() {
		return url;
	}

	/**
	 * Changes the path for every user of the constant, since each enum constant is one shared
	 * instance.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
