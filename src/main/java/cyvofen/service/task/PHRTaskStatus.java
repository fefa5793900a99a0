package cyvofen.service.task;

/** 任务状态: still to do, done, or ignored. Names match the platform's TaskStatus. */
public enum PHRTaskStatus {

	UNDO,

	FINISH,

	INGORE
}
