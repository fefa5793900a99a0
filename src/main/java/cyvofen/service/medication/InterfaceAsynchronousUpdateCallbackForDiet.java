/*
 * Callbacks for asynchronous medication loads, each receiving records grouped by year-and-week
 * keys: after a database reread, and after an update.
 */
package cyvofen.service.medication;

import java.util.List;
import java.util.Map;

public interface InterfaceAsynchronousUpdateCallbackForDiet {

		// 异步回调函数2-从数据库里面重新获取数据
		public abstract void getDatabaseComplete(
				Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> dateMap);
	
		// 异步回调函数1-更新完毕
		public abstract void updateComplete(
				Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> dateMap);


}
