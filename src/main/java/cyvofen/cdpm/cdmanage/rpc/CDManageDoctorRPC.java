/*
 * Declares the Thrift call, backed by CDManageDoctorThrift, that pages nearby doctors by keyword,
 * ordering, service type, relative code and city.
 */
package cyvofen.cdpm.cdmanage.rpc;

import com.cyvofen.hsplatform.rpc.thrift.near.hospital.Result;

import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.cdmanage.rpc.thrift.CDManageDoctorThrift;
import cyvofen.service.common.thrift.RpcThrift;

@RpcThrift(support = CDManageDoctorThrift.class)
public interface CDManageDoctorRPC {

    /**
     * Returns the raw Thrift Result rather than CDManageDoctorObject rows.
     */
    Result getNearDoctorWithPageAndCount(int page, int count, String keyword, String orderBy, String serviceType, String relativeCode, CDManageCity city);

}
