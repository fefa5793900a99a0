/*
 * Lists seven meal and bedtime slots, in order through the day, each with a Chinese display label
 * that getName returns.
 */
package cyvofen.service.diet;

/**
 * 饮食时间段
 */
public enum DMDietPeriod {

	/** 早餐前 */
	BEFORE_BREAKFAST("早餐前"),
	/** 早餐后 */
	AFTER_BREAKFAST("早餐后"),
	/** 午餐前 */
	BEFORE_LUNCH("午餐前"),
	/** 午餐后 */
	AFTER_LUNCH("午餐后"),
	/** 晚餐前 */
	BEFORE_DINNER("晚餐前"),
	/** 晚餐后 */
	AFTER_DINNER("晚餐后"),
	/** 睡觉前 */
	BEFORE_SLEEP("睡觉前");

	private String name;

	private DMDietPeriod(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
