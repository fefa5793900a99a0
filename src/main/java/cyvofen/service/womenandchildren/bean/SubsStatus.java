/*
 * The subscription state, stored once for the woman and once for the child.
 */
package cyvofen.service.womenandchildren.bean;

/**
 * 妇幼保健服务的订阅状态：服务中、已取消、已完成（未订阅）
 */
public enum SubsStatus {
	SERVICE, CANCEL, COMPLETE
}
