/*
 * Prescription line persisted to a local table and mapped to a Thrift MedicationDetail. It holds a
 * drug name and code, a day-or-week rate, doses per day, sub-details and the weekdays to take it.
 * The two list columns are stored as Gson text, and their nested type classes tell the persistence
 * layer how to read them back.
 */
package cyvofen.service.medication;

import com.google.gson.reflect.TypeToken;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationDetail;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 药品记录信息表(处方(及详情))
 */
@PersistenceTable(value = "XKMedicationDetailTable")
@ThriftObject(MedicationDetail.class)
public class MMMedicationDetail
		implements Serializable {
	
	private static final long serialVersionUID = -4092083330280643854L;
	
	/**
	 * Has no public field, so it is reached only through its getter and setter, unlike name, rate
	 * and the other public columns.
	 */
	@PersistenceColumn(name = "prescriptionId")
	private String prescriptionId;
	/** 名称 */
	@PersistenceColumn(name = "name")
	public String name;
	/** 编码 */
	@PersistenceColumn(name = "code")
	private String code;
	/** 服药周期 */
	@PersistenceColumn(name = "rate")
	public MMMedicationRate rate;
	/** 每日几次 */
	@PersistenceColumn(name = "dayRate")
	public int dayRate;
	/** 药品详情 */
	@PersistenceColumn(name = "detail", gsonType = SubMedicationDetailGsonType.class)
	public List<MMSubMedicationDetail> detail;
	/** 具体需要服药的星期日期 */
	@PersistenceColumn(name = "day",  gsonType = DayGsonType.class)
	public List<XKWeek> day;
	 
	public String getPrescriptionId() {
		return prescriptionId;
	}

	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
	}

	/**
	 * Returns the name with surrounding whitespace trimmed, or null when unset. The public field
	 * and setName keep the raw value, so reading the field directly can give a different string.
	 */
	public String getName() {
		if(name!=null){
			return name.trim();
		}else{
			return name;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public MMMedicationRate getRate() {
		return rate;
	}

	public void setRate(MMMedicationRate rate) {
		this.rate = rate;
	}

	public int getDayRate() {
		return dayRate;
	}

	public void setDayRate(int dayRate) {
		this.dayRate = dayRate;
	}

	public List<MMSubMedicationDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<MMSubMedicationDetail> detail) {
		this.detail = detail;
	}

	public List<XKWeek> getDay() {
		return day;
	}

	public void setDay(List<XKWeek> day) {
		this.day = day;
	}

	/**
	 * Supplies the full generic type Gson needs to rebuild the detail column as a list of
	 * MMSubMedicationDetail, since erasure drops the element type.
	 */
	public static class SubMedicationDetailGsonType implements PersistenceColumn.GsonType  {
		@Override
		public Type getType() {
			return new TypeToken<List<MMSubMedicationDetail>>() {
			}.getType();
		}
	}

	/**
	 * Does the same for the day column, so stored weekday values come back as XKWeek constants.
	 */
	public static class DayGsonType implements PersistenceColumn.GsonType  {
		@Override
		public Type getType() {
			return new TypeToken<List<XKWeek>>() {
			}.getType();
		}
	}
}
