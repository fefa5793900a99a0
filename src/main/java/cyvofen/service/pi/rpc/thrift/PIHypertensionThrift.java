/*
 * Lists and saves a person's blood pressure targets through the blood pressure target Thrift
 * service. getPIHypertensionGoalList sends a phr code and a DynamicSearch and converts each
 * returned BloodPressureTarget into a PIHypertensionGoalObject. setPIHypertensionGoal converts a
 * local goal into a BloodPressureTarget and returns the target id and effective time from the
 * reply. Both go through the inherited invoke with an operation id, and run uses that id to pick
 * the client call.
 */
package cyvofen.service.pi.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodPressureTarget;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodPressureTargetService;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.ResultBPT;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.PIHypertensionGoalObject;
import cyvofen.service.pi.ResultTarget;

/**
 * 高血压Thrift
 * <p>
 */
@SuppressWarnings("unchecked")
public class PIHypertensionThrift extends XKHSPThriftSupport {

    /**
     * Operation ids passed to invoke and matched in run: GETGOALLIST is 1 and SETGOAL is 2.
     */
    private static final int GETGOALLIST = 1;
    private static final int SETGOAL = 2;
    /**
     * Service path shared by both operations; it is protected, so subclasses can see it.
     */
    protected static final String GOALURL = "/rpc/thrift/blood-pressure-target-service.copa";

    @Override
    protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args)
            throws TTransportException, AuthException, BizException, TException {

        BloodPressureTargetService.Client client;
        Object obj = null;
        // Each branch builds its own client on the given protocol. An unmatched markId returns
        // null.
        switch (markId) {
            case SETGOAL:
                client = new BloodPressureTargetService.Client(protocol);
                BloodPressureTarget bloodPressureTarget = (BloodPressureTarget) args[0];
                obj = client.setBloodPressureTarget(commArgs, bloodPressureTarget);
                break;
            case GETGOALLIST:
                client = new BloodPressureTargetService.Client(protocol);
                String relativePhrCode = null;
                // args[0] is guarded by the length check, but args[1] is read unconditionally, so
                // callers must pass two elements. getPIHypertensionGoalList always passes the phr
                // code and the search.
                if (args.length > 0) {
                    relativePhrCode = (String) args[0];
                }
                DynamicSearch dynamicSearch = (DynamicSearch) args[1];
                obj = client.getBloodPressureTargets(commArgs, dynamicSearch, relativePhrCode);
                break;
        }
        return obj;
    }


    public List<PIHypertensionGoalObject> getPIHypertensionGoalList(
            String relativePhrCode, DynamicSearch dynamicSearch) {
        try {
            List<BloodPressureTarget> pbts = (List<BloodPressureTarget>) invoke(
                    GOALURL,
                    true,
                    GETGOALLIST,
                    "getPIHypertensionGoalObject",
                    new Object[]{relativePhrCode, dynamicSearch});
            // A null or empty reply returns null rather than an empty list, and so does a
            // BizException, so callers must check for null.
            if (pbts == null || pbts.size() == 0) {
                return null;
            }
            List<PIHypertensionGoalObject> resultList = new ArrayList<PIHypertensionGoalObject>();
            for (int i = 0; i < pbts.size(); i++) {
                // Each target is converted by the inherited valueOfThrift into a
                // PIHypertensionGoalObject, keeping the server's order.
                resultList.add(valueOfThrift(PIHypertensionGoalObject.class,
                        pbts.get(i)));
            }
            return resultList;
        } catch (BizException e) {
            Log.e("PIHypertensionThrift", "getPIHypertensionGoalObject", e);
            return null;
        }
    }

    /**
     * 个人高血压目标设置
     *
     * @param relativePhrCode
     * @param PIHypertensionGoalObject
     * @return 设置目标ID
     */
    public ResultTarget setPIHypertensionGoal(String relativePhrCode,
                                              PIHypertensionGoalObject PIHypertensionGoalObject) {
        // The returned ResultTarget is never null. After a null reply or a BizException its fields
        // keep their defaults, so callers should inspect targetId instead.
        ResultTarget result = new ResultTarget();
        ResultBPT tmpResult;
        try {
            tmpResult = (ResultBPT) invoke(GOALURL,
                    true,
                    SETGOAL,
                    "setPIHypertensionGoal",
                    getThriftObject(PIHypertensionGoalObject));
            if (tmpResult != null) {
                result.effectiveTime = tmpResult.effectiveTime;
                result.targetId = tmpResult.targetId;
            }
        } catch (BizException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * PIHypertensionGoalObject -> BloodPressureTarget
     */
    private Object getThriftObject(PIHypertensionGoalObject PIHypertensionGoalObject) {
        // The four pressure bounds are narrowed to short, so they must lie within -32768 to 32767.
        // A value such as 140 passes through unchanged. The local phrCode maps onto personPhrCode.
        BloodPressureTarget bloodPressureTarget = new BloodPressureTarget();
        bloodPressureTarget.consultantId = PIHypertensionGoalObject.consultantId;
        bloodPressureTarget.consultantName = PIHypertensionGoalObject.consultantName;
        bloodPressureTarget.createTime = PIHypertensionGoalObject.createTime;
        bloodPressureTarget.diastolicPressureMax = (short) PIHypertensionGoalObject.diastolicPressureMax;
        bloodPressureTarget.diastolicPressureMin = (short) PIHypertensionGoalObject.diastolicPressureMin;
        bloodPressureTarget.optTime = PIHypertensionGoalObject.optTime;
        bloodPressureTarget.personPhrCode = PIHypertensionGoalObject.phrCode;
        bloodPressureTarget.systolicPressureMax = (short) PIHypertensionGoalObject.systolicPressureMax;
        bloodPressureTarget.systolicPressureMin = (short) PIHypertensionGoalObject.systolicPressureMin;
        return bloodPressureTarget;
    }
}
