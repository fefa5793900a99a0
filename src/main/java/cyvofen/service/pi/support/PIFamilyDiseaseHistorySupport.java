/*
 * Syncs family disease history between a remote Thrift service and the local personal-information
 * DAO. onUpdate stores a relative's downloaded list under that relative's code.
 * setFamilyDiseaseHistoryObject writes to the server and then locally. onCommit pushes the locally
 * stored list only when the base class's modified flag is set, clearing it on success. Network
 * work in the hooks runs only while XKBaseThriftSupport reports a non-empty user id, and both
 * getters read the DAO alone.
 */
package cyvofen.service.pi.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.List;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.pi.PIFamilyDiseaseHistoryListObject;
import cyvofen.service.pi.PIFamilyDiseaseHistoryObject;
import cyvofen.service.pi.PIFamilyDiseaseHistoryService;
import cyvofen.service.pi.dao.PersonalInformationDao;
import cyvofen.service.pi.rpc.thrift.PIFamilyDiseaseHistoryThrift;

public class PIFamilyDiseaseHistorySupport  extends XKRelativeSupport implements PIFamilyDiseaseHistoryService {
	
	@RpcInject
	private PIFamilyDiseaseHistoryThrift diseaseHistoryRPC = new PIFamilyDiseaseHistoryThrift();
	
	@DaoInject
	private PersonalInformationDao piDao;
	
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		// A null reply from the server leaves the stored list untouched; an empty list is still
		// wrapped and handed to the DAO.
		if(!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())){
			List<PIFamilyDiseaseHistoryObject> infoList = diseaseHistoryRPC.getFamilyDiseaseHistoryObject(relativePhrCode);
			if(infoList != null){
				PIFamilyDiseaseHistoryListObject object = new PIFamilyDiseaseHistoryListObject();
				object.setFamilyDiseaseHistoryList(infoList);
				piDao.setFamilyDiseaseHistoryObject(relativePhrCode, object);
			}
		}
		return null;
	}

	
	@Override
	protected JsonObject onCommit() {
		boolean isSucceed = false;
		if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
			// With no modified flag nothing is sent; the flag is cleared only after the server
			// accepts the stored list, so a failed push stays pending.
			if (!isModified()) {
				Log.e(getClass().getSimpleName(), "家族病史没有修改标记,无需提交");
			} else {
				PIFamilyDiseaseHistoryListObject object = piDao.getFamilyDiseaseHistoryObject();
				if(object != null){
					isSucceed = diseaseHistoryRPC.setFamilyDiseaseHistoryObject(object.getFamilyDiseaseHistoryList());
					if (isSucceed) {
						setModified(false);
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public List<PIFamilyDiseaseHistoryObject> getFamilyDiseaseHistoryObject() {
		// Returns null when no family history is stored locally.
		PIFamilyDiseaseHistoryListObject object = piDao.getFamilyDiseaseHistoryObject();
		return object == null ? null : object.getFamilyDiseaseHistoryList();
	}

	@Override
	public List<PIFamilyDiseaseHistoryObject> getFamilyDiseaseHistoryObject(String phrCode) {
		// Looks up the list stored under phrCode, giving null when the DAO holds nothing for that
		// code.
		PIFamilyDiseaseHistoryListObject object = piDao.getFamilyDiseaseHistoryObject(phrCode);
		return object == null ? null : object.getFamilyDiseaseHistoryList();
	}

	@Override
	public boolean setFamilyDiseaseHistoryObject(List<PIFamilyDiseaseHistoryObject> familyDiseaseHistoryList) {
		PIFamilyDiseaseHistoryListObject diseaseListObject = new PIFamilyDiseaseHistoryListObject();
		diseaseListObject.setFamilyDiseaseHistoryList(familyDiseaseHistoryList);
		// The local store is written only after the server reports success, so a failed call
		// returns false and leaves local data unchanged.
		boolean isSucceed = diseaseHistoryRPC.setFamilyDiseaseHistoryObject(diseaseListObject.getFamilyDiseaseHistoryList());
		if (isSucceed) {
			piDao.setFamilyDiseaseHistoryObject(diseaseListObject);
		}
		return isSucceed;
	}

}
