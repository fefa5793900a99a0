/*
 * Only INGORE tasks are matched to records, kept by the still-to-do filter, or postponable.
 */
package cyvofen.service.task;

/** 任务状态: marked not done (UNDO), done (FINISH), not yet handled (INGORE, as the calendar and reminders read it). Names match the platform's TaskStatus. */
public enum PHRTaskStatus {

	UNDO,

	FINISH,

	INGORE
}
