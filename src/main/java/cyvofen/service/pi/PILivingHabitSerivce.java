/*
 * Service contract for reading a member's lifestyle record, either by health record ID or with no
 * argument, and for saving one; ServiceSupport links it to PILivingHabitSupport.
 */
package cyvofen.service.pi;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PILivingHabitSupport;

@ServiceSupport(support = PILivingHabitSupport.class)
public interface PILivingHabitSerivce extends XKRelativeService {
	
	public PILivingHabitObject getLivingHabitObject();
    public PILivingHabitObject getLivingHabitObject(String phrId);

	public void setLivingHabitObject(PILivingHabitObject livingHabitObject);
}
