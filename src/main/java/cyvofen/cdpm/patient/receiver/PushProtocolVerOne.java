/*
 * Bean for a version-one push message that adds id, bizc, type, sour, ssn and msg strings, each
 * with a plain getter and setter, to the version and creation time inherited from PushProtocol.
 */
package cyvofen.cdpm.patient.receiver;

/**
 * Until setVer is called, the inherited version stays Integer.MAX_VALUE, so isComp is false for
 * every smaller maxVer.
 */
public class PushProtocolVerOne extends PushProtocol {

	/** 编号ID */
	private String id;

	/** 事务繁衍编号 */
	private String bizc;

	/** 用户类型 医生和患者 */
	private String type;

	/** 消息类别 */
	private String sour;

	/** 消息序列号 */
	private String ssn;

	/** 消息内容 */
	private String msg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBizc() {
		return bizc;
	}

	public void setBizc(String bizc) {
		this.bizc = bizc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSour() {
		return sour;
	}

	public void setSour(String sour) {
		this.sour = sour;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
