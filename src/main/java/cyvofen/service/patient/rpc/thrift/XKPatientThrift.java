/*
 * Fetches the doctor's patients from a remote Thrift service and maps them into local
 * XKPatientObject records. getPatientList calls invoke with a service path and the
 * GET_PATIENT_LIST mark. run switches on that mark to pick the DoctorMemberService call. For each
 * MemberObject it copies figure URL, relative phr code as patientId, name, relation status and an
 * upper-cased pinyin. An empty or absent remote list and a BizException all yield null rather than
 * a list.
 */
package cyvofen.service.patient.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.person.rpc.thrift.doctormember.DoctorMemberService;
import com.cyvofen.person.rpc.thrift.doctormember.MemberObject;
import com.cyvofen.person.rpc.thrift.doctormember.RelationStatusEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.RpcThrift;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.patient.XKPatientObject;
import cyvofen.service.patient.XKRelationStatusEnum;

/**
 * @desc 患者管理RPC
 */
@RpcThrift(support = XKPatientThrift.class)
public class XKPatientThrift extends XKHSPThriftSupport {

    /**地址*/
    private static final String DOCTOR_MEMBER_URL = "/rpc/thrift/doctorMember-service.copa";
    /**
     * The mark that run switches on; it must match the value passed to invoke in getPatientList.
     */
    private static final int GET_PATIENT_LIST = 1;

    @Override
    protected Object run(int mark, TProtocol protocol, CommArgs commArgs, Object... params)
            throws TTransportException, AuthException, BizException, TException
    {
        Object ret = null;
        switch (mark) {
            case GET_PATIENT_LIST:
                // A fresh client is built on each call from the protocol the base class supplies.
                DoctorMemberService.Client client_1 = new DoctorMemberService.Client(protocol);
                ret = client_1.getMemberListByCaregiverCode(commArgs, -1, -1);
                break;

            default:
                // Marks this class does not handle are passed to the base implementation.
                ret = super.run(mark, protocol, commArgs, params);
                break;
        }
        return ret;
    }

    /**
     * 获取医生的患者列表
     */
    public  List<XKPatientObject> getPatientList() {
        List<XKPatientObject> list = new ArrayList<XKPatientObject>();
        List<MemberObject> returnList;
        try
        {
            // The result is cast to the member list that run returns for this mark.
            returnList = (List<MemberObject>)invoke(
                    DOCTOR_MEMBER_URL, true, GET_PATIENT_LIST, "getPatientList");

            if (returnList != null && returnList.size() > 0) {
                for ( MemberObject member : returnList) {
                    XKPatientObject object = new XKPatientObject();
                    object.figureUrl = member.getFigureUrl();
                    // The relative phr code becomes patientId, the value the DAO stores and looks
                    // patients up by.
                    object.patientId = member.getRelativePhrCode();
                    object.patientName = member.getPersonName();

                    RelationStatusEnum romoteStatus = member.getRelationStatus();
                    if (romoteStatus != null) {
                        // The remote enum is matched by its numeric value, not by name.
                        object.relationStatusEnum = XKRelationStatusEnum.valueOf(romoteStatus.getValue());
                    }

                    String pinyin = member.getPinyin();
                    if (!TextUtils.isEmpty(pinyin)) {
                        // Locale.ENGLISH keeps upper-casing independent of the device language, so
                        // ComparatorMember's A–Z test sees plain Latin letters.
                        object.pinyin = pinyin.toUpperCase(Locale.ENGLISH);
                    }
                    list.add(object);
                }
            }else{
                // An empty remote list is reported as null, the same as an error.
                list = null;
            }
        }
        catch (BizException e) {
            Log.i("getPatientList", "getPatientList.error", e);
            // Only BizException is caught and logged here.
            list = null;
        }

        return list;
    };
}
