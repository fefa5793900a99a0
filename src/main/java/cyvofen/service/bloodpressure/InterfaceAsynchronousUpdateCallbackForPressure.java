/*
 * Two hooks, each given records grouped under year-and-week keys: one after a database read, one
 * after an update.
 */
package cyvofen.service.bloodpressure;

import java.util.List;
import java.util.Map;

public interface InterfaceAsynchronousUpdateCallbackForPressure {

	public void getDatabaseComplete(
			Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> map);

	public void updateComplete(
			Map<BGPYearAndWeekObject, List<BGPBloodPressureObject>> map);

}
