/*
 * Bridges local allergy-history records and the remote allergy-record Thrift service. Each public
 * method converts its argument where needed and passes an operation code to the inherited invoke.
 * The run method dispatches on that code to the matching client call. Local and remote records are
 * translated field by field, and the allergy type crosses as its integer code. A BizException is
 * printed and turned into null or false.
 */
package cyvofen.service.pi.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyRecordDetail;
import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyRecordService;
import com.cyvofen.hsplatform.rpc.thrift.allergy.AllergyType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.diseaseshistory.AHAllergyType;
import cyvofen.service.pi.diseaseshistory.AllergyHistoryObject;

/**
 * 过敏史业务
 */
public class AllergyHistoryThrift extends XKHSPThriftSupport {

    /* 过敏史操作类型[查、增、改] */
    private static final int GET = 0;
    /**
     * The operation codes must stay distinct because run's switch selects the remote call by them.
     * An unmatched code makes run return null.
     */
    private static final int ADD = 1;
    private static final int SET = 2;

    /* Thrift服务路径 */
    protected static final String ALLERGY_RECORD_SERVICE_URL = "/rpc/thrift/allergy-record-service.copa";

    /* Thrift服务解析 */
    @Override
    protected Object run(int type, TProtocol protocol, CommArgs commArgs, Object... args)
            throws TTransportException, AuthException, BizException, TException {
        Object result = null;
        // A new client is built around the supplied protocol on every call, so no client state
        // carries over between operations.
        AllergyRecordService.Client client = new AllergyRecordService.Client(protocol);
        switch (type) {
            case GET:  // 获取过敏史列表
                // No person code is sent from this side; only commArgs goes with the request.
                result = client.getAllergyRecordByPhrCode(commArgs, null);
                break;
            case ADD:  // 添加过敏史
                // args[0] must be an AllergyRecordDetail, as produced by convertToThrift. Any
                // other type throws ClassCastException.
                AllergyRecordDetail addDetail = (AllergyRecordDetail) args[0]; // 添加一个过敏史
                result = client.addAllergyRecord(commArgs, addDetail);
                break;
            case SET:  // 更新过敏史
                AllergyRecordDetail setDetail = (AllergyRecordDetail) args[0]; // 修改一个过敏史
                result = client.modifyAllergy(commArgs, setDetail);
                break;
        }
        return result;
    }

    /* 获取过敏史列表 */
    public List<AllergyHistoryObject> getAllergyHistory() {
        // Stays null when the remote list is null or empty, or when a BizException occurs. Null
        // therefore covers all three cases.
        List<AllergyHistoryObject> result = null;
        try {
            List<AllergyRecordDetail> thriftList = (List<AllergyRecordDetail>)
                    invoke(ALLERGY_RECORD_SERVICE_URL, true, GET, "getAllergyHistory");
            // => 将信息返回客户端， 但是要 转换成 客户端本地的
            if (thriftList != null && !thriftList.isEmpty()) {
                // Converts only a non-empty list, so an empty remote result never reaches the
                // caller as an empty list.
                result = convertToLocal(thriftList);
            }
        } catch (BizException e) {
            e.printStackTrace();
        }
        return result;
    }

    /* => 将信息返回客户端， 但是要 转换成 客户端本地的 */
    private List<AllergyHistoryObject> convertToLocal(List<AllergyRecordDetail> obj) {
        List<AllergyHistoryObject> list = new ArrayList<>();
        // Builds one local record per remote detail, keeping the remote order.
        for (AllergyRecordDetail detail : obj) {
            AllergyHistoryObject localObj = new AllergyHistoryObject();
            localObj.recordId = detail.getRecordId();
            localObj.allergySource = detail.getAllergySource();
            localObj.findTime = detail.getFindTime();
            localObj.remark = detail.getRemark();
            localObj.symptom = detail.getSymptom();
            // Translates the type through its integer value. For example, a remote value of 1
            // becomes FOOD, and a value outside 0 to 4 leaves the type null.
            localObj.iAllergyType = AHAllergyType.findByCode(detail.getIAllergyType().getValue());
            list.add(localObj);
        }
        return list;
    }

    /* 更新过敏史 */
    public boolean setAllergyHistory(AllergyHistoryObject obj) {
        boolean result = false;
        try {
            // Sends SET, so run calls modifyAllergy with the converted record. If a BizException
            // occurs, the method returns false.
            result = (Boolean) invoke(ALLERGY_RECORD_SERVICE_URL, true, SET, "setPharmacyHistory", convertToThrift(obj));
        } catch (BizException e) {
            e.printStackTrace();
        }
        return result;
    }

    /* 客户端本地的obj 转换到 thrift的obj */
    private AllergyRecordDetail convertToThrift(AllergyHistoryObject obj) {
        // Copies every persisted field. The status field is not sent.
        AllergyRecordDetail detail = new AllergyRecordDetail();
        detail.setAllergySource(obj.allergySource);
        detail.setFindTime(obj.findTime);
        // Maps the local enum by its code; for example, FOOD (1) becomes
        // AllergyType.findByValue(1). obj.iAllergyType must be set before calling.
        detail.setIAllergyType(AllergyType.findByValue(obj.iAllergyType.getCode()));
        detail.setRecordId(obj.recordId);
        detail.setRemark(obj.remark);
        detail.setSymptom(obj.symptom);
        return detail;
    }

    /* 添加过敏 */
    public String addAllergyHistory(AllergyHistoryObject obj) {
        String result = null;
        try {
            // Sends ADD, so run calls addAllergyRecord, and the remote result is read as a String.
            result = (String) invoke(ALLERGY_RECORD_SERVICE_URL, true, ADD, "addPharmacyHistory", convertToThrift(obj));
            // An empty string becomes null. Null is then the single "no value" result, which is
            // also what a BizException produces.
            if (result == null || "".equals(result)) {
                result = null;
            }
        } catch (BizException e) {
            e.printStackTrace();
        }
        return result;
    }

}
