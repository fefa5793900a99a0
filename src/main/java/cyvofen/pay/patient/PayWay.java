package cyvofen.pay.patient;

/**
 * 支付方式
 * 
 **/
public enum PayWay {
    /**
     * 未选择支付方式
     * */
    PAY_NONE,

    /**
     * 支付宝支付方式
     * */
    PAY_ALI,
    
    /**
     * 微信支付方式
     * */
    PAY_CHAT,

    /**
     * 其他支付方式
     * */
    PAY_OTHER
}
