package cyvofen.service.reminder;

import android.content.Context;

import java.util.List;

import cyvofen.service.task.PHRTaskObject;

/**
 * 有新任务时的触发事件监听器
 *
 */
public interface OnRemindingListener {

	/**
	 * 有新任务时
	 * @param context
	 * @param nextTaskTime
	 */
	void onReminding(Context context, String nextTaskTime);

	/**
	 * 删除任务时
	 * @param tasks
	 */
	void onDelete(Context context, List<PHRTaskObject> tasks);

	/**
	 * 延迟任务
	 * @param context
	 * @param taskCode
	 */
	void onDelay(Context context, String taskCode);


	/**
	 * 一次触发周期后没有处理.
	 * @param tasks
	 */
	void onUntreatedIn2Min(Context context, List<PHRTaskObject> tasks);


}
