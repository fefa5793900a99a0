/*
 * Holds one week's begin and end dates together with its tasks. A null task list is replaced by an
 * empty one, so getTaskObjects never returns null. A list that is given is kept and returned as
 * the same object, so changes to it show through.
 */
package cyvofen.service.task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The tasks of one week of a prescription, from its first day to its last. */
public class PHRWeekTask {

	private Date beginTime;
	private Date endTime;
	private List<PHRTaskObject> taskObjects = new ArrayList<PHRTaskObject>();

	public PHRWeekTask(Date beginTime, Date endTime, List<PHRTaskObject> taskObjects) {
		this.beginTime = beginTime;
		this.endTime = endTime;
		if (taskObjects != null) {
			this.taskObjects = taskObjects;
		}
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public List<PHRTaskObject> getTaskObjects() {
		return taskObjects;
	}
}
