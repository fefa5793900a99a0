/*
 * Meal-relative times a dose can be taken, each tied to the Chinese label shown to users. fromName
 * maps a label back to its constant.
 */
package cyvofen.service.medication;

import android.text.TextUtils;

public enum MMMedicationPeriod {

	BEFORE_BREAKFAST("早餐前"), 
	BREAKFAST("早餐中"), 
	AFTER_BREAKFAST("早餐后"),
	BEFORE_LUNCH("午餐前"), 
	LUNCH("午餐中"), 
	AFTER_LUNCH("午餐后"),
	BEFORE_DINNER("晚餐前"), 
	DINNER("晚餐中"), 
	AFTER_DINNER("晚餐后"), 
	BEFORE_SLEEP("睡前");

	private String name;

	MMMedicationPeriod(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Scans the constants and compares labels with TextUtils.equals. An unknown or null label
	 * yields null, so callers must handle a null result.
	 */
	public static MMMedicationPeriod fromName(String name) {
		for (MMMedicationPeriod type : MMMedicationPeriod.values()) {
			if (TextUtils.equals(name, type.getName())) {
				return type;
			}
		}
		return null;
	}

}
