/*
 * Service contract for reading a member's rest schedule, with or without a health record ID, and
 * for saving one; ServiceSupport links it to PIRestTimeSupport.
 */
package cyvofen.service.pi;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PIRestTimeSupport;

@ServiceSupport(support = PIRestTimeSupport.class)
public interface PIRestTimeService extends XKRelativeService {
	
	public PIRestTime getRestSchedule(String phrId);
	
	public PIRestTime getRestSchedule();

	public void setRestTime(PIRestTime restSchedule);
}
