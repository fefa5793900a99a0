/*
 * Keeps per-relative diabetes goal records in the local DAO in step with a remote Thrift service.
 * onUpdate pulls only goals newer than the one stored locally, using its targetId as an ID cursor,
 * and saves each with a fresh updateTime. setPIDiabetesGoalObject sends a goal to the server and,
 * on success, stores it with the ids the server returned. Time-based lookups and the update-today
 * check read the DAO alone, and onCommit pushes nothing.
 */
package cyvofen.service.pi.support;

import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.common.ParamType;
import com.cyvofen.hsplatform.rpc.thrift.common.SearchDirection;

import java.util.List;

import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.pi.PIDiabetesGoalObject;
import cyvofen.service.pi.PIDiabetesGoalService;
import cyvofen.service.pi.ResultTarget;
import cyvofen.service.pi.Utils;
import cyvofen.service.pi.dao.PersonalInformationDao;
import cyvofen.service.pi.rpc.thrift.PIDiabetesThrift;

public class PIDiabetesGoalSupport extends XKRelativeSupport implements PIDiabetesGoalService {
	
	@DaoInject
	private PersonalInformationDao piDao;
	
	private PIDiabetesThrift diabetesRPC = new PIDiabetesThrift();
	
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
	    // The goal the DAO returns for this relative at the current system time supplies the
	    // cursor: with targetId 57 the search asks for IDs greater than 57, while no stored goal
	    // or targetId 0 starts from 0.
	    PIDiabetesGoalObject object = getPIDiabetesGoalObject(relativePhrCode, null);
	    int index = 0;
	    if (object != null && (object.targetId != 0)) {
	        // The string round trip converts targetId to int; a value outside int range would make
	        // parseInt throw NumberFormatException.
	        index = Integer.parseInt(String.valueOf(object.targetId));
        }
	    DynamicSearch dynamicSearch = getDynamicSearch(index);
	    List<PIDiabetesGoalObject> goalList = diabetesRPC.getPIDiabetesGoalList(relativePhrCode, dynamicSearch);
	    if (goalList != null && goalList.size() > 0) {
            for (PIDiabetesGoalObject goal : goalList) {
                // Each fetched goal is stamped with the local time of this fetch before it is
                // saved under relativePhrCode; a null or empty reply saves nothing.
                goal.updateTime = System.currentTimeMillis();
                piDao.setPIDiabetesGoalObject(relativePhrCode, goal);
            }
	    }
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}
	
	@Override
	public PIDiabetesGoalObject getPIDiabetesGoalObject(String time) {
		// Both lookups treat a null time as the current moment by substituting Utils.getSysTime().
		return time == null ? piDao.getPIDiabetesGoalObject(Utils.getSysTime()) : piDao.getPIDiabetesGoalObject(time);
	}
	
	@Override
	public PIDiabetesGoalObject getPIDiabetesGoalObject(String phrCode, String time) {
		return time == null ? piDao.getPIDiabetesGoalObject(phrCode, Utils.getSysTime()) : piDao.getPIDiabetesGoalObject(phrCode, time);
	}
	
	@Override
    public boolean isUpdateDiabetesGoal() {
        return piDao.isUpdateDiabetesGoal(Utils.getTodayTime());
    }
	
	/**
	 * Builds an ID-based query for at most 1000 records whose IDs are strictly greater than index.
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
    public boolean setPIDiabetesGoalObject(String relativePhrCode, PIDiabetesGoalObject goal) {
        // Success means the server returned a ResultTarget. The caller's goal is then changed in
        // place with the server's effectiveTime and targetId and a local updateTime before it is
        // stored. On a null result nothing is stored and false is returned.
        boolean isSucceed = false;
        ResultTarget result = diabetesRPC.setPIDiabetesGoal(relativePhrCode, goal);
        if (result == null) {
            isSucceed = false;
        } else {
            isSucceed = true;
            goal.updateTime = System.currentTimeMillis();
            goal.effectiveTime = result.effectiveTime;
            goal.targetId = result.targetId;
            piDao.setPIDiabetesGoalObject(relativePhrCode, goal);
        }
        return isSucceed;
    }

    @Override
    public PIDiabetesGoalObject getComingGoalObject(String phrCode) {
        return piDao.getComingBgGoalObject(phrCode);
    }
}
