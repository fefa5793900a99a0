/*
 * Adds nothing to ExpandableListView beyond its two constructors; the attribute one lets XML
 * layouts create it.
 */
package cyvofen.cdpm.patient.taskcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** The task calendar's list of the day's tasks, grouped by kind. */
public class TaskCalendarListView extends ExpandableListView {

    public TaskCalendarListView(Context context) {
        super(context);
    }

    public TaskCalendarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
