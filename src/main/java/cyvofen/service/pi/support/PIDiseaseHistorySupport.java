/*
 * Syncs disease history between a remote Thrift service and the local personal-information DAO,
 * and derives per-relative diabetes and hypertension flags stored through a separate DAO. onUpdate
 * downloads a relative's list and stores it along with recomputed flags. setDiseaseHistoryObject
 * writes to the server and then locally. onCommit pushes the locally stored list only when the
 * base class's modified flag is set, clearing it on success. getBloodGlucoseState and
 * getBloodPressureState answer 0 or 1 from the local list without network calls. The remote work
 * in both hooks runs only while XKBaseThriftSupport reports a non-empty user id.
 */
package cyvofen.service.pi.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.List;

import cyvofen.cdpm.activitys.DiseaseHistoryActivity;
import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.pi.DiabetesInfo;
import cyvofen.service.pi.HypertensionInfo;
import cyvofen.service.pi.PIDiseaseHistoryListObject;
import cyvofen.service.pi.PIDiseaseHistoryObject;
import cyvofen.service.pi.PIDiseaseHistoryService;
import cyvofen.service.pi.dao.DiabetesInfoDao;
import cyvofen.service.pi.dao.PersonalInformationDao;
import cyvofen.service.pi.rpc.thrift.PIDiseaseHistoryThrift;

public class PIDiseaseHistorySupport extends XKRelativeSupport implements PIDiseaseHistoryService {
	
	@RpcInject
	private PIDiseaseHistoryThrift diseaseHistoryRPC = new PIDiseaseHistoryThrift();
	
	@DaoInject
	private PersonalInformationDao piDao;
	
	@DaoInject
	private DiabetesInfoDao diabetesInfoDao;
	
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		// A null list from the server leaves the stored history and flags as they were; an empty
		// list is still stored, and its flags are written with neither ever set to true.
		if(!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())){
			List<PIDiseaseHistoryObject> infoList = diseaseHistoryRPC.getDiseaseHistoryObject(relativePhrCode);
			if(infoList != null){
				PIDiseaseHistoryListObject object = new PIDiseaseHistoryListObject();
				object.setDiseaseHistoryList(infoList);
				piDao.setDiseaseHistoryObject(relativePhrCode, object);
	            // 本地处理当前患者是否糖尿病
	            setDiabetesInfo(relativePhrCode,infoList);
			}
		}
		return null;
	}

    /**
     * Fresh DiabetesInfo and HypertensionInfo objects are built and a flag is set only on a
     * matching code, so both are recomputed from the list rather than merged with earlier values.
     * Any of DIABETES, TYPE_1_DIABETES or TYPE_2_DIABETES marks diabetes, and HYPERTENSION marks
     * hypertension; a list with TYPE_2_DIABETES and HYPERTENSION sets both.
     */
    private void setDiabetesInfo(String relativePhrCode,
            List<PIDiseaseHistoryObject> infoList) {
        DiabetesInfo diabetesInfo = new DiabetesInfo();
        HypertensionInfo hypertensionInfo = new HypertensionInfo();
        for (PIDiseaseHistoryObject diseaseHistoryObject : infoList) {
            // 当前有糖尿病
            if (diseaseHistoryObject.getDiseaseCode().equals(DiseaseHistoryActivity.DISEASES.DIABETES.getCode())
                    || diseaseHistoryObject.getDiseaseCode().equals(DiseaseHistoryActivity.DISEASES.TYPE_1_DIABETES.getCode())
                    || diseaseHistoryObject.getDiseaseCode().equals(DiseaseHistoryActivity.DISEASES.TYPE_2_DIABETES.getCode())) {
                diabetesInfo.setDiabetes(true);
            }
            if(diseaseHistoryObject.getDiseaseCode().equals(DiseaseHistoryActivity.DISEASES.HYPERTENSION.getCode())){
                hypertensionInfo.setHypertension(true);
            }
        }
        // Both objects are written even when no code matched, replacing any earlier flags for the
        // same relative code.
        diabetesInfoDao.setDiabetesInfo(relativePhrCode,diabetesInfo);
        diabetesInfoDao.setHypertensionInfo(relativePhrCode, hypertensionInfo);
    }

	@Override
	protected JsonObject onCommit() {
		boolean isSucceed = false;
		if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
			// Without the modified flag nothing is sent and only an error line is logged.
			if (!isModified()) {
				Log.e(getClass().getSimpleName(), "既往病史没有修改标记,无需提交");
			} else {
				PIDiseaseHistoryListObject object = piDao.getDiseaseHistoryObject();
				if(object != null){
					isSucceed = diseaseHistoryRPC.setDiseaseHistoryObject(object.getDiseaseHistoryList());
					if (isSucceed) {
						// The flag is cleared only after the server accepts, so a failed push
						// stays pending for the next commit; the flags are then recomputed from
						// the committed list with a null relative code, as setDiseaseHistoryObject
						// also does.
						setModified(false);
					    setDiabetesInfo(null,object.getDiseaseHistoryList());
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public List<PIDiseaseHistoryObject> getDiseaseHistoryObject() {
	    PIDiseaseHistoryListObject object = piDao.getDiseaseHistoryObject();
	    // Reads the history stored without a relative code, returning null when the DAO holds
	    // none.
	    return object == null ? null : object.getDiseaseHistoryList();
	}
	
	@Override
	public boolean setDiseaseHistoryObject(List<PIDiseaseHistoryObject> diseaseHistoryList) {
		PIDiseaseHistoryListObject diseaseListObject = new PIDiseaseHistoryListObject();
		diseaseListObject.setDiseaseHistoryList(diseaseHistoryList);
		// The server is written first; the local list and the flags change only when it reports
		// success, so a failed call leaves local data as it was.
		boolean isSucceed = diseaseHistoryRPC.setDiseaseHistoryObject(diseaseListObject.getDiseaseHistoryList());
		if (isSucceed) {
			piDao.setDiseaseHistoryObject(diseaseListObject);
            setDiabetesInfo(null,diseaseListObject.getDiseaseHistoryList());
		}
		return isSucceed;
	}
	
	@Override
	public List<PIDiseaseHistoryObject> getDiseaseHistoryObject(String phrCode) {
		// Reads the list stored under phrCode from the local DAO only.
		return piDao.getDiseaseHistoryObject(phrCode).getDiseaseHistoryList();
	}

    @Override
    public int getBloodGlucoseState() {
        // Returns 1 as soon as any of the three diabetes codes is found in the local list, and 0
        // for no match, a null list or an empty one; the do-while(false) is a block that break can
        // leave early.
        int result = 0; // 未患此疾病
        do {
            List<PIDiseaseHistoryObject> infoList = this.getDiseaseHistoryObject();
            if (infoList == null || infoList.isEmpty()) {
                break;
            }
            for (PIDiseaseHistoryObject diseaseHistoryObject : infoList) {
                // 血糖异常->当前有糖尿病
                if (diseaseHistoryObject.getDiseaseCode().equals(cyvofen.cdpm.activitys.DiseaseHistoryActivity.DISEASES.DIABETES.getCode())
                        || diseaseHistoryObject.getDiseaseCode().equals(cyvofen.cdpm.activitys.DiseaseHistoryActivity.DISEASES.TYPE_1_DIABETES.getCode())
                        || diseaseHistoryObject.getDiseaseCode().equals(cyvofen.cdpm.activitys.DiseaseHistoryActivity.DISEASES.TYPE_2_DIABETES.getCode())) {
                    result = 1;
                    break;
                }
            }
        } while (false);
        return result;
    }

    @Override
    public int getBloodPressureState() {
        // Same scan as getBloodGlucoseState, matching only the HYPERTENSION code.
        int result = 0; // 未患此疾病
        do {
            List<PIDiseaseHistoryObject> infoList = this.getDiseaseHistoryObject();
            if (infoList == null || infoList.isEmpty()) {
                break;
            }
            for (PIDiseaseHistoryObject diseaseHistoryObject : infoList) {
                // 血压异常->当前有高血压
                if (diseaseHistoryObject.getDiseaseCode().equals(cyvofen.cdpm.activitys.DiseaseHistoryActivity.DISEASES.HYPERTENSION.getCode())) {
                    result = 1;
                    break;
                }
            }
        } while (false);
        return result;
    }

}
