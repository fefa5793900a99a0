/*
 * Loads pages of nearby doctors from the server, saves them, and serves saved pages and name
 * lookups from the DAO. Callers set the search inputs with setParams first. onUpdate reads those
 * fields and calls the injected Thrift RPC. It converts each DoctorInfo into a
 * CDManageDoctorObject tagged with the page and the service type, saves the list, and returns it
 * as JSON together with the raw Result. The city list comes from a separate REST-injected RPC.
 */
package cyvofen.cdpm.cdmanage.support;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.DoctorInfo;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.Result;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.cdmanage.CDManageDoctorService;
import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.persistence.CDManageDoctorDao;
import cyvofen.cdpm.cdmanage.rpc.CDManageCityListRPC;
import cyvofen.cdpm.cdmanage.rpc.CDManageDoctorRPC;
import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.ThriftConvertHelper;

/** 
 * 医生列表的service
 * 
 */
public class CDManageDoctorSupport extends XKRelativeSupport implements
        CDManageDoctorService {
    
    @RpcInject
    private CDManageDoctorRPC thrift;
    @DaoInject
    private CDManageDoctorDao dao;
    @RpcRestInject
    private CDManageCityListRPC cityListRpc;
    private String lon, lat, servicetype, doctorName;
    private int page, count;
    private CDManageCity city;
    
    /**
     * Stores the search inputs in fields that onUpdate reads later, so this must be called before
     * the update that should use them.
     */
    @Override
    public void setParams(int page,
            int count, String lon, String lat, String servicetype,
            String doctorName, CDManageCity city) {
        this.page = page;
        this.count = count;
        this.lon = lon;
        this.lat = lat;
        this.doctorName = doctorName;
        this.servicetype = servicetype;
        this.city = city;
    }

    @Override
    protected JsonObject onUpdate(String relativePhrCode) {
        Result retObj = thrift.getNearDoctorWithPageAndCount(page, count, lon, lat, servicetype,
                doctorName, city);
        
        ThriftConvertHelper helper = new ThriftConvertHelper();
        List<CDManageDoctorObject> retList = new ArrayList<CDManageDoctorObject>();
        // A null Result skips both the save and the JSON reply, and onUpdate returns null.
        if(retObj != null) {
            for (DoctorInfo doctor : retObj.getDoctorList()) {
                CDManageDoctorObject tmp = null;
                try {
                    // Each doctor is converted on its own. A conversion exception is logged and
                    // only that doctor is dropped, so the rest of the page is still saved. The
                    // page is stored as text, so page 3 becomes "3".
                    tmp = helper.valueOfThrift(CDManageDoctorObject.class, doctor);
                    tmp.page = Integer.toString(page);
                    tmp.service_type = servicetype;
                    if (tmp == null)
                        continue;
                } catch (Exception e) {
                    Log.e("CDManageDoctorSupport", "从thrift转换到bean发生异常", e);
                    continue;
                }
                retList.add(tmp);
            }
            
            // 保存
            dao.updateCDManageDoctorList(retList);
            
            // 返回
            ThriftResult r = new ThriftResult();
            // The reply wraps both the converted list and the original Result, so callers get the
            // beans and the raw response in one JSON object.
            r.setList(retList);
            r.setResult(retObj);
            return new Gson().toJsonTree(r).getAsJsonObject();
        }
        return null;
    }

    @Override
    protected JsonObject onCommit() {
        return null;
    }

    @Override
    public List<CDManageDoctorObject> getDoctorListWithPageAndCountFromDao(int page, int count, String serviceType) {
        // The page, count and service type are passed straight to the DAO query, with no RPC call.
        return dao.getCDManageDoctorListByPageAndCountWithServicetype(page, count, serviceType);
    }

    @Override
    public void removeAllBeanFromDB() {
        dao.removeAllBeans();
    }

    @Override
    public List<CDManageDoctorObject> getDoctorListByDoctorName(String doctorName) {
        return dao.getDocterInfoByDoctorName(doctorName);
    }
    
    /**
     * Gson serializes this holder by its fields, so the reply JSON has a list member and a result
     * member.
     */
    public static class ThriftResult {
        private List<CDManageDoctorObject> list;
        private Result result;
        
        public Result getResult() {
            return result;
        }
        
        public void setResult(Result result) {
            this.result = result;
        }
        
        public List<CDManageDoctorObject> getList() {
            return list;
        }
        
        public void setList(List<CDManageDoctorObject> list) {
            this.list = list;
        }
        
    }

    @Override
    public List<CDManageCity> getCDManageCityList() {
        return cityListRpc.getCityList();
    }

}
