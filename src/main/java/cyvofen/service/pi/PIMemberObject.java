/*
 * Persistable member profile stored in memberObjectTable, covering body measures, meal and sleep
 * times, drinking and smoking text, medication and allergy lists, and family disease history. The
 * two nested classes supply the Gson list types that the list columns name, so those columns can
 * be converted to and from JSON.
 */
package cyvofen.service.pi;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("memberObjectTable")


public class PIMemberObject implements Serializable {

	public static final long serialVersionUID = -3339648501241921547L;
	/**
	 * bmiValue is only a stored value, since nothing in this class computes it from heightValue
	 * and weightValue.
	 */
	@PersistenceColumn
	public double bmiValue;		//自动计算保存; BMI体质指数
	@PersistenceColumn
	public String drink;
	@PersistenceColumn
	public String smoke;
	@PersistenceColumn
	public String diseaseHistorys;
	/**
	 * gsonType gives the element type PIAllergyRecord, which erasure would drop from the List.
	 */
	@PersistenceColumn(gsonType = AllergyRecordGsonType.class)
	public List<PIAllergyRecord> allergyHistory;
	@PersistenceColumn
	public double waistPerimeter;//腰围
	@PersistenceColumn
	public double hipline;//臀围
	@PersistenceColumn
	public double weightValue;	//体重
	@PersistenceColumn
	public double heightValue;	//身高
	@PersistenceColumn
	public String sleepTime;
	@PersistenceColumn
	public String breakfastTime;	// 早餐
	@PersistenceColumn
	public String lunchTime;
	@PersistenceColumn
	public String dinnerTime;
	@PersistenceColumn
	public String dailyActivities;
	@PersistenceColumn(gsonType = MedicationRecordsGsonType.class)
	public List<String> medicationRecords;

	@PersistenceColumn
	public String fatherDiseaseHistory;
	@PersistenceColumn
	public String motherDiseaseHistory;
	@PersistenceColumn
	public String brotherSisterDiseaseHistory;
	@PersistenceColumn
	public String childrenDiseaseHistory;

	/**
	 * Gives the runtime type List<String> for the medicationRecords column.
	 */
	public static class MedicationRecordsGsonType implements PersistenceColumn.GsonType {
	@Override
	public Type getType() {
		return new TypeToken<List<String>>(){}.getType();
	}
}

	public static class AllergyRecordGsonType implements PersistenceColumn.GsonType {
		@Override
		public Type getType() {
			return new TypeToken<List<PIAllergyRecord>>(){}.getType();
		}
	}


}
