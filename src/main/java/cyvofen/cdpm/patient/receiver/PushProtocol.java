/*
 * Base push message carrying a protocol version and a creation-time string.
 */
package cyvofen.cdpm.patient.receiver;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class PushProtocol {

	/** 协议版本号 */
	private int ver = Integer.MAX_VALUE;

	/** 创建时间 */
	private String crt;

	@JsonIgnore
	public boolean isComp(int maxVer) {
		// Because ver defaults to Integer.MAX_VALUE, an unset version passes only when maxVer is
		// MAX_VALUE; with ver 1, maxVer 2 passes.
		return maxVer >= ver;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	public String getCrt() {
		return crt;
	}

	public void setCrt(String crt) {
		this.crt = crt;
	}

}
