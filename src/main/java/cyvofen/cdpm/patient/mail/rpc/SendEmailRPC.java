/*
 * Remote call for emailing a report, naming SendEmailThrift as its Thrift implementation.
 */
package cyvofen.cdpm.patient.mail.rpc;

import cyvofen.cdpm.patient.mail.rpc.thrift.SendEmailThrift;
import cyvofen.service.common.thrift.RpcThrift;

@RpcThrift(support=SendEmailThrift.class)
public interface SendEmailRPC {
	public boolean sendEmail(String reportNo,String reportTime,String email)throws NullPointerException;
}
