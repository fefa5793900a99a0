package cyvofen.cdpm.patient.taskcalendar;

/**
 * Implemented by the calendar view so others can read the day the user picked.
 */
public interface CalendarSelector {

	/**
	 * 日历选择某一天后，返回选中的那一天
	 * <p>
	 * @return 选中的那一天
	 */
	String getThatDay();
	
}
