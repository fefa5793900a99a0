/*
 * Service interface for looking up QR code information, whose implementation class QRCodeSupport
 * is named by @ServiceSupport.
 */
package cyvofen.service.qrcode;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.qrcode.bean.QRCodeRestBean;
import cyvofen.service.qrcode.support.QRCodeSupport;

@ServiceSupport(support = QRCodeSupport.class)
public interface QRCodeService {
	QRCodeRestBean getQRCodeInfo(QRCodeRestBean reqBean);
}
