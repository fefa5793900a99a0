/*
 * Data holder for one calendar entry: a column title and its index, a day of week, and a list of
 * content elements. Only getElementContents does work, creating an empty list on first call so it
 * never returns null. The other accessors store and return values unchanged.
 */
package cyvofen.cdpm.patient.calendar;

import java.util.ArrayList;
import java.util.List;

public class CustomCalendarElement {
    /**
     * 列标题叫什么名字
     */
    protected String columnTitle;

    /**
     * 该序号对应在第几个列标题上
     */
    protected int columnTitleIndex;

    /**
     * 该序号对应的周几
     */
    protected int dayOfWeek;

    /**
     * 内容元素
     */
    protected List<CustomCalendarContentElement> elementContents;

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * A list passed to the setter is kept as given; a null one is replaced here by a fresh empty
     * list.
     */
    public List<CustomCalendarContentElement> getElementContents() {
        if (null == elementContents) {
            elementContents = new ArrayList<CustomCalendarContentElement>();
        }
        return elementContents;
    }

    public void setElementContents(List<CustomCalendarContentElement> elementContents) {
        this.elementContents = elementContents;
    }

    public int getColumnTitleIndex() {
        return columnTitleIndex;
    }

    public void setColumnTitleIndex(int columnTitleIndex) {
        this.columnTitleIndex = columnTitleIndex;
    }
}
