/*
 * Holds a chosen package ID and how many of it to buy.
 */
package cyvofen.pay.alipayservice.object;

public class AlipayServiceInformation {
    
    /**
     * 套餐包ID.
     */
    public String packageId;

    /**
     * 选择套餐包的数量.
     */
    public int packageNum;
}
