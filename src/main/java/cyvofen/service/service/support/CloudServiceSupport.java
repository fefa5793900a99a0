/*
 * Keeps a local copy of a relative's cloud services and answers queries from it. onUpdate
 * refreshes the copy from CloudServiceThrift into the DAO, and the list getters read only the DAO.
 * checkServiceValid asks the remote service and caches its answer in Memory.
 */
package cyvofen.service.service.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.Memory;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.service.CloudServiceObject;
import cyvofen.service.service.CloudServiceService;
import cyvofen.service.service.CloudServiceStatus;
import cyvofen.service.service.persistence.CloudServiceDAO;
import cyvofen.service.service.rpc.thrift.CloudServiceThrift;

public class CloudServiceSupport extends XKRelativeSupport implements
        CloudServiceService {
    @DaoInject
    private CloudServiceDAO cloudServiceDAO;
    /**
     * One Thrift helper is created per support instance and reused for every call.
     */
    private CloudServiceThrift cloudServiceRPC = new CloudServiceThrift();
    private Memory memory = new Memory("CloudServiceSupport");

    @Override
    protected JsonObject onUpdate(String relativePhrCode) {
        List<CloudServiceObject> res = cloudServiceRPC
                .getServiceList(relativePhrCode);
        JsonObject result = null;
        if (res != null && !res.isEmpty()) {
            // Old rows for the code are cleared before the new list is saved, and only when the
            // remote list is non-empty, so a failed or empty fetch leaves the existing cache in
            // place.
            cloudServiceDAO.clearServices(relativePhrCode);
            cloudServiceDAO.saveServiceList(relativePhrCode, res);
            // An empty JsonObject is returned after a refresh; null means nothing was stored.
            result = new JsonObject();
        }

        return result;
    }

    @Override
    protected JsonObject onCommit() {
        return null;
    }

    /**
     * 获得用户的所有服务集合
     */
    @Override
    public List<CloudServiceObject> getCloudSeriveObjects() {
        // Called with a null code, unlike getServiceListInProgress; Collections.sort uses
        // CloudServiceObject's own ordering.
        List<CloudServiceObject> res = cloudServiceDAO.getLocalServiceList(null);
        Collections.sort(res);
        return res;
    }

    @Override
    public List<CloudServiceObject> getServiceListInProgress(String relativePhrCode) {
        List<CloudServiceObject> res = cloudServiceDAO.getLocalServiceList(relativePhrCode);
        if (res == null) return null;
        List<CloudServiceObject> filteredServiceList = new ArrayList<CloudServiceObject>();
        for (CloudServiceObject cloudServiceObject : res) {
            // Keeps only services whose doctorId equals the current user id and whose status is
            // SERVICE_START or SERVICE_IMMINENT_FINISHED. TextUtils.equals also treats two nulls
            // as equal.
            if (TextUtils.equals(cloudServiceObject.doctorId, XKBaseThriftSupport.getUserId())) {
                if (CloudServiceStatus.SERVICE_START == cloudServiceObject.status
                        || CloudServiceStatus.SERVICE_IMMINENT_FINISHED == cloudServiceObject.status) {
                    filteredServiceList.add(cloudServiceObject);
                }
            }
        }
        Collections.sort(filteredServiceList);
        return filteredServiceList;
    }

    /**
     * 服务是否在有效期内；请求失败时使用缓存值，无缓存时视为有效
     */
    @Override
    public boolean checkServiceValid(String relativePhrCode) {
        Boolean isValid = cloudServiceRPC.checkServiceValid(relativePhrCode);
        if ( isValid != null ) {
            // The cache key is the code followed by "checkServiceValid", so code A1 gives
            // A1checkServiceValid and each relative keeps its own last answer.
            memory.setPrefString(relativePhrCode + "checkServiceValid", isValid.toString());
        } else{
            String isValidStr = memory.getPrefString(relativePhrCode + "checkServiceValid");
            if ( isValidStr != null ) isValid = Boolean.parseBoolean(isValidStr);
            else  isValid = true;
        }
        return isValid;
    }
}
