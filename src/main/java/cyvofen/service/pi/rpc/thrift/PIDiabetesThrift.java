/*
 * Reads and writes blood-sugar target ranges through the remote BloodSugarTargetService. Both
 * public methods pass an operation code and positional arguments to the inherited invoke, and run
 * dispatches on that code. The list path converts each remote target with the inherited
 * valueOfThrift. The set path copies the local goal into a BloodSugarTarget by hand. A
 * BizException becomes a null list or an unfilled ResultTarget.
 */
package cyvofen.service.pi.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodSugarTarget;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.BloodSugarTargetService;
import com.cyvofen.hsplatform.rpc.thrift.controltarget.ResultBST;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.PIDiabetesGoalObject;
import cyvofen.service.pi.ResultTarget;

/**
 * 血糖目标值改造
 */
public class PIDiabetesThrift extends XKHSPThriftSupport {

	private static final String GOALURI = "/rpc/thrift/blood-sugar-target-service.copa";

	/**
	 * The codes start at 1. run returns null for any code other than these two.
	 */
	private static final int GETGOALLIST = 1;
	private static final int SETGOAL = 2;

	@Override
	protected Object run(int type, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		Object result = null;
		switch (type) {
		case GETGOALLIST:
			// 血糖目标的列表
			BloodSugarTargetService.Client client = new BloodSugarTargetService.Client(protocol);
			// args[0] is the person code and args[1] the search, matching the order of the invoke
			// call in getPIDiabetesGoalList. The remote method takes them in the reverse order.
			String personCode = (String) args[0];
			DynamicSearch search = (DynamicSearch) args[1];
			result = client.getbloodSugarTargets(commArgs, search, personCode);

			break;
		case SETGOAL:
			BloodSugarTargetService.Client client2 = new BloodSugarTargetService.Client(protocol);
			// args[0] must be the BloodSugarTarget built by getThriftObject.
			BloodSugarTarget thriftObj =  (BloodSugarTarget) args[0];
			result = client2.setBloodSugarTarget(commArgs, thriftObj);
			
			break;
		}
		return result;
	}

	public List<PIDiabetesGoalObject> getPIDiabetesGoalList(String personCode, DynamicSearch search) {
		
		List<PIDiabetesGoalObject> result = null;
		try {
			@SuppressWarnings("unchecked")
			List<BloodSugarTarget> bloodSugarTargetList = (List<BloodSugarTarget>)invoke(GOALURI, true, GETGOALLIST, "getPIDiabetesGoalList", personCode, search);
            // A null or empty remote list leaves result null rather than an empty list.
            if (bloodSugarTargetList != null && bloodSugarTargetList.size() != 0) {
                result = new ArrayList<>();
                for (int i = 0; i < bloodSugarTargetList.size(); i++) {
                    // The inherited generic valueOfThrift turns each remote target into a new
                    // PIDiabetesGoalObject, keeping the remote order.
                    result.add(valueOfThrift(PIDiabetesGoalObject.class,
                            bloodSugarTargetList.get(i)));
                }
            }
		} catch (BizException e) {
			Log.e("PIDiabetesThrift", //
					"getDiabetesGoalObject.error", e);
		}
		return result;
	}

	public ResultTarget setPIDiabetesGoal(String personCode,
			PIDiabetesGoalObject goalObject) {
		
		// Always returns a ResultTarget. Its fields stay at their defaults when the remote result
		// is null or a BizException occurs, so callers check the fields rather than null.
		ResultTarget resultTarget = new ResultTarget();
		try {
            // Only effectiveTime and targetId are read back from the remote ResultBST.
            ResultBST bst = (ResultBST)invoke(GOALURI, true, SETGOAL, "setPIDiabetesGoal", getThriftObject(goalObject));
            if (bst != null) {
                resultTarget.effectiveTime = bst.effectiveTime;
                resultTarget.targetId = bst.targetId;
            }
		} catch (BizException e) {
			e.printStackTrace();
		}
		return resultTarget;
	}
	/**
	 * Copies each min/max pair field by field and renames phrCode to personPhrCode. A field added
	 * to either class must be added here as well.
	 */
	private BloodSugarTarget getThriftObject(PIDiabetesGoalObject object) {
		
		BloodSugarTarget localObject = new BloodSugarTarget();
		localObject.consultantId = object.consultantId;
		localObject.consultantName = object.consultantName;
		localObject.createTime = object.createTime;
		localObject.optTime = object.optTime;
		localObject.personPhrCode = object.phrCode;
		// Narrowing to short drops values outside the short range; for example, 65537 becomes 1.
		localObject.schemeOption = (short)object.schemeOption;
		localObject.limosisMax = object.limosisMax;
		localObject.limosisMin = object.limosisMin;
		
		localObject.afterBreakfastMax = object.afterBreakfastMax;
		localObject.afterBreakfastMin = object.afterBreakfastMin;
		
		localObject.beforeLunchMax = object.beforeLunchMax;
		localObject.beforeLunchMin = object.beforeLunchMin;
		
		localObject.afterLunchMax = object.afterLunchMax;
		localObject.afterLunchMin = object.afterLunchMin;
		
		localObject.beforeDinnerMax = object.beforeDinnerMax;
		localObject.beforeDinnerMin = object.beforeDinnerMin;
		
		localObject.afterDinnerMax = object.afterDinnerMax;
		localObject.afterDinnerMin = object.afterDinnerMin;
		
		localObject.beforeBedtimeMax = object.beforeBedtimeMax;
		localObject.beforeBedtimeMin = object.beforeBedtimeMin;
		
		localObject.nightTimeMax = object.nightTimeMax;
		localObject.nightTimeMin = object.nightTimeMin;
		
		localObject.randomMax = object.randomMax;
		localObject.randomMin = object.randomMin;
		return localObject;
	}

}
