/*
 * Decides whether a task needs handling now, used to filter task summaries.
 */
package cyvofen.service.feed.support;

import cyvofen.service.task.PHRTaskObject;

/**
 * 判断任务当前是否需要处理
 */
public interface TaskStatus {

    boolean taskCanDo(PHRTaskObject task);

}
