/*
 * Callback that receives records grouped by year and week, after an update or after a database
 * read.
 */
package cyvofen.service.bloodglucose;

import java.util.List;
import java.util.Map;

public interface InterfaceAsynchronousUpdateCallbackForGlucose {
	 
	public void updateComplete(Map<BGMYearAndWeekObject,List<BGMBloodGlucoseObject>> recordMap);
	public void getDatabaseComplete(Map<BGMYearAndWeekObject,List<BGMBloodGlucoseObject>> recordMap);
}
