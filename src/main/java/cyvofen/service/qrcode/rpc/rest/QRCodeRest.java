/*
 * REST implementer named by QRCodeRPC; its getQRCodeInfo returns null for every request.
 */
package cyvofen.service.qrcode.rpc.rest;

import cyvofen.service.qrcode.bean.QRCodeRestBean;
import cyvofen.service.qrcode.rpc.QRCodeRPC;

public class QRCodeRest implements QRCodeRPC{

	@Override
	public QRCodeRestBean getQRCodeInfo(QRCodeRestBean reqBean) {
		return null;
	}

}
