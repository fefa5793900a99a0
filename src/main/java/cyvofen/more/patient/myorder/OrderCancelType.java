package cyvofen.more.patient.myorder;

/**
 * 枚举：订单取消的原因
 * 
 *
 */
public enum OrderCancelType {
	/**
	 * NONE is never set by OrderCancelActivity and hits the switch default, which leaves the
	 * reason null and shows the empty reason Toast.
	 */
	CANCEL_ORDER_REASON_NONE, 		// 未选中任何项
	CANCEL_ORDER_REASON_SERVICE,	// 不需要服务了
	CANCEL_ORDER_REASON_DOCTOR,		// 等待医生联系
	CANCEL_ORDER_REASON_OTHER		// 其它原因
}
