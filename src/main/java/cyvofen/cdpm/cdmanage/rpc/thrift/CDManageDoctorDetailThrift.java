/*
 * Fetches one doctor's details from the hospital service over Thrift and converts them into a
 * DoctorDetailObject. getDoctorDetailByDoctorID passes the ID to the inherited invoke together
 * with the service path, a mark ID and a log tag. run receives a protocol and the common
 * arguments, builds a HospitalService client and picks the remote call by that mark ID. A
 * BizException is logged and results in null.
 */
package cyvofen.cdpm.cdmanage.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.DoctorInfo;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.HospitalService;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.cdpm.cdmanage.entity.DoctorDetailObject;
import cyvofen.cdpm.cdmanage.rpc.CDManageDoctorDetailRPC;
import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;

/** 
 * 医生详情接口
 */
public class CDManageDoctorDetailThrift extends XKHSPThriftSupport implements CDManageDoctorDetailRPC {
    private static final String SERVICE_URL = "/rpc/thrift/hospital-service.copa";
    private static final int GET_DOCTOR_DETAIL_BY_ID = 1;
    private static final String LOG_TAG = "GetCDManageDoctorDetailByID";
    
    @Override
    protected Object run(int markId, TProtocol iprot, CommArgs commArgs,
    	Object... args) throws TTransportException, AuthException,
    	BizException, TException {
        HospitalService.Client client = new HospitalService.Client(iprot);
        Object result = null;
        switch (markId) {
            case GET_DOCTOR_DETAIL_BY_ID:
                // A null ID skips the remote call, so run returns null and the caller gets null.
                if (args[0] != null) {
                    result = client.getDoctorById(commArgs, String.valueOf(args[0]));
                }
                break;
            default:
                break;
        }
        
        return result;
    }

    @Override
    public DoctorDetailObject getDoctorDetailByDoctorID(String doctorID) {
        DoctorInfo obj = null;
        try {
            obj = (DoctorInfo) invoke(SERVICE_URL, true, GET_DOCTOR_DETAIL_BY_ID, LOG_TAG, doctorID);
        } catch (BizException ignore) {
            Log.e("CDManageDoctorDetailThrift", "从服务端获取服务详情发生异常！", ignore);
        }
        
        // Only a non-null Thrift object is converted. A null from run or after a logged
        // BizException is returned as null.
        return obj == null ? null : valueOfThrift(DoctorDetailObject.class, obj);
    }

}
