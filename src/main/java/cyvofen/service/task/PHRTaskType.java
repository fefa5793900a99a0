package cyvofen.service.task;

/**
 * 任务类型: done once a day or once a week, at a time, and the blood-measuring kinds (L_): a day,
 * a time, paired days and continuous days. Names match the platform's TaskType.
 */
public enum PHRTaskType {

	DAY,

	WEEK,

	TIME,

	L_DAY,

	L_TIME,

	L_DAY_PAIRING,

	L_DAY_CONTINUOUS
}
