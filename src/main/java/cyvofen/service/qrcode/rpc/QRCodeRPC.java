/*
 * REST contract for QR code information: a GET to the /operation service in the QRCODE domain,
 * with the request bean sent as the body and the response body mapped back to the same bean type.
 */
package cyvofen.service.qrcode.rpc;

import cyvofen.service.common.rest.RestRequestHandler;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;
import cyvofen.service.qrcode.bean.QRCodeRestBean;
import cyvofen.service.qrcode.rpc.rest.QRCodeRest;

@RPCRest(implementer = QRCodeRest.class)
@RequestMapping
public interface QRCodeRPC {
	@ResponseBody
	@RequestMapping(value = "", serviceName = "/operation", domainType = RestRequestHandler.DomainType.QRCODE, method = RequestMethod.GET, requestBody = true)
	QRCodeRestBean getQRCodeInfo(QRCodeRestBean reqBean);
}
