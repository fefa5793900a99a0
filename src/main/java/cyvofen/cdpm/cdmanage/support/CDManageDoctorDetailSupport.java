/*
 * Refreshes one doctor's details in the background and reads them back through the DAO.
 * updateDoctorDetail stores the ID in a field and queues update on the inherited executor.
 * onUpdate then reads that field, fetches the details through the injected RPC, saves them through
 * the DAO and returns them as JSON. A null fetch saves nothing and returns null.
 * getDoctorDetailByID makes no RPC call.
 */
package cyvofen.cdpm.cdmanage.support;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import cyvofen.cdpm.cdmanage.CDManageDoctorDetailService;
import cyvofen.cdpm.cdmanage.entity.DoctorDetailObject;
import cyvofen.cdpm.cdmanage.persistence.CDManageDoctorDetailDao;
import cyvofen.cdpm.cdmanage.rpc.CDManageDoctorDetailRPC;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;

/** 
 * 获取某医生详细信息的service
 * 
 */
public class CDManageDoctorDetailSupport extends XKRelativeSupport implements CDManageDoctorDetailService {
    @RpcInject
    private CDManageDoctorDetailRPC thrift;
    
    @DaoInject
    private CDManageDoctorDetailDao dao;
    
    private String doctorID;
    
    @Override
    protected JsonObject onUpdate(String relativePhrCode) {
        DoctorDetailObject retObj = thrift.getDoctorDetailByDoctorID(doctorID);
        
        if(retObj == null) {
            return null;
        }
        
        dao.updateDoctorDetail(retObj);
        return new Gson().toJsonTree(retObj).getAsJsonObject();
    }

    @Override
    protected JsonObject onCommit() {
        return null;
    }

    @Override
    public void updateDoctorDetail(String doctorID) {
        // The ID is stored before the task is queued, so onUpdate uses whatever value the field
        // holds when the task runs.
        this.doctorID = doctorID;
        getExecutor().execute(new Runnable() {
            
            public void run() {
                update();
            }
        });
    }

    @Override
    public DoctorDetailObject getDoctorDetailByID(String doctorID) {
        return dao.getDoctorDetailByDoctorID(doctorID);
    }

}
