/*
 * Checked exception whose message comes from an integer error type rather than from a stored
 * string.
 */
package cyvofen.service.pr.error;

public class SetPRInfoNetNetException extends Exception {
	private static final long serialVersionUID = -1165101457489926409L;
	
	public static final int NETRERROR = 1000;
	public static final int SAVEERROR = 1001;
	
	
	/**
	 * Holds one of the two codes below, or any other int a caller passes.
	 */
	int errorType;
	
	
	public int getErrorType() {
		return errorType;
	}
	
	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}
	
	public SetPRInfoNetNetException(int errorType){
		this.errorType = errorType;
	}
	
	@Override
	public String getMessage() {
		
		String message ;
		switch(errorType){
		case NETRERROR:
			message = "添加返回值异常";
			break;
		case SAVEERROR:
			message = "保存失败";
			break;
		// No message is ever passed to super, so an unknown code gives a null message.
		default:
			message = super.getMessage();
		}
		
		return message;
	}
}
