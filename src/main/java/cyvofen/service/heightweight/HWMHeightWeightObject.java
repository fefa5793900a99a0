/*
 * Holds one height and weight measurement, stored as a row of the height-weight table and synced
 * through the XKSyncEntity base. Fields marked PersistenceColumn map to table columns, and
 * recordId is the key. weekOfYear and isSynchronized are in-memory state that is filled in when
 * records are read back. The formatting helpers round values to at most two decimals.
 * evaluateBmiValue derives BMI from a height in centimetres and a weight when no BMI is stored.
 */
package cyvofen.service.heightweight;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.XKSyncOperation;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.heightweight.persistence.sqlite.HWHeightWeightSQL;

/**
 * Summary:身高记录类
 */
@PersistenceTable(HWHeightWeightSQL.TABLE_NAME)
public class HWMHeightWeightObject extends XKSyncEntity {

    private static final long serialVersionUID = 6275547883169315087L;

    /**
     * Shared formatter with no grouping, at most two fraction digits and no trailing zeros, so
     * 22.857 prints as 22.86 and 70.0 as 70. It uses the default locale's decimal separator.
     */
    private static final DecimalFormat df10 = new DecimalFormat("#.##");
    /**
     * 身高体重信息ID
     */
    @PersistenceColumn(isId = true)
    public String recordId;
    /**
     * 身高值
     */
    @PersistenceColumn
    public double heightValue;
    /**
     * 体重值
     */
    @PersistenceColumn
    public double weightValue;
    /**
     * 数据采集时间
     */
    @PersistenceColumn
    public String collectionTime;
    /**
     * 用户输入来源类型
     */
    @PersistenceColumn
    public HWMSourceType sourceTypeCode;
    /**
     * 操作时间
     */
    @PersistenceColumn
    public String optTime;
    /**
     * 来源组织（如是设备测量）
     */
    @PersistenceColumn
    public String sourceOrg;
    /**
     * 设备编码
     */
    @PersistenceColumn
    public String equCode;
    /**
     * 测量时间
     */
    @PersistenceColumn
    public String measureTime;
    /**
     * 录入人code
     */
    @PersistenceColumn
    public String caregiverCode;
    /**
     * bmiValue
     */
    @PersistenceColumn
    public double bmiValue;
    /**
     * Not a persisted column. It caches the last value computed by getWeekOfYear and is only
     * current after that method runs.
     */
    public int weekOfYear;
    /**
     * Not persisted and true by default. Readers set it to false when a pending INSERT, DELETE or
     * UPDATE sync operation exists for the record.
     */
    public boolean isSynchronized = true;
    //是否已经被删除
    @PersistenceColumn
    public boolean isDelete = false;

    /**
     * Recomputes the week from collectionTime on every call, with Monday as the first day and the
     * default locale's rule for the first week of the year. If collectionTime is null or fails to
     * parse, the cached field is returned unchanged, which is 0 for a fresh object; a parse error
     * is only logged.
     */
    public int getWeekOfYear() {
        if (null != collectionTime) {

            try {
                Date mDate = DateTimeHelper.minus.fdt(collectionTime);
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

    @Override
    public boolean isSynchronized() {
        return isSynchronized;
    }

    public void setSynchronized(boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
    }

    /**
     * Derives the flag from the inherited syncOperation name. INSERT, DELETE or UPDATE means local
     * changes are still waiting, so the flag is false; any other value sets it to true.
     */
    public void setSynchronized() {
        if (syncOperation.equals(XKSyncOperation.INSERT.name())
                || syncOperation.equals(XKSyncOperation.DELETE.name())
                || syncOperation.equals(XKSyncOperation.UPDATE.name())) {
            this.setSynchronized(false);
        } else {
            setSynchronized(true);
        }
    }

    /**
     * recordId doubles as the entity id for the sync base class.
     */
    @Override
    public String getEntityId() {
        return recordId;
    }

    public double getHeightValue() {
        return heightValue;
    }

    public void setHeightValue(double heightValue) {
        this.heightValue = heightValue;
    }

    public double getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(double weightValue) {
        this.weightValue = weightValue;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public HWMSourceType getSourceTypeCode() {
        return sourceTypeCode;
    }

    public void setSourceTypeCode(HWMSourceType sourceTypeCode) {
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

    public String getFormattedHeightValue() {
        return df10.format(heightValue);
    }

    public String getFormattedWeightValue() {
        return df10.format(weightValue);
    }

    public double getBmiValue() {
        return bmiValue;
    }

    public String getFormattedBmiValue() {
        return df10.format(bmiValue);
    }

    public void setBmiValue(double bmiValue) {
        this.bmiValue = bmiValue;
    }

    public String getCaregiverCode() {
        return caregiverCode;
    }

    public void setCaregiverCode(String caregiverCode) {
        this.caregiverCode = caregiverCode;
    }

    /**
     * Computes BMI only while bmiValue is 0, so a stored or previously computed value is returned
     * as is. Example: 175 cm and 70 kg give 1.75 m, then 70 / 1.75 / 1.75 = 22.857…, which is
     * stored as 22.86.
     */
    public double evaluateBmiValue() {
        try {
            if (bmiValue == 0) {
                double heightMeter = heightValue / 100;
                bmiValue = (weightValue / heightMeter) / heightMeter;
                // Rounds through the formatter. The locale's decimal separator is turned into a dot
                // before parsing.
                bmiValue = Double.parseDouble(df10.format(bmiValue)
                        .replace(df10.getDecimalFormatSymbols().getDecimalSeparator(), '.'));

            }
        } catch (Exception e) {
            // Any exception from computing, formatting or parsing resets bmiValue to 0, so callers
            // get 0 instead of an error.
            e.printStackTrace();
            bmiValue = 0;
        }
        return bmiValue;
    }
}
