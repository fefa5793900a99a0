/*
 * Keeps the user's health information and relatives' basic member health records in step between a
 * remote Thrift service and the local DAO. setHealthInfo writes to the server first and stores
 * locally only on success. onUpdate downloads a relative's record into the DAO, and onCommit
 * pushes the locally stored record when the base class's modified flag is set.
 * getHealthInfoFromNet and getMemberBasicHealthObject call the server directly, the latter also
 * storing what it gets. The other getters read only the DAO, and calls are traced under the FT_BI
 * log tag.
 */
package cyvofen.service.pi.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;
import cyvofen.service.pi.PIMemberObject;
import cyvofen.service.pi.dao.PersonalInformationDao;
import cyvofen.service.pi.rpc.thrift.PIHealthInfoThrift;

public class PIHealthInfoSupport extends XKRelativeSupport implements PIHealthInfoService {

    @RpcInject
    private PIHealthInfoThrift pihiRPC = new PIHealthInfoThrift();

    @DaoInject
    private PersonalInformationDao piDao;

    @Override
    public PIHealthInfo getHealthInfo() {
        return piDao.getHealthObject();
    }

    @Override
    public PIHealthInfo getHealthInfoFromNet() {
        // Passes a null relative code to the server and stores nothing, so the result does not
        // reach what getHealthInfo reads.
        return pihiRPC.getHealthObject(null);
    }

    @Override
    public boolean setHealthInfo(PIHealthInfo piHealthInfo) {
        Log.i("FT_BI", "[PIHealthInfoSupport] - setHealthInfo()");
        Log.i("FT_BI", "[PIHealthInfoSupport] - setHealthInfo() -> pihiRPC.setHealthInfo("+piHealthInfo.big+")");
        // Returns the server's verdict; the local copy is updated only when it is true, so the DAO
        // never takes data the server rejected.
        boolean isSucceed = pihiRPC.setHealthInfo(piHealthInfo);
        if (isSucceed) {
            Log.i("FT_BI", "[PIHealthInfoSupport] - setHealthInfo() -> piDao.setHealthInfo("+piHealthInfo.big+")");
            piDao.setHealthInfo(piHealthInfo);
        }
        return isSucceed;
    }

    @Override
    protected JsonObject onUpdate(String relativePhrCode) {
        Log.i("FT_BI", "[PIHealthInfoSupport] - onUpdate(relativePhrCode:"+relativePhrCode+")");
        // Runs only with a non-empty user id; a null reply leaves the stored record for this
        // relative unchanged.
        if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
            Log.i("FT_BI", "[PIHealthInfoSupport] - onUpdate() - pihiRPC.getHealthObject()");
            PIHealthInfo info = pihiRPC.getHealthObject(relativePhrCode);
            if (info != null) {
                Log.i("FT_BI", "[PIHealthInfoSupport] - onUpdate() - info.big:"+info.big);
                Log.i("FT_BI", "[PIHealthInfoSupport] - onUpdate() - piDao.setHealthInfo(relativePhrCode:"+relativePhrCode+", info )");
                piDao.setHealthInfo(relativePhrCode,info);
            }
        }
        return null;
    }

    @Override
    protected JsonObject onCommit() {
        if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
            if (!isModified()) {
                Log.e(getClass().getSimpleName(), "健康信息,没有修改标记,无需提交");
            } else {
                // Sends what the DAO holds as the record stored without a code; the modified flag
                // is cleared only on success, so a failed push stays pending.
                boolean isSucceed = pihiRPC.setHealthInfo(piDao.getHealthObject());
                if (isSucceed) {
                    setModified(false);
                }
            }
        }
        return null;
    }

	@Override
	public PIHealthInfo getHealthInfo(String phrCode) {
		return piDao.getHealthObject(phrCode);
	}

	@Override
	public PIMemberObject getMemberBasicHealthObject(String relativePhrCode) {
        // A non-null reply is stored under relativePhrCode and returned; a null reply is returned
        // as null and leaves the stored record in place for getLocalMemberBasicHealthObject.
        PIMemberObject memberObject = pihiRPC.getMemberBasicHealthObject(relativePhrCode);
        if (memberObject == null) {
            memberObject = null;
        } else {
            piDao.setMemberBasicHealthObject(relativePhrCode,memberObject);
        }
        return memberObject;
	}

	@Override
	public PIMemberObject getLocalMemberBasicHealthObject(String relativePhrCode) {
		return piDao.getMemberBasicHealthObject(relativePhrCode);
	}

}
