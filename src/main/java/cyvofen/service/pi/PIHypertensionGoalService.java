/*
 * Service contract for reading and saving a member's hypertension control target, keyed by health
 * record ID, with an optional target ID or the upcoming target; ServiceSupport links it to
 * PIHypertensionGoalSupport.
 */
package cyvofen.service.pi;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PIHypertensionGoalSupport;

@ServiceSupport(support = PIHypertensionGoalSupport.class)
public interface PIHypertensionGoalService extends XKRelativeService {
	
	public PIHypertensionGoalObject getPIHypertensionGoalObject(String phrId, String targetId);

	public PIHypertensionGoalObject getPIHypertensionGoalObject(String phrId);

	public PIHypertensionGoalObject getComingGoalObject(String phrId);

	public boolean setPIHypertensionGoalObject(String phrId, PIHypertensionGoalObject hgo);
	
	public boolean isUpdateHypertensionGoal();
}
