package cyvofen.service.diet;

import java.util.List;
import java.util.Map;

/**
 * 异步数据回调接口
 */
public interface InterfaceAsynchronousUpdateCallbackForDiet {
	/**
	 * 从数据库中读取数据完成
	 * 
	 * @param map
	 *            数据
	 */
	public void getDatabaseComplete(
			Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> map);

	/**
	 * 从网络接口更新数据完成
	 * 
	 * @param map
	 *            更新后的数据
	 */
	public void updateComplete(
			Map<DMDietYearAndWeekObject, List<DMDietRecordObject>> map);
}
