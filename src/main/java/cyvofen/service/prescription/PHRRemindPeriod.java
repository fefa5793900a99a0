/*
 * Lists the reminder periods of a day and converts them to and from other forms: a Chinese label
 * for display and lookup, a clock time computed from the user's meal and sleep times, and the
 * period enums of the blood-sugar, medication and diet modules. fromValue passes shift a meal or
 * sleep time and an offset in minutes. createTaskPeriod reverses getLabel.
 */
package cyvofen.service.prescription;

import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.diet.DMDietPeriod;
import cyvofen.service.medication.MMMedicationPeriod;
import cyvofen.service.pi.PIRestTime;
import cyvofen.service.pi.support.PIRestTimeSupport;

/**
 * 提醒时段 of a schedule or task, in the order of the day (the screens sort by ordinal). The names
 * match the platform's RemindPeriod.
 */
public enum PHRRemindPeriod {

	BEFORE_BREAKFAST("早餐前"),

	BREAKFAST("早餐时"),

	AFTER_BREAKFAST("早餐后"),

	TWO_HOUR_BREAKFAST("早餐后2小时"),

	BEFORE_LUNCH("午餐前"),

	LUNCH("午餐时"),

	AFTER_LUNCH("午餐后"),

	TWO_HOUR_LUNCH("午餐后2小时"),

	BEFORE_DINNER("晚餐前"),

	DINNER("晚餐时"),

	AFTER_DINNER("晚餐后"),

	TWO_HOUR_DINNER("晚餐后2小时"),

	BEFORE_BEDTIME("睡前"),

	NIGHT_TIME("夜间");

	/** The label that blood-sugar lists show instead of 早餐前. */
	public static final String BEFORE_BREAKFAST_BLOOD = "空腹";

	private final String label;

	private PHRRemindPeriod(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The time of day ("HH:mm:00") of this period by the user's rest schedule (meal and sleep times,
	 * HH:mm; the default schedule when there is none or it lacks a time): half an hour before or
	 * after a meal, two hours after it, half an hour before sleep; the night at 03:00.
	 */
	public String fromValue(PIRestTime restTime) {
		// The fallback applies when any one of the four times is missing, not only the one this
		// period needs, so a record that has only breakfast set is ignored entirely.
		if (restTime == null || restTime.getBreakfastTime() == null || restTime.getLunchTime() == null
				|| restTime.getDinnerTime() == null || restTime.getSleepTime() == null) {
			restTime = PIRestTimeSupport.getDefalutRestTime();
		}
		switch (this) {
		case BEFORE_BREAKFAST:
			return shift(restTime.getBreakfastTime(), -30);
		case BREAKFAST:
			return shift(restTime.getBreakfastTime(), 0);
		case AFTER_BREAKFAST:
			return shift(restTime.getBreakfastTime(), 30);
		case TWO_HOUR_BREAKFAST:
			return shift(restTime.getBreakfastTime(), 120);
		case BEFORE_LUNCH:
			return shift(restTime.getLunchTime(), -30);
		case LUNCH:
			return shift(restTime.getLunchTime(), 0);
		case AFTER_LUNCH:
			return shift(restTime.getLunchTime(), 30);
		case TWO_HOUR_LUNCH:
			return shift(restTime.getLunchTime(), 120);
		case BEFORE_DINNER:
			return shift(restTime.getDinnerTime(), -30);
		case DINNER:
			return shift(restTime.getDinnerTime(), 0);
		case AFTER_DINNER:
			return shift(restTime.getDinnerTime(), 30);
		case TWO_HOUR_DINNER:
			return shift(restTime.getDinnerTime(), 120);
		case BEFORE_BEDTIME:
			return shift(restTime.getSleepTime(), -30);
		// Every other constant has its own case, so only NIGHT_TIME lands here; a new constant
		// added without a case would also get 03:00.
		default:
			return "03:00:00";
		}
	}

	private static String shift(String hhmm, int minutes) {
		String[] parts = hhmm.split(":");
		// Adding a full day before the modulo keeps negative offsets in range. Breakfast "00:15"
		// minus 30 gives 15 - 30 + 1440 = 1425, which is 23:45; dinner "23:00" plus 120 gives 2940
		// % 1440 = 60, which is 01:00. Input without a colon or with non-digits throws.
		int total = (Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim()) + minutes + 24 * 60) % (24 * 60);
		// Locale.US keeps the digits ASCII whatever the device locale.
		return String.format(java.util.Locale.US, "%02d:%02d:00", total / 60, total % 60);
	}

	/** The period whose label this is (空腹 counts as 早餐前), or null. */
	public static PHRRemindPeriod createTaskPeriod(String label) {
		// Checked first because 空腹 is no constant's label; a null label matches nothing below and
		// returns null.
		if (BEFORE_BREAKFAST_BLOOD.equals(label)) {
			return BEFORE_BREAKFAST;
		}
		for (PHRRemindPeriod period : values()) {
			if (period.label.equals(label)) {
				return period;
			}
		}
		return null;
	}

	/** A blood-sugar measuring period as a reminding period: after a meal means two hours after it; RANDOM has none. */
	public static PHRRemindPeriod valueOf(BGMBloodSugarPeriod period) {
		if (period == null) {
			return null;
		}
		switch (period) {
		case BEFORE_BREAKFAST:
			return BEFORE_BREAKFAST;
		case AFTER_BREAKFAST:
			return TWO_HOUR_BREAKFAST;
		case BEFORE_LUNCH:
			return BEFORE_LUNCH;
		case AFTER_LUNCH:
			return TWO_HOUR_LUNCH;
		case BEFORE_DINNER:
			return BEFORE_DINNER;
		case AFTER_DINNER:
			return TWO_HOUR_DINNER;
		case BEFORE_SLEEP:
			return BEFORE_BEDTIME;
		case NIGHT:
			return NIGHT_TIME;
		default:
			return null;
		}
	}

	/** A medication period as a reminding period (before sleep is before bedtime, the others by name). */
	public static PHRRemindPeriod valueOf(MMMedicationPeriod period) {
		if (period == null) {
			return null;
		}
		// Relies on MMMedicationPeriod names matching these constants; Enum.valueOf(String) throws
		// IllegalArgumentException for a name with no counterpart.
		return period == MMMedicationPeriod.BEFORE_SLEEP ? BEFORE_BEDTIME : valueOf(period.name());
	}

	/** A diet period as a reminding period (before sleep is before bedtime, the others by name). */
	public static PHRRemindPeriod valueOf(DMDietPeriod period) {
		if (period == null) {
			return null;
		}
		// Uses the same name mapping as for medication and throws the same exception for an
		// unmatched name.
		return period == DMDietPeriod.BEFORE_SLEEP ? BEFORE_BEDTIME : valueOf(period.name());
	}
}
