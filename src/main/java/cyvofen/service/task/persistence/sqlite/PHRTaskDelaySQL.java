/*
 * Names the SQLite table and text columns that record task postponements, keyed by schedule id,
 * with the original remind date, the postponed remind date and a delayed flag.
 */
package cyvofen.service.task.persistence.sqlite;

interface PHRTaskDelaySQL {

    public static final String DELAY_TABLE_NAME = "taskDelayTable";
    public static final String DELAY_SCHEDULE_ID_FIELD = "scheduleId";//任务scheduleId
    public static final String DELAY_TASK_DELAYED_REMINDE_DATE = "delayedRemindDate";//推迟后的日期
    public static final String DELAY_TASK_ORIGINAL_REMINDE_DATE = "remindeDate";//remindTime
    public static final String DELAY_TASK_IS_DELAYED_FIELD = "isTaskDelayed";

    /**
     * IF NOT EXISTS makes re-running the statement harmless once the table exists; every column,
     * including the delayed flag, is stored as text.
     */
    public static final String CREATE_DELAY_TABLE = "CREATE TABLE IF NOT EXISTS " + DELAY_TABLE_NAME + " ("
            + DELAY_SCHEDULE_ID_FIELD + " varchar,"
            + DELAY_TASK_ORIGINAL_REMINDE_DATE + " varchar,"
            + DELAY_TASK_DELAYED_REMINDE_DATE + " varchar,"
            + DELAY_TASK_IS_DELAYED_FIELD + " varchar"
            + ")";

}
