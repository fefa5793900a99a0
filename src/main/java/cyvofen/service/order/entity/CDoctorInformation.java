/*
 * Serializable holder for an order's doctor: id, name, organization, department, icon and
 * detail-page URLs, plus a free-form string map.
 */
package cyvofen.service.order.entity;

import java.io.Serializable;
import java.util.Map;

public class CDoctorInformation implements Serializable {

    public String docId;// 医生id
    public String docName;// 医生姓名
    public String docOrg;// 所属机构
    public String docDep;// 所属科室
    public String docIconUrl;// 医生头像地址
    public String docHomeUrl;// 医生详情页地址
    public Map<String, String> paramMap;//扩展信息
}
