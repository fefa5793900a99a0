/*
 * Serializable holder for the text fields of one allergy record; it has no persistence or Thrift
 * annotations.
 */
package cyvofen.service.pi;

import java.io.Serializable;

public class PIAllergyRecord implements Serializable{
    // 用于存储过敏记录
    private static final long serialVersionUID = -8557468249280791113L;
    public String allergiesName; // 过敏物质名称
    public String allergiesSymptom; // 过敏症状
    public String allergiesCause; // 过敏诱因
    public String allergiesCode; // 药物过敏Code码
    public String notes; // 备注
    public String foundData;
}
