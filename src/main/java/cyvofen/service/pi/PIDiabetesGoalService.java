/*
 * Service contract, implemented by PIDiabetesGoalSupport as named in ServiceSupport. It reads
 * blood-sugar targets for a date, either for the current user or for a given phrCode, saves a
 * target for a user, and fetches the target synced at app start.
 */
package cyvofen.service.pi;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PIDiabetesGoalSupport;

@ServiceSupport(support = PIDiabetesGoalSupport.class)
public interface PIDiabetesGoalService extends XKRelativeService {
    /*
     * 得到血糖目标数据
     */
    PIDiabetesGoalObject getPIDiabetesGoalObject(final String date);
    
    /**
     * 得到某个phr用户的血糖目标数据
     * @param phrCode 用户
     * @param date   日期
     * @return   血糖目标数据
     */
    PIDiabetesGoalObject getPIDiabetesGoalObject(final String phrCode, final String date);
    
    /*
     * 设置血糖目标的新数据
     */
    boolean setPIDiabetesGoalObject(final String phrCode, PIDiabetesGoalObject obj);
    
    /**
     * 得到应用启动时同步更新的血糖目标数据
     * @param phrCode 用户id
     */
    PIDiabetesGoalObject getComingGoalObject(final String phrCode);
    
    boolean isUpdateDiabetesGoal();
    
    
}
