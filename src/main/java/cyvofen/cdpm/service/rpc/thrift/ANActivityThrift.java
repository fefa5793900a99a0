/*
 * Fetches activity notifications from a Thrift service and converts them into local
 * ANActivityOject records. getActivityList maps the caller's user type to a reception type and
 * calls invoke with command code GET and two arguments. run handles that same code: it builds a
 * client on the given protocol and reads the arguments in the order getActivityList packs them.
 * The Thrift records are then copied field by field into local objects and returned, with the
 * server's update time, in an XKUpdateResult.
 */
package cyvofen.cdpm.service.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationInfo;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationReceptionType;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationResult;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationService;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationShowType;
import com.cyvofen.hsplatform.rpc.thrift.activitynotification.ActivityNotificationType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.cdpm.service.ANActivityNotificationShowType;
import cyvofen.cdpm.service.ANActivityNotificationType;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.service.account.XKUserType;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKUpdateResult;

/**
 * 
 * ActivityNofication
 */

public class ANActivityThrift extends XKHSPThriftSupport {
	protected static final String ACTIVITY_SERVICE_URL="/rpc/thrift/activity-notifications-service.copa";
	/**
	 * Command code shared by the invoke call in getActivityList and the matching case in run, so
	 * both must change together.
	 */
	private static final int GET = 0;

	/**
	 * A new client is created on the supplied protocol for each call. Arguments are cast by
	 * position: args[0] must be the update-time String and args[1] the reception type, or a
	 * ClassCastException follows. Any other command code returns null.
	 */
	@Override
	protected Object run(int CMD, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		Object ret = null;
		ActivityNotificationService.Client client = new ActivityNotificationService.Client(protocol);
		switch (CMD) {
		case GET: {
			String updateTime = (String) args[0];
			ActivityNotificationReceptionType type = (ActivityNotificationReceptionType) args[1];
			ret = client.updateActivityNotificationList(commArgs, updateTime, type, null);
			break;
		}
		default:
			break;
		}
		return ret;
	}

	/**
	 * Returns null when the server result is null or its list is null or empty. On success the
	 * result is marked succeeded and holds the converted records and the server update time. On
	 * BizException it is marked not succeeded and carries the exception message.
	 */
	public  XKUpdateResult<ANActivityOject> getActivityList(String lastSyncTime ,XKUserType userType){
		XKUpdateResult<ANActivityOject> result=new XKUpdateResult<ANActivityOject>();
		ActivityNotificationReceptionType type = this.getUserType(userType);
		try {
			// The argument array order must match the positional casts in run: sync time first,
			// reception type second.
			ActivityNotificationResult activityResult = (ActivityNotificationResult) this.invoke(ACTIVITY_SERVICE_URL,false,GET, "getActivityList", new Object[]{lastSyncTime,type});
			if(activityResult==null){
				result=null;
			}else{
				List<ActivityNotificationInfo> list=activityResult.getActivityNotificationList();
				if(list==null||list.isEmpty()){
					result=null;
				}else{
					result.setRecordList(convertToLocal(list));
					result.setUpdateTime(activityResult.getUpdateTime());
					result.setSucceed(true);
				}
			}
			
			
		} catch (BizException e) {
			result.setSucceed(false);
			result.setMessage(e.getMessage());
		}
		return result;
	}
	/**
	 * COUNSULTANT maps to the doctor reception type, PATIENT to the patient type, and any other
	 * user type to ALL. userType must not be null, because switching on a null enum throws
	 * NullPointerException.
	 */
	private ActivityNotificationReceptionType getUserType(XKUserType userType) {
		
		ActivityNotificationReceptionType type=null;
		
		switch (userType) {
		case COUNSULTANT:
			type=ActivityNotificationReceptionType.ANReceptionType_DOCTOR;
			break;
		case PATIENT:
			type=ActivityNotificationReceptionType.ANReceptionType_PATIENT;
			break;
		default:
			type=ActivityNotificationReceptionType.ANReceptionType_ALL; //对所有都显示的
			break;
		}
		return type;
	}
	
	/**
	 * Builds one local object per Thrift record, keeping the input order. fileName and fileUrl are
	 * left unset here. The null checks come before conversion because switching on a null enum
	 * would throw, so a missing activityType or showType leaves the local field at its default.
	 */
	private List<ANActivityOject> convertToLocal(List<ActivityNotificationInfo> activityNotificationList) {
		List<ANActivityOject> activityList = new ArrayList<ANActivityOject>();
		for(int i = 0 ;i < activityNotificationList.size(); ++i){
			ANActivityOject object= new ANActivityOject();
			ActivityNotificationInfo thriftObject = activityNotificationList.get(i);
			object.createTime = thriftObject.createTime;
			object.deleteState = thriftObject.deleteState;
			object.detailUrl = thriftObject.detailUrl;
			object.endTime = thriftObject.endTime;
			object.Id = thriftObject.Id;
			object.optTime = thriftObject.optTime;
			object.resoureUrl = thriftObject.resoureUrl;
			object.startTime = thriftObject.startTime;
			object.title = thriftObject.title;
			if(thriftObject.activityType != null){
				object.activityType = convertActivityTypeToLocal(thriftObject.activityType);
			}
			if(thriftObject.showType != null){
				object.showType = convertShowTypeToLocal(thriftObject.showType);
			}
			activityList.add(object);
		}
		return activityList;
	}
	/**
	 * Each known Thrift show type maps to the local constant of the same name. Any other constant
	 * falls to ANShowType_NONE.
	 */
	private ANActivityNotificationShowType convertShowTypeToLocal(
			ActivityNotificationShowType showType) {
		ANActivityNotificationShowType type=null;
		
		switch (showType) {
		case ANShowType_NONE:
			type=ANActivityNotificationShowType.ANShowType_NONE;
			break;
		case ANShowType_STATUS_BAR:
			type=ANActivityNotificationShowType.ANShowType_STATUS_BAR;
			break;
		case ANShowType_SPLASH_SCREEN:
			type=ANActivityNotificationShowType.ANShowType_SPLASH_SCREEN;
			break;
		case ANShowType_POPUP_SCREEN:
			type=ANActivityNotificationShowType.ANShowType_POPUP_SCREEN;
			break;
		default:
			type=ANActivityNotificationShowType.ANShowType_NONE;
			break;
		}
		return type;
	}

	/**
	 * Each known Thrift activity type maps to the local constant of the same name. Any other
	 * constant falls to ANType_NONE.
	 */
	private ANActivityNotificationType convertActivityTypeToLocal(
			ActivityNotificationType thriftObject) {
		ANActivityNotificationType type=null;
		
		switch (thriftObject) {
		case ANType_NONE:
			type=ANActivityNotificationType.ANType_NONE;
			break;
		case ANType_IS_DETAIL:
			type=ANActivityNotificationType.ANType_IS_DETAIL;
			break;
		case ANType_NO_DETAIL:
			type=ANActivityNotificationType.ANType_NO_DETAIL;
			break;
		case ANType_OTHER:
			type=ANActivityNotificationType.ANType_OTHER;
			break;
		default:
			type=ANActivityNotificationType.ANType_NONE;
			break;
		}
		return type;
	}

}
