/*
 * Plain holder filled by the account service: succeed defaults to false and errorMsg to null until
 * set.
 */
package cyvofen.service.account;

/**
 * The outcome of an account call (register, verify code, password, basic info): succeeded or not,
 * and the server's message when not.
 */
public class XKAccountReturnResult {

	private boolean succeed;
	private String errorMsg;

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
