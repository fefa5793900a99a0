/*
 * Names the service categories, each pairing the type name a service reports with a prescription
 * source code, and finds a category from that type name by scanning all constants.
 */
package cyvofen.service.service;

import android.text.TextUtils;

/**<pre>
 * 服务的分类
 * 
 *</pre>
 */
public enum CloudServiceCategory {
    /** 糖尿病跟踪报表 */
    DIABETES_FOLLOW_UP_REPORT("GLYCURESIS", "BLOOD_SUGAR_REPORT"),
    /** 亚健康管理 */
    SUB_HEALTH_MANAGEMENT("SUB_HEALTH", "HEALTH_MANAGEMENT"),
    /** 私人医生 */
    FAMILY_DOCTOR("FAMILY_DOCTOR","FAMILY_DOCTOR"),
    /** 其他 */
    OTHERS("OTHERS", "OTHERS"),;
    
    
    public final String prescriptionSource;
    String serviceCategoryName;

    /**
     * Takes the type name first and the prescription source second, the reverse of the field
     * order.
     */
    CloudServiceCategory(String serviceCategoryName, String prescriptionSource) {
        this.serviceCategoryName = serviceCategoryName;
        this.prescriptionSource = prescriptionSource;
    }

    /**
     * 通过服务extensiveTypeEnum属性获取枚举
     * 
     * @param extensiveTypeEnum 服务的extensiveTypeEnum名称
     * @return 匹配的分类，没有匹配时返回null
     */
    public static CloudServiceCategory fromServiceExtensiveTypeEnumName(String extensiveTypeEnum) {
        for (CloudServiceCategory serviceCategory : CloudServiceCategory.values()) {
            // Compares against serviceCategoryName, not the constant name: "SUB_HEALTH" finds
            // SUB_HEALTH_MANAGEMENT, while unknown or null input falls through to null.
            if (TextUtils.equals(extensiveTypeEnum, serviceCategory.serviceCategoryName)) {
                return serviceCategory;
            }
        }
        return null;
    }
}
