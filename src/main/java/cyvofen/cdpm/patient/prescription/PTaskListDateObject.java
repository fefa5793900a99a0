/*
 * A plain data holder for one week-list row, filled through setters with no checks. The week list
 * holds day numbers where Sunday is 1, e.g. [2, 4, 6] for Monday, Wednesday and Friday. The setter
 * stores the given list itself.
 */
package cyvofen.cdpm.patient.prescription;

import java.util.List;

/** One row of a prescription's week list: its title, long and short, and the week days (1 Sunday to 7 Saturday) it falls on. */
public class PTaskListDateObject {

    private String longTitle;
    private String shortTitle;
    private List<Integer> weekList;

    public String getLongTitle() {
        return longTitle;
    }

    public void setLongTitle(String longTitle) {
        this.longTitle = longTitle;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public List<Integer> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<Integer> weekList) {
        this.weekList = weekList;
    }
}
