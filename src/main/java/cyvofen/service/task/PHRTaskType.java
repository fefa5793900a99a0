/*
 * PHRTaskSuport.taskTypeOf assigns ONCE, TIME, PERIOD, WEEK or DAY per schedule, and
 * getWeekTaskToday picks out WEEK and MONTH.
 */
package cyvofen.service.task;

/**
 * 任务类型: done on the day, in the week or month (blood measuring), at a time, in a period of the
 * day, once (an inspection), and the kinds of blood measuring still to come (L_): a day, a time,
 * paired days and continuous days. Names match the platform's TaskType.
 */
public enum PHRTaskType {

	DAY,

	WEEK,

	MONTH,

	TIME,

	PERIOD,

	ONCE,

	L_DAY,

	L_TIME,

	L_DAY_PAIRING,

	L_DAY_CONTINUOUS
}
