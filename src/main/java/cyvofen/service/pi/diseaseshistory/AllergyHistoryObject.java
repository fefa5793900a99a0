/*
 * Holds one allergy-history record mapped to AllergyHistoryTable. Every annotated field is copied
 * to and from the remote detail object by AllergyHistoryThrift. The status field has no
 * @PersistenceColumn and marks only the pending add, delete or update.
 */
package cyvofen.service.pi.diseaseshistory;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 过敏史记录单元
 * 
 * <p>对应【健康档案】 -> 【我的病史】 -> 【添加过敏史】 / 【编辑过敏述】 页面</p>
 */
@PersistenceTable("AllergyHistoryTable")
public class AllergyHistoryObject implements Serializable {

    /**
     * A fixed serial version keeps Java-serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -8148806920169620994L;

    /* 记录的唯一ID */
    @PersistenceColumn
    public String recordId;

    /* 发现时间 */
    @PersistenceColumn
    public String findTime; // 存DB

    /* 症状描述 */
    @PersistenceColumn
    public String symptom;

    /* 过敏源 */
    @PersistenceColumn
    public String allergySource;

    /* 过敏类型 */
    @PersistenceColumn
    public AHAllergyType iAllergyType; // 存枚举

    /* 备注 */
    @PersistenceColumn
    public String remark;

    /* 数据操作状态[新增、删除、更新] */
    public Status status;

}
