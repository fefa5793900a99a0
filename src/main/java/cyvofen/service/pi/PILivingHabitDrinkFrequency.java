/*
 * Enumerates drinking-frequency units, each with a display name and a numeric code, and resolves
 * either one back to its constant.
 */
package cyvofen.service.pi;

import android.text.TextUtils;

/**
* 饮酒的频次
*/
public enum PILivingHabitDrinkFrequency {
	DAY("每日", 1),
	WEEK("每周", 2),
	MONTH("每月", 3),
	QUARTER("每季度", 4),
	YEAR("每年", 5),
	OTHER("其他", 6);
	
	public String name;
	public int code;
	
	private PILivingHabitDrinkFrequency(String name, int code) {
		this.name = name;
		this.code = code;
	}

    /**
     * Matching is exact on the display name, and an unknown or null name yields null.
     */
    public static PILivingHabitDrinkFrequency fromName(String name) {
        for (PILivingHabitDrinkFrequency f : values()) {
            if (TextUtils.equals(f.name, name)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Only codes 1 to 6 match; any other code returns null, including 0 from an unset int.
     */
    public static PILivingHabitDrinkFrequency fromCode(int code) {
        for (PILivingHabitDrinkFrequency f : values()) {
            if (f.code == code) {
                return f;
            }
        }
        return null;
    }
}
