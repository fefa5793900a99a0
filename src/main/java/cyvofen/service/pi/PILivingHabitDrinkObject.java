/*
 * One drink entry in a lifestyle record, giving the kind of liquor, the frequency unit and count,
 * the strength and the amount per time. equals compares only the type, frequency and count, while
 * toString builds one line of display text from all the fields.
 */
package cyvofen.service.pi;

import android.text.TextUtils;

import java.io.Serializable;

public class PILivingHabitDrinkObject implements Serializable {
	private static final long serialVersionUID = 9009036632718775087L;

	public PILivingHabitDrinkType drinkType;// 饮酒的种类及酒名
	public PILivingHabitDrinkFrequency drinkFrequency;// 饮酒的频次
	public int frequencyValue;// 饮酒的频次值
	public String alcoholicity;// 酒精含量
	public String everyTimeVolume;// 每次的饮酒量
	public String volumeCode;// 饮酒量代码
	public String volumeName;// 饮酒量名称
	public String drinkName;// 自定义酒名

	/**
	 * Only drinkType, drinkFrequency and frequencyValue take part, so two entries that differ only
	 * in volume or strength count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof PILivingHabitDrinkObject) {
			PILivingHabitDrinkObject d = (PILivingHabitDrinkObject)o;
			return d.drinkType == drinkType && d.drinkFrequency == drinkFrequency && d.frequencyValue == frequencyValue;
		}
		return false;
	}

	/**
	 * Example: BEER, WEEK, 3, everyTimeVolume "2", volumeName "瓶" and alcoholicity "4" give "\n啤酒
	 * 每周3次 每次2瓶 酒精含量4%；". For OTHER the text shows drinkName instead of the type name. A null type
	 * or frequency appends the text "null". The volume part appears only when both the amount and
	 * the unit are non-empty.
	 */
	public String toString() {
		String drinkTypeName = "";
		if (drinkType == null) {
			drinkTypeName = null;
		} else if (drinkType == PILivingHabitDrinkType.OTHER) {
			drinkTypeName = drinkName;
		} else {
			drinkTypeName = drinkType.name;
		}
		String drinkFrequencys = "";
		if (drinkFrequency != null) {
			drinkFrequencys = drinkFrequency.name;
		} else {
			drinkFrequencys = null;
		}

		String everyTime = "";
		if (!TextUtils.isEmpty(everyTimeVolume) && !TextUtils.isEmpty(volumeName)) {
			everyTime = " 每次" + everyTimeVolume + volumeName;
		}

		String alco = "";
		if (!TextUtils.isEmpty(alcoholicity)) {
			alco = " 酒精含量" + alcoholicity + "%";
		}
		String drinkFrequencyValues = String.valueOf(frequencyValue);
		StringBuffer str = new StringBuffer().append("\n").append(drinkTypeName).append(" ").append(drinkFrequencys).append(drinkFrequencyValues).append("次").append(everyTime).append(alco).append("；");
		return str.toString();
	}


}
