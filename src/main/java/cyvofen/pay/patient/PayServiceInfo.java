/*
 * Plain mutable holder for one service's icon URL, name, price, ID and quantity, with no logic.
 */
package cyvofen.pay.patient;

public class PayServiceInfo {
    //服务 icon 
    public String   mServiceIconUrl = null;
    //服务名称
    public String   mServiceName = null;
    // 服务价格
    public double   mServicePrice = 0.0;
    // 服务 ID
    public String mServiceId = null;
    //服务数量
    public int     mServiceNumber = 0;

}
