/*
 * Pairs a task with its diet record, so one list entry carries both. It only holds the two
 * references and has no logic.
 */
package cyvofen.service.diet;

import java.io.Serializable;

import cyvofen.service.task.PHRTaskObject;

/**
 * 饮食跟踪处方单和数据
 * 
 */
public class DMTaskObject implements Serializable {

	/**
	 * Java serialization of this object also serializes both referenced objects, so their types
	 * must be serializable as well.
	 */
	private static final long serialVersionUID = 2184624614824011496L;

	/** 任务信息 */
	private PHRTaskObject taskObject;

	/** 数据信息 */
	private DMDietRecordObject dietObject;

	public PHRTaskObject getTaskObject() {
		return taskObject;
	}

	public void setTaskObject(PHRTaskObject taskObject) {
		this.taskObject = taskObject;
	}

	public DMDietRecordObject getDietObject() {
		return dietObject;
	}

	public void setDietObject(DMDietRecordObject dietObject) {
		this.dietObject = dietObject;
	}
}
