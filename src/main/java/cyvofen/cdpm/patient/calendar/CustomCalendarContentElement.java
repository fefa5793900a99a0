/*
 * Plain holder whose fields start empty rather than null, so a fresh element can be read without
 * null checks.
 */
package cyvofen.cdpm.patient.calendar;

import java.util.ArrayList;
import java.util.List;

/** One line of a calendar day's drop-down: the names (one or more lines), the dosage and its unit. */
public class CustomCalendarContentElement {

    private List<String> name = new ArrayList<String>();
    private String dosage = "";
    private String unit = "";

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        // The list is kept by reference, so later changes to the caller's list show here.
        this.name = name;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
