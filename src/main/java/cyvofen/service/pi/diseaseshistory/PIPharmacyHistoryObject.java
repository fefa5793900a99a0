/*
 * Holds one medication-history record mapped to PharmacyHistoryTable. Dates and frequency are
 * plain strings with no format checked here. The per-intake dose is a double paired with
 * dosageUnits, while totalDose is an int. The status field carries no @PersistenceColumn
 * annotation.
 */
package cyvofen.service.pi.diseaseshistory;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 既往史-用药史
 */
@PersistenceTable("PharmacyHistoryTable")
public class PIPharmacyHistoryObject implements Serializable {

    /**
     * A fixed serial version keeps serialized records compatible across compatible field changes.
     */
    private static final long serialVersionUID = -7118595565618272792L;

    /** 记录ID */
    @PersistenceColumn
    public String recordId;

    /** 健康档案编码 */
    @PersistenceColumn
    public String personPhrCode;

    /** 药名 */
    @PersistenceColumn
    public String medicineName;

    /** 用药起始时间 */
    @PersistenceColumn
    public String medicineBeginDate;

    /** 用药结束时间 */
    @PersistenceColumn
    public String medicineStopDate;

    /** 用药频次 */
    @PersistenceColumn
    public String medicineRates;

    /** 一次服药量 */
    @PersistenceColumn
    public double dose;

    /** 一次服药量单位 */
    @PersistenceColumn
    public String dosageUnits;

    /** 备注 */
    @PersistenceColumn
    public String notes;

    /** 累计用药量 */
    @PersistenceColumn
    public int totalDose;

    /** 编辑型 */
    public Status status;

}
