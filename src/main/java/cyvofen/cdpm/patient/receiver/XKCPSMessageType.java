package cyvofen.cdpm.patient.receiver;

/**
 * 
* XKCPSMessageType.java
* 慧指导提供的消息类型，当然原生态的角度并没有这么多的消息类型
* 引入这个消息类型是为了消息处理时候方便定义通道
	new prescription
*	IM 聊天
*	feed home 首页反馈 
*	action notification 活动通知
 */
public enum XKCPSMessageType {

	/** 新的处方 */
	NEW_PRESCRIPTION("prescription"), 
	
	/** IM 聊天 **/
	IM_CHAT("IM"),
	
	/** 首页反馈 **/
	FEED("feed"),
	
	/** 慧指导活动通知消息 **/
	ACTIVITIES("action_notification");
	
	/**种别*/
	private String name;
	
	XKCPSMessageType(String name){
		this.name = name;
	}
	
	/**取得种别
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}
	
	/**通过名称取得消息类型
	 * 
	 * @param name
	 * @return 匹配的消息类型，没有时返回null
	 */
	public static XKCPSMessageType valueOfName(String name){
		// Linear scan comparing each type's name exactly, case-sensitive.
		for(XKCPSMessageType type : values()){
			if(type.getName().equals(name)){
				return type;
			}
		}
		// Unknown or null names give null rather than an exception, so callers must null-check.
		return null;
	}
}
