/*
 * Holds one diet question of a prescription as a plain serializable bean with getters and setters
 * and no logic of its own. Its class annotations tie it to the SQLite table XKDietDetailTable and
 * to the Thrift DietDetail type, and each field annotation names its column. The three list fields
 * also name StringGsonType, which gives the Gson element type those columns need.
 */
package cyvofen.service.diet;

import com.google.gson.reflect.TypeToken;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietDetail;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 饮食题目对象
 * 
 */
@PersistenceTable("XKDietDetailTable")
@ThriftObject(DietDetail.class)
public class DMDietDetail implements Serializable {

	/**
	 * A fixed serialVersionUID lets Java deserialize instances that were saved before compatible
	 * edits to this class; changing it makes the old serialized data unreadable.
	 */
	private static final long serialVersionUID = 9051246963434760173L;

	@PersistenceColumn(name = "prescriptionId")
	private String prescriptionId;

	@PersistenceColumn(name = "type")
	private DMDietType type;

	@PersistenceColumn(name = "name")
	private String name;

	@PersistenceColumn(name = "code")
	private String code;

	@PersistenceColumn(name = "optionType")
	private DMOptionType optionType;

	@PersistenceColumn(name = "period")
	private DMDietPeriod period;

	/**
	 * option, goalOption and goalValue all name StringGsonType, so the persistence layer can
	 * rebuild each one as a List<String> and not a raw List.
	 */
	@PersistenceColumn(name = "option", gsonType = StringGsonType.class)
	private List<String> option;

	@PersistenceColumn(name = "goalOption", gsonType = StringGsonType.class)
	private List<String> goalOption;

	@PersistenceColumn(name = "goalValue", gsonType = StringGsonType.class)
	private List<String> goalValue;
	
	/**
	 * question has no gsonType, so it is stored as a single string column like the other scalar
	 * fields.
	 */
	@PersistenceColumn(name = "question")
	private String question;

	public String getPrescriptionId() {
		return prescriptionId;
	}

	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
	}

	public DMDietType getType() {
		return type;
	}

	public void setType(DMDietType type) {
		this.type = type;
	}

	public String getName() {
		return name;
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

	public DMOptionType getOptionType() {
		return optionType;
	}

	public void setOptionType(DMOptionType optionType) {
		this.optionType = optionType;
	}

	public DMDietPeriod getPeriod() {
		return period;
	}

	public void setPeriod(DMDietPeriod period) {
		this.period = period;
	}

	/**
	 * The getters and setters hand over the list itself without copying it, so a change through a
	 * returned list also changes this object.
	 */
	public List<String> getOption() {
		return option;
	}

	public void setOption(List<String> option) {
		this.option = option;
	}

	public List<String> getGoalOption() {
		return goalOption;
	}

	public void setGoalOption(List<String> goalOption) {
		this.goalOption = goalOption;
	}

	public List<String> getGoalValue() {
		return goalValue;
	}

	public void setGoalValue(List<String> goalValue) {
		this.goalValue = goalValue;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	/**
	 * Shared by the three list columns as the type that Gson should parse to; it holds no state,
	 * so one class can serve all of them.
	 */
	public static class StringGsonType implements PersistenceColumn.GsonType {

		@Override
		public Type getType() {
			// The empty anonymous subclass of TypeToken is what keeps the generic type
			// List<String> at runtime; List.class alone would lose the String element type to
			// erasure.
			return new TypeToken<List<String>>() {
			}.getType();
		}
	}
}
