/*
 * Holds an order number and the payment order string taken from a server reply.
 */
package cyvofen.pay.alipayservice.object;

public class AlipayOrderInformationResult {
    
    /**
     * 用户的订单号.
     */
    public String orderNo;
    
    /**
     * 支付宝订单信息(HSP生成的支付宝REST支付宝服务参数).
     */
    public String orderInfo;
}
