/*
 * Sends a report e-mail over Thrift. sendEmail calls the inherited invoke with the mail-service
 * URL, markId SENDEMIAL, a 15-second timeout and the arguments ordered email, reportTime,
 * reportNo. run switches on markId and, for SENDEMIAL, builds a MailService client on the given
 * protocol and passes those arguments on in that same order.
 */
package cyvofen.cdpm.patient.mail.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.mailservice.MailService;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.cdpm.patient.mail.rpc.SendEmailRPC;
import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

/**
 * 发送邮件插件
 * 
 * 
 */
public class SendEmailThrift extends XKBaseThriftSupport implements
		SendEmailRPC {
	private static final String TAG = "SendEmailThrift";
	private static final int SENDEMIAL = 1;
	private static final String URL = "/rpc/thrift/mail-service.copa";
	private static final int DEFAULT_TIMEOUT = 15 * 1000;
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArg,
			Object... arg) throws TTransportException, AuthException,
			BizException, TException {
		Object obj=null;
		Log.i(TAG, "[SendEmailThrift] - run()");
		switch (markId) {
		case SENDEMIAL:
			Log.i(TAG, "[SendEmailThrift] - run() - SENDEMIAL");
			MailService.Client client = new MailService.Client(protocol);
			String email = (String) arg[0];
			String reportTime=(String)arg[1];
			String reportNo=(String)arg[2];
		    obj=  client.sendMail(commArg, email, reportTime, reportNo);
			break;
		// Any other markId falls through, so run returns null.
		default:
			break;
		}
		
		return obj;

	}

	@Override
	public boolean  sendEmail(String reportNo,String reportTime,String email)throws NullPointerException {
		Boolean send=null;
		// Arguments go in email, reportTime, reportNo order, not this method's parameter order,
		// because run reads arg[0] as email and arg[2] as reportNo.
		try {
			send=(Boolean) invoke(URL, true, SENDEMIAL,
					DEFAULT_TIMEOUT, "sendEmail", email, reportTime,reportNo);
		} catch (BizException e) {
			e.printStackTrace();
		}
		// A BizException is only printed and leaves send null, so the unboxing here then throws
		// the NullPointerException this method declares.
		return send;
	}

}
