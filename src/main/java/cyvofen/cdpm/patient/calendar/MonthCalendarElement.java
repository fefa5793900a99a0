/*
 * A month-view entry that adds a day of month and a Feedback state. drawFeedbacks uses the day to
 * place a square and the feedback to pick its colour, and a null feedback draws a transparent
 * square.
 */
package cyvofen.cdpm.patient.calendar;

public class MonthCalendarElement extends CustomCalendarElement {

    /**
     * 该序号对应月的第几天
     */
    private int dayOfMonth;

    /**
     * 反馈状态
     */
    private MonthCalendar.Feedback feedback;

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public MonthCalendar.Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(MonthCalendar.Feedback feedback) {
        this.feedback = feedback;
    }
}
