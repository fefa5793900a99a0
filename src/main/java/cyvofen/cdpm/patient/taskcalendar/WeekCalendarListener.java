/*
 * Callbacks a week calendar uses to report a selected day, a week change, a refresh, or a jump to
 * today, and to ask whether loading is still under way.
 */
package cyvofen.cdpm.patient.taskcalendar;

public interface WeekCalendarListener {

    void timeUpdate(int year, int month, int week, int day, WeekCalendarDateType isPast);
    
    void timeWeekUpdate(int year, int month, int week, int day, int weekOfYear);
    
    void timeRefresh(int year, int month, int week, int day, int weekOfYear, boolean isFullRange);
    
    void goToday(int year, int month, int week, int day, WeekCalendarDateType isPast);
    
    boolean isLoading();
    
}
