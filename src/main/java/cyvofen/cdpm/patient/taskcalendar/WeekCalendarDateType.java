/*
 * Whether a calendar date lies before, on or after today, with a number attached to each case.
 */
package cyvofen.cdpm.patient.taskcalendar;

public enum WeekCalendarDateType {
    
    /**
     * isPast gives 1 for a past date, 0 for today and -1 for a future date.
     */
    PAST(1), TODAY(0), FUTURE(-1);

    private int isPast;
    
    public int isPast() {
        return isPast;
    }
    
    private WeekCalendarDateType(int isPast) {
        this.isPast = isPast;
    }
}
