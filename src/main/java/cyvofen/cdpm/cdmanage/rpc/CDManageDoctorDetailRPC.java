/*
 * Declares the Thrift call, backed by CDManageDoctorDetailThrift, that fetches one doctor's detail
 * by doctor id.
 */
package cyvofen.cdpm.cdmanage.rpc;

import cyvofen.cdpm.cdmanage.entity.DoctorDetailObject;
import cyvofen.cdpm.cdmanage.rpc.thrift.CDManageDoctorDetailThrift;
import cyvofen.service.common.thrift.RpcThrift;

@RpcThrift(support = CDManageDoctorDetailThrift.class)
public interface CDManageDoctorDetailRPC {

    DoctorDetailObject getDoctorDetailByDoctorID(String doctorId);
}
