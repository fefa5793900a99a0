/*
 * Service contract for medication data that names MMMedicationSupport as its support class. It
 * covers two parallel plan stores. Local records are saved with a completion listener and read
 * back for a user as lists keyed by year and week. PHIS records are saved and read by year and
 * week, optionally for one patient. It also offers single-record lookup and update, and a
 * common-drug list that can be seeded, saved from a string and read by MedicationType.
 */
package cyvofen.service.medication;

import java.util.List;
import java.util.Map;

import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.medication.support.MMMedicationSupport;

/**
 * The overloaded getMedication methods differ by parameters: a user id with SearchArgs returns
 * local records, while year and week return PHIS records.
 */
@ServiceSupport(support = MMMedicationSupport.class)
public interface MMMedicationService extends XKRelativeService {

	 /***
     * 方法1 ：本地用药计划
     */
     void addMedication(List<MMMedicationObject> medications, OnFinishSavingListener cleanup);
    
    /*
     * 获取保存在数据库的服药记录(本地用药计划)
     */
    Map<MMMedicationYearAndWeekObject, List<MMMedicationObject>> getMedication(String userId,SearchArgs search);
    
   /**
    * 获取数据库中的服药记录
    * @param medicationId
    */
   List<MMMedicationObject> getMedicationRecordById(String medicationId);
   /**
    * 更新一条记录
    * @param medicationObject
    */
   void updateMedication(MMMedicationObject  medicationObject);
  
   
   /**
    * 方法2：PHIS用药计划
    * @param medications
    * @param cleanup
    */
   void addPhisMedication(List<PHISMedicationObject> medications, OnFinishSavingListener cleanup);
   /*
    * PHIS 用药计划
    */
   Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(int year,int week);
   
   	/*
   	 * PHIS 用药计划
   	 */
   Map<MMMedicationYearAndWeekObject, List<PHISMedicationObject>> getMedication(String patientId,int year,int week);
    
	/**插入常用药品*/
	void insertCommonMedication();
	
	/**保存常用药品表*/
	void saveCommonDrugs(String userCommonList);
	
	/**获取常用药品表*/
	List<String> getCommonDrugs(MedicationType medicationType);
}
