/*
 * Implements the feedback service by handing each addAdvice call unchanged to an XKAdviceThrift
 * client.
 */
package cyvofen.service.advice.support;

import cyvofen.frame.inject.RpcInject;
import cyvofen.service.advice.XKAdviceObject;
import cyvofen.service.advice.rpc.thrift.XKAdviceThrift;
import cyvofen.service.advice.service.XKAdviceService;
import cyvofen.service.common.service.XKBaseServiceSupport;

public class XKAdviceSupport extends XKBaseServiceSupport implements XKAdviceService {
    @RpcInject
    private XKAdviceThrift mXKAdviceRPC = new XKAdviceThrift();

    /**
     * Returns the client's result as is, including the empty result it gives after a BizException.
     */
    @Override
    public String addAdvice(XKAdviceObject mXKAdviceObject) {
        return mXKAdviceRPC.addAdvice(mXKAdviceObject);
    }
}
