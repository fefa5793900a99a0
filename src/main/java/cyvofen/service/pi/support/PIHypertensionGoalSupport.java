/*
 * Keeps per-relative hypertension goal records in the local DAO in step with a remote Thrift
 * service. onUpdate asks the server only for goals whose IDs exceed that of the goal currently
 * stored. setPIHypertensionGoalObject writes a goal remotely and saves it locally with the
 * server's ids. All lookups read the DAO alone, and onCommit sends nothing, so goals reach the
 * server only through setPIHypertensionGoalObject.
 */
package cyvofen.service.pi.support;

import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.ParamType;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;

import java.util.List;

import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.pi.PIHypertensionGoalObject;
import cyvofen.service.pi.PIHypertensionGoalService;
import cyvofen.service.pi.ResultTarget;
import cyvofen.service.pi.Utils;
import cyvofen.service.pi.dao.PersonalInformationDao;
import cyvofen.service.pi.rpc.thrift.PIHypertensionThrift;

public class PIHypertensionGoalSupport extends XKRelativeSupport implements PIHypertensionGoalService {
	
	@RpcInject
	private PIHypertensionThrift hypertensionRPC = new PIHypertensionThrift();
	
	@DaoInject
	private PersonalInformationDao piDao;
	
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
	    // The goal the DAO returns for this relative at the current system time supplies the
	    // cursor; a missing goal or targetId 0 gives cursor 0, asking for every goal with an ID
	    // above 0.
	    PIHypertensionGoalObject object = getPIHypertensionGoalObject(relativePhrCode, null);
	    int index = 0;
	    if (object != null && (object.targetId != 0)) {
            // targetId is converted to int through a string; a value outside int range would make
            // parseInt throw NumberFormatException.
            index = Integer.parseInt(String.valueOf(object.targetId));
        }
	    DynamicSearch dynamicSearch = getDynamicSearch(index);
	    List<PIHypertensionGoalObject> goalList = hypertensionRPC.getPIHypertensionGoalList(relativePhrCode, dynamicSearch);
	    if (goalList != null && goalList.size() > 0) {
            for (PIHypertensionGoalObject goal : goalList) {
                // Every returned goal is stamped with the local time of this fetch and saved under
                // relativePhrCode; a null or empty reply saves nothing.
                goal.updateTime = System.currentTimeMillis();
                piDao.setPIHypertensionGoalObject(relativePhrCode, goal);
            }
	    }
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}

	@Override
	public PIHypertensionGoalObject getPIHypertensionGoalObject(String time) {
		// Both lookups treat a null time as the current moment by substituting Utils.getSysTime().
		return time == null ? piDao.getPIHypertensionGoalObject(Utils.getSysTime()) : piDao.getPIHypertensionGoalObject(time);
	}
	
	@Override
	public PIHypertensionGoalObject getPIHypertensionGoalObject(String phrCode, String time) {
		return time == null ? piDao.getPIHypertensionGoalObject(phrCode, Utils.getSysTime()) : piDao.getPIHypertensionGoalObject(phrCode, time);
	}
	
	@Override
    public boolean isUpdateHypertensionGoal() {
        return piDao.isUpdateHypertensionGoal(Utils.getTodayTime());
    }
	
	/**
	 * Requests up to 1000 records per call, matched by ID and strictly greater than index; index
	 * 12, for example, asks for goals with IDs above 12.
	 */
	private DynamicSearch getDynamicSearch(int index) {
        DynamicSearch dynamicSearch = new DynamicSearch();
        dynamicSearch.setStartPoint(index);
        dynamicSearch.setQueryCount(1000);
        dynamicSearch.setDirection(SearchDirection.GREATER_THAN);
        dynamicSearch.setParamType(ParamType.ID);
        return dynamicSearch;
    }

    @Override
    public boolean setPIHypertensionGoalObject(String relativePhrCode, PIHypertensionGoalObject goal) {
        boolean isSucceed = false;
        // A null ResultTarget counts as failure and nothing is stored. On success the caller's
        // goal is changed in place with effectiveTime and targetId from the server plus a local
        // updateTime, then saved under relativePhrCode.
        ResultTarget result = hypertensionRPC.setPIHypertensionGoal(relativePhrCode, goal);
        if (result == null) {
            isSucceed = false;
        } else {
            isSucceed = true;
            goal.updateTime = System.currentTimeMillis();
            goal.effectiveTime = result.effectiveTime;
            goal.targetId = result.targetId;
            piDao.setPIHypertensionGoalObject(relativePhrCode, goal);
        }
        return isSucceed;
    }

    @Override
    public PIHypertensionGoalObject getComingGoalObject(String phrCode) {
        return piDao.getComingBpGoalObject(phrCode);
    }
}
