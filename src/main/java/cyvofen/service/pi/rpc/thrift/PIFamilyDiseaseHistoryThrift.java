/*
 * Reads and writes a person's family disease history through the family disease history Thrift
 * service, converting between the remote FamilyDiseaseHistoryObject and the local
 * PIFamilyDiseaseHistoryObject. Each public method calls the inherited invoke with the service
 * path and an operation id. The same id selects the branch in run, which builds a service client
 * on the supplied protocol and makes the matching remote call. Reads return the converted list, or
 * null on failure. Writes convert first and report success as a boolean.
 */
package cyvofen.service.pi.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.FamilyDiseaseHistoryObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.FamilyDiseaseHistoryService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.PIFamilyDiseaseHistoryObject;

/**
 *  家族史
 *
 */

public class PIFamilyDiseaseHistoryThrift extends XKHSPThriftSupport {
    /**
     * Operation ids shared by invoke and run: SETINFO is 1 and GETINFO is 2, so they must stay
     * distinct within this class.
     */
    private static final int SETINFO = 1;
    /**
     * Service path handed to invoke for both reads and writes.
     */
    private static final String FAMILYDISEASE_URL = "/rpc/thrift/family-disease-history-service.copa";
    private static final int GETINFO = 2;


    @Override
    protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args)
            throws TTransportException, AuthException, BizException, TException {

        // The list is only assigned in the GETINFO branch, so a write returns null from run.
        List<FamilyDiseaseHistoryObject> list = null;//家族史列表，设置时保持为空

        // A new client is built on each call's protocol, so no client state is kept between calls.
        FamilyDiseaseHistoryService.Client client = new FamilyDiseaseHistoryService.Client(protocol);
        // A markId matching neither case makes no remote call and returns null.
        switch (markId) {
            case GETINFO:
                // args[0] must be a String here, or the cast throws ClassCastException.
                String relativePhrCoede = (String) args[0];
                list = client.getFamilyDiseaseHistoryObject(commArgs, relativePhrCoede);
                break;
            case SETINFO:
                // Unchecked cast: args[0] must be the already-converted Thrift list built by
                // getThriftObject.
                List<FamilyDiseaseHistoryObject> list1 = (List<FamilyDiseaseHistoryObject>) args[0];
                client.setFamilyDiseaseHistoryObject(commArgs, list1);
                break;
        }

        return list;
    }

    /**
     * @param relativePhrCode
     * @return
     * @description 获取家族史
     */
    public List<PIFamilyDiseaseHistoryObject> getFamilyDiseaseHistoryObject(String relativePhrCode) {
        List<PIFamilyDiseaseHistoryObject> list = null;
        try {
            // The relative code travels as the single vararg that run reads as args[0]. A null
            // remote result and a BizException both yield null, while an empty remote list yields
            // an empty local list.
            List<FamilyDiseaseHistoryObject> diabetesList = (List<FamilyDiseaseHistoryObject>) invoke(FAMILYDISEASE_URL, true, GETINFO, "getFamilyDiseaseHistoryObject", new Object[]{relativePhrCode});
            list = diabetesList == null ? null : valueOfThrift(diabetesList);
        } catch (BizException e) {
            Log.e("PIDiabetesThrift", "getFamilyDiseaseHistoryObject.error", e);
        }
        return list;

    }


    /**
     * thrift所离得对象转化为本地对象
     *
     * @return
     */
    private List<cyvofen.service.pi.PIFamilyDiseaseHistoryObject> valueOfThrift(List<FamilyDiseaseHistoryObject> diabetesList) {
        // The result is always a new list of the same size and order as the input, with four
        // fields copied per entry.
        List<cyvofen.service.pi.PIFamilyDiseaseHistoryObject> list = new ArrayList<>();
        for (FamilyDiseaseHistoryObject object : diabetesList) {
            cyvofen.service.pi.PIFamilyDiseaseHistoryObject localObject = new cyvofen.service.pi.PIFamilyDiseaseHistoryObject();
            localObject.setRelativeName(object.getRelativeName());
            localObject.setRelativeCode(object.getRelativeCode());
            localObject.setDiseaseCode(object.getDiseaseCode());
            localObject.setDiseaseName(object.getDiseaseName());
            list.add(localObject);
        }
        return list;
    }


    /**
     * @return boolean
     * @description 设置家族史
     */
    public boolean setFamilyDiseaseHistoryObject(List<PIFamilyDiseaseHistoryObject> familyDiseaseHistoryList) {
        boolean flag;
        try {
            // The converted list is wrapped as one argument so run sees it at args[0]. A null
            // input list throws NullPointerException in getThriftObject before any remote call is
            // made.
            invoke(FAMILYDISEASE_URL, true, SETINFO, "setFamilyDiseaseHistoryObject", getThriftObject(familyDiseaseHistoryList));
            // Success is reported as LOGIN_PASSED whenever invoke returns without a BizException.
            flag = LOGIN_PASSED;
        } catch (BizException e) {
            Log.e("PIHypertensionThrift", "setFamilyDiseaseHistoryObject", e);
            flag = false;
        }
        return flag;
    }


    /**
     * 本地对象转化为thrift对象
     *
     * @param diseaseHistoryList
     * @return
     */
    private List<FamilyDiseaseHistoryObject> getThriftObject(List<PIFamilyDiseaseHistoryObject> diseaseHistoryList) {
        // Mirror of valueOfThrift: it copies the same four fields in the opposite direction and
        // keeps the list order.
        List<FamilyDiseaseHistoryObject> list = new ArrayList<FamilyDiseaseHistoryObject>();
        for (PIFamilyDiseaseHistoryObject object : diseaseHistoryList) {
            FamilyDiseaseHistoryObject thriftObject = new FamilyDiseaseHistoryObject();
            thriftObject.setRelativeName(object.getRelativeName());
            thriftObject.setRelativeCode(object.getRelativeCode());
            thriftObject.setDiseaseCode(object.getDiseaseCode());
            thriftObject.setDiseaseName(object.getDiseaseName());
            list.add(thriftObject);
        }
        return list;
    }


}
