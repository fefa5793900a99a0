/*
 * Sends one feedback entry to the remote advice service over Thrift. The public addAdvice passes
 * the entry, a service path and the method name to the inherited invoke. The run override receives
 * the entry as args[0] together with a protocol and common arguments. It copies the entry into a
 * Thrift Advice, calls the remote addAdvice and returns the reply's message.
 */
package cyvofen.service.advice.rpc.thrift;

import com.cyvofen.channel.base.rpc.thrift.advice.Advice;
import com.cyvofen.channel.base.rpc.thrift.advice.AdviceService;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.channel.common.rpc.thrift.message.ReturnMessage;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.service.advice.XKAdviceObject;
import cyvofen.service.common.thrift.XKHSPThriftSupport;

public class XKAdviceThrift extends XKHSPThriftSupport {

	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		XKAdviceObject mXKAdviceObject = (XKAdviceObject) args[0];
		
		Advice mAdvice = new Advice();
		// The user id comes from the inherited getUserId, not from the entry's own userId field.
		mAdvice.setUserId(getUserId());
		mAdvice.setMsg(mXKAdviceObject.msg);
		mAdvice.setType(mXKAdviceObject.type);
		
		// A new client is created on the given protocol for every call.
		AdviceService.Client setAdviceServiceClient = new AdviceService.Client(
				protocol);

		ReturnMessage meturnMessage = setAdviceServiceClient.addAdvice(
				commArgs, mAdvice);
		// Returned as Object, so addAdvice casts it to String.
		return meturnMessage.getMessage();
	}
	
	/**
	 * @description：添加一条意见反馈
	 * @param mXKAdviceObject 意见反馈实体对象（内容与类别）
	 * @return 服务端返回的消息
	 */
	public String addAdvice(XKAdviceObject mXKAdviceObject){
		// On BizException the trace is printed and this initial value is returned, so callers
		// cannot tell a failure from an empty reply.
		String result = "";
		try {
			result =  (String) invoke("/rpc/thrift/advice-service.copa", true, 0,
					"addAdvice", mXKAdviceObject);
		} catch (BizException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
