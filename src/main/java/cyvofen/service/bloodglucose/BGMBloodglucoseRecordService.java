/*
 * Contract for storing and querying blood glucose records. The ServiceSupport annotation names
 * BloodglucoseRecordSupport as its backing class. Adding records reports completion through
 * OnFinishSavingListener, and deleting reports through a Callback. Queries fetch a record by id,
 * the latest record for a user, and the total count. Other queries select records by week number
 * and year or by SearchArgs, optionally scoped to a user. The map-returning forms group their
 * results under BGMYearAndWeekObject keys; the list forms return them flat.
 */
package cyvofen.service.bloodglucose;

import java.util.List;
import java.util.Map;

import cyvofen.service.bloodglucose.support.BloodglucoseRecordSupport;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

@ServiceSupport(support = BloodglucoseRecordSupport.class)
public interface BGMBloodglucoseRecordService extends XKRelativeService {

	/**本地化：新建血糖***/
	public void addBloodglucoseRecordInfo(List<BGMBloodGlucoseObject> rs,OnFinishSavingListener listener);
	/**本地化：更新血糖记录***/
	public void updateBloodglucoseRecordInfo(BGMBloodGlucoseObject record);
	/**本地化：删除血糖记录***/
	public void deleteBloodglucoseRecordInfo(Callback<Void> aCallBack , BGMBloodGlucoseObject record);
	/**根据血糖记录ID,获取血糖实体***/
	public BGMBloodGlucoseObject getRecordById(String recordId);
	public void disposeBloodGlucoseObject(String userId,BGMBloodGlucoseObject mBloodBloodGlucoseObject);
	/**
	 * This overload and the userId overload below take the week number first and the year second.
	 */
	Map<BGMYearAndWeekObject,List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(int xkWeek, int year);
	List<BGMBloodGlucoseObject> getBGMRecordsByWeek(int xkWeek, int year);
	BGMBloodGlucoseObject getLatelyRecord(String userId);
	int getBGMRecordCount();
	Map<BGMYearAndWeekObject,List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(String userId, int xkWeek, int year);
	List<BGMBloodGlucoseObject> getBloodglucoseRecordList(String userId, SearchArgs searchArgs,int count);
	List<BGMBloodGlucoseObject> getBloodglucoseRecordList(String userId, SearchArgs searchArgs);
	Map<BGMYearAndWeekObject, List<BGMBloodGlucoseObject>> getBloodglucoseRecordInfo(String userId,SearchArgs searchArgs);


}
