package cyvofen.service.order.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 商品 和 服务
 */
public class CServiceInfo implements Serializable {

    /**
     * serviceType and serverType are separate fields; both are kept and neither is derived from
     * the other.
     */
    public String serviceType;//服务类型
    public String serviceState;//服务状态
    public String serviceStartTime;//服务起始日期
    public String serviceEndTime;//服务结束日期
    public String nameDisplay; //服务图标下方显示名称
    public String commodityId;  //服务编码
    public String serviceIconUrl;  //服务图标地址
    public String serviceUrl; //服务页面
    /**
     * Amount is a double, so values such as 0.1 are not exact.
     */
    public double price;  //金额
    public String serialNumber;
    public Map<String, String> paramMap;   //扩展字段
    public String serverType; // 服务类型
    public List<COperateInfo> optList; // 个人操作列表


}
