package cyvofen.service.sport;

import java.util.List;
import java.util.Map;

/**
 * 异步更新回调的接口
 */
public interface InterfaceAsynchronousUpdateCallbackForSport {
	/**
	 * 数据库数据取回.
	 */
	public void getDatabaseComplete(Map<SMSportYearAndWeekObject, List<SMSportObject>> map);
	
	/**
	 * 异步更新完成.
	 */
	public void updateComplete(Map<SMSportYearAndWeekObject, List<SMSportObject>> map);
}
