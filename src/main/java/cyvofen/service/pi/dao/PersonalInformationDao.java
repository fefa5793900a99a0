package cyvofen.service.pi.dao;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.pi.PIDiabetesGoalObject;
import cyvofen.service.pi.PIDiseaseHistoryListObject;
import cyvofen.service.pi.PIFamilyDiseaseHistoryListObject;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHypertensionGoalObject;
import cyvofen.service.pi.PILivingHabitObject;
import cyvofen.service.pi.PIMemberObject;
import cyvofen.service.pi.PIRestTime;
import cyvofen.service.pi.dao.sqlite.PersonalInformationSQLite;

/**
 * 个人信息接口
 * 
 */
@DaoSqlite(support = PersonalInformationSQLite.class)
public interface PersonalInformationDao {

	/**
	 * 加入成员基本信息
	 * 
	 * @param relativePhrCode
	 * @param infoObject
	 */
	public void setMemberBasicHealthObject(String relativePhrCode,
			PIMemberObject infoObject);

	/**
	 * 查询成员基本信息
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PIMemberObject getMemberBasicHealthObject(String relativePhrCode);

	/**
	 * 加入成员疾病史
	 * 
	 * @param relativePhrCode
	 * @param diseaseHistoryObject
	 */
	public void setDiseaseHistoryObject(String relativePhrCode,
			PIDiseaseHistoryListObject diseaseHistoryObject);

	/**
	 * 加入自己的既往史
	 * 
	 * @param diseaseHistoryObject
	 */
	public void setDiseaseHistoryObject(
			PIDiseaseHistoryListObject diseaseHistoryObject);

	/**
	 * 个人既往史
	 * 
	 * @return
	 */
	public PIDiseaseHistoryListObject getDiseaseHistoryObject();

	/**
	 * 成员既往史
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PIDiseaseHistoryListObject getDiseaseHistoryObject(
			String relativePhrCode);

	/**
	 * 加入成员家族疾病史
	 * 
	 * @param relativePhrCode
	 * @param familyDiseaseHistoryObject
	 */
	public void setFamilyDiseaseHistoryObject(String relativePhrCode,
			PIFamilyDiseaseHistoryListObject familyDiseaseHistoryObject);

	/**
	 * 加入自己的家族疾病史
	 * 
	 */
	public void setFamilyDiseaseHistoryObject(
			PIFamilyDiseaseHistoryListObject familyDiseaseHistoryObject);

	/**
	 * 查询个人的家族既往史
	 * 
	 * @return
	 */
	public PIFamilyDiseaseHistoryListObject getFamilyDiseaseHistoryObject();

	/**
	 * 查询成员的家族既往史
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PIFamilyDiseaseHistoryListObject getFamilyDiseaseHistoryObject(
			String relativePhrCode);

	/**
	 * 加入健康信息
	 * 
	 * @param relativePhrCode
	 * @param healthInfo
	 */
	public void setHealthInfo(String relativePhrCode, PIHealthInfo healthInfo);

	/**
	 * 加入个人的健康信息
	 * 
	 * @param healthInfo
	 */
	public void setHealthInfo(PIHealthInfo healthInfo);

	/**
	 * 成员的健康信息
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PIHealthInfo getHealthObject(String relativePhrCode);

	/**
	 * 查询个人的健康信息
	 * 
	 * @return
	 */
	public PIHealthInfo getHealthObject();

	/**
	 * 加入成员生活习惯
	 * 
	 * @param relativePhrCode
	 * @param livingHabitObject
	 */
	public void setLivingHabitObject(String relativePhrCode,
			PILivingHabitObject livingHabitObject);

	/**
	 * 查询成员的生活习惯
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PILivingHabitObject getLivingHabitObject(String relativePhrCode);

	/**
	 * 查询自己的生活习惯
	 * 
	 * @return
	 */
	public PILivingHabitObject getLivingHabitObject();

	/**
	 * 加入成员化验的血糖目标
	 * 
	 * @param relativePhrCode
	 * @param diabetesGoalObject
	 */
	public void setPIDiabetesGoalObject(String relativePhrCode,
			PIDiabetesGoalObject diabetesGoalObject);

	/**
	 * 获取成员化验的血糖目标,可能已经是过去的目标
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PIDiabetesGoalObject getPIDiabetesGoalObject(String relativePhrCode);

	/**
	 * 判断血糖目标是否需要更新
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public boolean isUpdateDiabetesGoal(String relativePhrCode);

	/**
	 * 判断血压目标是否需要更新
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public boolean isUpdateHypertensionGoal(String relativePhrCode);

	/**
	 * 获取成员化验的血糖目标,可能已经是过去的目标 可以在多条记录中查找
	 * 
	 * @param relativePhrCode
	 * @param recordId
	 * @return
	 */
	public PIDiabetesGoalObject getPIDiabetesGoalObject(
			String relativePhrCode, String recordId);

	/**
	 * 获取成员即将到来的血糖目标
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PIDiabetesGoalObject getComingBgGoalObject(String relativePhrCode);

	/**
	 * 加入成员化验的血压目标
	 * 
	 * @param relativePhrCode
	 * @param hypertensionGoalObject
	 */
	public void setPIHypertensionGoalObject(String relativePhrCode,
			PIHypertensionGoalObject hypertensionGoalObject);

	/**
	 * 获取成员化验的血压目标,可能已经是过去的目标
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PIHypertensionGoalObject getPIHypertensionGoalObject(
			String relativePhrCode);

	/**
	 * 获取成员化验的血压目标,可能已经是过去的目标 可以在多条记录中查找
	 * 
	 * @param relativePhrCode
	 * @param recordId
	 * @return
	 */
	public PIHypertensionGoalObject getPIHypertensionGoalObject(
			String relativePhrCode, String recordId);

	/**
	 * Gets this member's upcoming blood pressure goal. It pairs with getComingBgGoalObject, which
	 * does the same for blood glucose goals.
	 */
	public PIHypertensionGoalObject getComingBpGoalObject(String relativePhrCode);

	/**
	 * 加入休息时间
	 * 
	 * @param relativePhrCode
	 * @param restTimerObject
	 */
	public void setRestTime(String relativePhrCode, PIRestTime restTimerObject);

	/**
	 * 获取休息时间
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public PIRestTime getRestTime(String relativePhrCode);

	/**
	 * 加入自己的休息时间
	 * 
	 * @param restTimerObject
	 */
	public void setRestTime(PIRestTime restTimerObject);

	/**
	 * 获取自己的休息时间
	 * 
	 * @return
	 */
	public PIRestTime getRestTime();

}
