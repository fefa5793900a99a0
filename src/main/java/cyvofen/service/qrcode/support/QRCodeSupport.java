/*
 * Implements QRCodeService by forwarding each request bean to the QRCodeRPC proxy that the
 * framework injects through @RpcRestInject, returning its result unchanged.
 */
package cyvofen.service.qrcode.support;

import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.qrcode.QRCodeService;
import cyvofen.service.qrcode.bean.QRCodeRestBean;
import cyvofen.service.qrcode.rpc.QRCodeRPC;

public class QRCodeSupport extends XKBaseServiceSupport implements
		QRCodeService {
	@RpcRestInject
	private QRCodeRPC qrCodeRPC;

	@Override
	public QRCodeRestBean getQRCodeInfo(QRCodeRestBean reqBean) {
		return qrCodeRPC.getQRCodeInfo(reqBean);
	}

}
