/*
 * Holds one body-fat measurement as a persisted row of bodyFatRecordTable, with recordId as the id
 * column and getEntityId exposing it to the XKSyncEntity sync machinery. Only fields annotated
 * PersistenceColumn are stored, so weekOfYear and isSynchronized live only in memory. The week is
 * derived from collectionTime on each read rather than kept in step by its setter.
 */
package cyvofen.service.bodyfat;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.frame.Log;
import cyvofen.service.bloodoxygen.BOMSourceType;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable(value = "bodyFatRecordTable")
public class BFMBodyFatObject extends XKSyncEntity {

    private static final long serialVersionUID = 6950611133300134619L;

    @PersistenceColumn(isId = true)
    private String recordId;

    /**
     * 脂肪含量
     */
    @PersistenceColumn
    private double fatValue;

    /**
     * BMI值
     */
    @PersistenceColumn
    private double BMIValue;

    /**
     * Not persisted; getWeekOfYear overwrites it whenever collectionTime parses, so setWeekOfYear
     * only matters while collectionTime is null or unparsable.
     */
    private int weekOfYear;

    /**
     * 测量时间
     */
    @PersistenceColumn
    private String collectionTime;

    /**
     * 数据来源
     */
    @PersistenceColumn
    private BOMSourceType sourceTypeCode;

    /**
     * 最近一次操作时间
     */
    @PersistenceColumn
    private String optTime;

    /**
     * 数据来源机构
     */
    @PersistenceColumn
    private String sourceOrg;

    /**
     * 数据来源设备
     */
    @PersistenceColumn
    private String equCode;

    /**
     * 体重记录的测量时间
     */
    @PersistenceColumn
    private String measureTime;

    /**
     * 基准值
     */
    @PersistenceColumn
    private double baselineValue;

    /**
     * 体型类型
     */
    @PersistenceColumn
    private BFMBodyTypeCode bodyTypeCode;

    /**
     * 脂肪类型
     */
    @PersistenceColumn
    private BFMFatTypeCode fatTypeCode;

    /**
     * 测量者
     */
    @PersistenceColumn
    private String caregiverCode;

    /**
     * Not persisted and true by default, so a new instance reports itself synchronized until
     * setSynchronized(false) is called.
     */
    private boolean isSynchronized = true;


    /**
     * Parses collectionTime through DateTimeHelper.minus.fdt and reads WEEK_OF_YEAR with Monday as
     * the first day, so a Sunday measurement belongs to the week that began the previous Monday.
     * On a parse error the failure is logged and the previously stored value, 0 by default, is
     * returned. A null collectionTime skips parsing altogether.
     */
    public int getWeekOfYear() {
        if (collectionTime != null) {
            Date mDate = null;
            try {
                mDate = DateTimeHelper.minus.fdt(collectionTime);
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                mCalendar.setTime(mDate);
                weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
            } catch (ParseException e) {
                Log.e("setTestTime", "setTestTime.parseDate.error", e);
            }
        }
        return weekOfYear;
    }

    /**
     * 提交数据的备注
     */
    public String getRemark() {
        // The remark is the same constant for every instance, whatever the record's source type.
        return "蓝牙监听自动上传数据";
    }

    @Override
    public boolean isSynchronized() {
        return isSynchronized;
    }

    public void setSynchronized(boolean aSync) {
        isSynchronized = aSync;
    }

    /**
     * The sync identity is recordId, so objects sharing a recordId are treated as the same entity.
     */
    @Override
    public String getEntityId() {
        return recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public double getFatValue() {
        return fatValue;
    }

    public void setFatValue(double fatValue) {
        this.fatValue = fatValue;
    }

    public double getBMIValue() {
        return BMIValue;
    }

    public void setBMIValue(double bMIValue) {
        BMIValue = bMIValue;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public BOMSourceType getSourceTypeCode() {
        return sourceTypeCode;
    }

    public void setSourceTypeCode(BOMSourceType sourceTypeCode) {
        this.sourceTypeCode = sourceTypeCode;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public String getSourceOrg() {
        return sourceOrg;
    }

    public void setSourceOrg(String sourceOrg) {
        this.sourceOrg = sourceOrg;
    }

    public String getEquCode() {
        return equCode;
    }

    public void setEquCode(String equCode) {
        this.equCode = equCode;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public double getBaselineValue() {
        return baselineValue;
    }

    public void setBaselineValue(double baselineValue) {
        this.baselineValue = baselineValue;
    }

    public BFMBodyTypeCode getBodyTypeCode() {
        return bodyTypeCode;
    }

    public void setBodyTypeCode(BFMBodyTypeCode bodyTypeCode) {
        this.bodyTypeCode = bodyTypeCode;
    }

    public BFMFatTypeCode getFatTypeCode() {
        return fatTypeCode;
    }

    public void setFatTypeCode(BFMFatTypeCode fatTypeCode) {
        this.fatTypeCode = fatTypeCode;
    }

    public String getCaregiverCode() {
        return caregiverCode;
    }

    public void setCaregiverCode(String caregiverCode) {
        this.caregiverCode = caregiverCode;
    }

    public void setWeekOfYear(int weekOfYear) {
        this.weekOfYear = weekOfYear;
    }
}
