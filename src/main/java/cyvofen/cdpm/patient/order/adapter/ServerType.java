/*
 * A plain two-value enum; it holds no data of its own.
 */
package cyvofen.cdpm.patient.order.adapter;

/**
 * How an order operation (COperateInfo.serverType) is carried out: HYBRID opens its page in the
 * web view, PROTO is handled natively.
 */
public enum ServerType {
	HYBRID,
	PROTO
}
