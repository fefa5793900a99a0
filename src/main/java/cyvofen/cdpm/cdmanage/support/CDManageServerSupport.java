/*
 * Refreshes service details in the background and reads saved details back through the DAO. A
 * refresh covers either one service by ID or the offline service detail for a type. Each public
 * refresh method queues a task on the inherited executor. While holding updateLock, the task sets
 * its input field and operaId and then calls update, and onUpdate reads those fields to choose the
 * RPC call. Both tasks hold the lock across the field writes and the update, so neither can change
 * the other's inputs partway through.
 */
package cyvofen.cdpm.cdmanage.support;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ExtensiveTypeEnum;

import cyvofen.cdpm.cdmanage.CDManageServerService;
import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.cdmanage.persistence.CDManageServiceDao;
import cyvofen.cdpm.cdmanage.rpc.CDManageServiceRPC;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;

/** 
 * 服务详情的service
 * 
 */
public class CDManageServerSupport extends XKRelativeSupport implements
        CDManageServerService {
    
    @RpcInject
    private CDManageServiceRPC thrift;
    @DaoInject
    private CDManageServiceDao dao;
    private String serviceID;
    private ExtensiveTypeEnum serviceType;
    /**
     * Selects which call onUpdate makes; each scheduled task sets it under updateLock just before calling update.
     */
    private int operaId = UPDATE_SERVICE_DETAIL_BY_ID;
    /**
     * Both refresh tasks lock on this object, so only one of them at a time can set the fields and
     * run update.
     */
    private final Object updateLock = new Object();
    /**
     * These are the values stored in operaId. The switch in onUpdate has no default, so any other
     * value makes it return null.
     */
    public static final int UPDATE_SERVICE_DETAIL_BY_ID = 1;
    public static final int UPDATE_OUTLINE_SERVICE_DETAIL_BY_TYPE = 2;

    @Override
    protected JsonObject onUpdate(String relativePhrCode) {
        JsonObject json = null;
        switch (operaId) {
            case UPDATE_SERVICE_DETAIL_BY_ID:
                ServiceDetailObject retObj = thrift.getServiceDetailByServiceID(serviceID);
                if(retObj != null) {
                    // Only the by-ID path saves to the DAO. The offline-by-type result is returned
                    // as JSON and not stored.
                    dao.updateServiceDetail(retObj);
                    json = new Gson().toJsonTree(retObj).getAsJsonObject();
                }
                break;
            case UPDATE_OUTLINE_SERVICE_DETAIL_BY_TYPE:
                retObj = thrift.getOfflineServiceDetailByType(serviceType);
                if(retObj != null) {
                    json = new Gson().toJsonTree(retObj).getAsJsonObject();
                }
                break;
        }
        
        return json;
    }

    @Override
    protected JsonObject onCommit() {
        return null;
    }

    /**
     * Sets the ID and mode on the executor thread under updateLock, because update reads both
     * from fields.
     */
    @Override
    public void updateServiceDetail(String serviceId) {
        final String id = serviceId;
        getExecutor().execute(new Runnable() {
            
            public void run() {
                synchronized (updateLock) {
                    serviceID = id;
                    operaId = UPDATE_SERVICE_DETAIL_BY_ID;
                    update();
                }
            }
        });
    }

    @Override
    public ServiceDetailObject getServiceDetailByID(String serviceID) {
        // Reads through the DAO with no RPC call.
        return dao.getServiceDetailByServiceID(serviceID);
    }

    @Override
    public void getOfflineServiceDetailByType(ExtensiveTypeEnum serviceType) {
        // The type is copied into a final local so the task can set the field under the lock on
        // the executor thread. The method returns before the fetch happens and gives no result of
        // its own.
        final ExtensiveTypeEnum type = serviceType;
        getExecutor().execute(new Runnable() {
            
            public void run() {
                synchronized (updateLock) {
                    CDManageServerSupport.this.serviceType = type;
                    operaId = UPDATE_OUTLINE_SERVICE_DETAIL_BY_TYPE;
                    update();
                }
            }
        });
    }

}
