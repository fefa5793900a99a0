/*
 * Holds static prescription checks shared by the services; the one here compares a prescription's
 * start day with the day seven days after today.
 */
package cyvofen.service.prescription;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import cyvofen.service.common.DateTimeHelper;

/** Rules on prescriptions that the services share. */
public class PHRPrescriptionUtil {

	/** True when the prescription starts more than a week after today (no new-prescription prompt for it yet). */
	public static boolean oneWeekAgo(PHRPrescriptionObject object) {
		if (object == null || object.startDate == null) {
			return false;
		}
		try {
			Date start = DateTimeHelper.minus.fd(object.startDate.length() > 10 ? object.startDate.substring(0, 10) : object.startDate);
			Calendar weekLater = Calendar.getInstance();
			// Formatting today and parsing it back drops the time of day, so adding 7 gives
			// midnight a week ahead. A start exactly on that day is not after it and yields false;
			// a start one day later yields true.
			weekLater.setTime(DateTimeHelper.minus.fd(DateTimeHelper.minus.fd()));
			weekLater.add(Calendar.DAY_OF_MONTH, 7);
			return start.after(weekLater.getTime());
		} catch (ParseException e) {
			return false;
		}
	}
}
