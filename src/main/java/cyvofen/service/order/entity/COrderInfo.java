/*
 * Serializable order record that combines text timestamps, a COrderState value, the doctor's
 * details and the list of purchased services.
 */
package cyvofen.service.order.entity;

import java.io.Serializable;
import java.util.List;

public class COrderInfo implements Serializable {

    public String orderId;//订单id
    public String createTime;//创建时间
    public String payTime;//支付时间
    public String cancelTime;//取消时间
    public String operTime;//订单操作时间
    public COrderState orderState;//订单状态
    public CDoctorInformation docInfo;//订单医生信息
    public List<CServiceInfo> serviceInfoList;//商品服务列表
}
