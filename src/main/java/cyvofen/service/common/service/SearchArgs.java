/*
 * Holds start and end dates as strings and turns them into whole-day bounds, either as text or as
 * epoch milliseconds.
 */
package cyvofen.service.common.service;

import java.text.ParseException;

import cyvofen.service.common.DateTimeHelper;

public class SearchArgs {

	private String endTime;
	private String startTime;

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	/**
	 * Plain concatenation with no check, so a null start gives "null 00:00:00".
	 */
	public String getStartTimefdt() {
		return startTime + " 00:00:00";
	}

	public String getEndTimefdt() {
		return endTime + " 23:59:59";
	}

	/**
	 * A ParseException is printed and swallowed, so an unparsable start time returns 0 rather than
	 * failing.
	 */
	public long getStartTimeAslong() {
		long time = 0;
		try {
			time = DateTimeHelper.minus.fd(this.startTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public long getEndTimeAslong() {
		long time = 0;
		try {
			time = DateTimeHelper.minus.fd(this.endTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
}
