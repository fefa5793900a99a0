/*
 * A plain data holder for one week's completion figure, filled through its setters. The dates stay
 * preformatted text, and the rate is a whole number, e.g. 75 when three of four tasks were done.
 */
package cyvofen.cdpm.patient.prescription;

/** How much of one week's tasks was done: the week's first and last day (MM/dd) and the percentage. */
public class CompleteElement {

    private String startDate;
    private String endDate;
    private int rate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
