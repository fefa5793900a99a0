/*
 * Weekdays from Monday to Sunday, each with its Chinese display name.
 */
package cyvofen.service.sport;

public enum SMSportWeek {
	MONDAY("星期一"), TUESDAY("星期二"), WEDNESDAY("星期三"), THURSDAY("星期四"), FRIDAY(
			"星期五"), SATURDAY("星期六"), SUNDAY("星期日");

	private SMSportWeek(String name) {
		this.name = name;
	}

	private String name;

	public String getName() {
		return name;
	}

}
