/*
 * Reads and writes a user's breakfast, lunch, dinner and sleep times through the rest-time
 * service. getRestTime and setRestTime pass GET_REST_TIME or SET_REST_TIME to the inherited
 * invoke, and run calls the matching client method over the given protocol. formatTime appends
 * seconds when writing and drops them when reading.
 */
package cyvofen.service.pi.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.personhealthmgr.resttime.RestTimeObject;
import com.cyvofen.hsplatform.rpc.thrift.personhealthmgr.resttime.RestTimeService;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.PIRestTime;

public class PIRestTimeThrift extends XKHSPThriftSupport {

	private static final int SET_REST_TIME = 12;
	private static final int GET_REST_TIME = 13;
	private static final String REST_TIME_URL = "/rpc/thrift/rest-time-service.copa";

	@Override
	protected Object run(int markID, TProtocol protocol, CommArgs commArgs,
			Object... params) throws TTransportException, AuthException,
			BizException, TException {
		RestTimeObject object = null;
		RestTimeService.Client restTimeClient = new RestTimeService.Client(
				protocol);
		// Only SET_REST_TIME and GET_REST_TIME are handled. SET and any unknown code return null.
		switch (markID) {
		case SET_REST_TIME: {
			RestTimeObject to = (RestTimeObject) params[0];
			restTimeClient.setRestTime(commArgs, to);
		}
			break;
		case GET_REST_TIME: {
			String userPhrCode = (String) params[0];
			object = restTimeClient.getRestTime(commArgs,userPhrCode);
		}
			break;
		default:
			break;
		}
		return object;
	}

	/**
	 * 获取作息时间
	 * 
	 * @param userPhrCode
	 * @return
	 */
	public PIRestTime getRestTime(String userPhrCode) {
		PIRestTime xkRestTime = null;
		RestTimeObject restTimeObject = null;
		try {
			// A BizException is logged and leaves the object null, so the method returns null just
			// as it does for an empty reply.
			restTimeObject = (RestTimeObject) this.invoke(REST_TIME_URL, true, GET_REST_TIME, "getRestTime", userPhrCode);
		} catch (BizException e) {
			Log.e("getRestTime", "getRestTime.error", e);
		}
		if(null != restTimeObject ){
			xkRestTime = new PIRestTime();
			// Server times are cut to hours and minutes, so '07:30:00' becomes '07:30'.
			xkRestTime.setBreakfastTime(formatTime(restTimeObject.getBreakfastTime(), 1));
			xkRestTime.setDinnerTime(formatTime(restTimeObject.getDinnerTime(), 1));
			xkRestTime.setLunchTime(formatTime(restTimeObject.getLunchTime(), 1));
			xkRestTime.setSleepTime(formatTime(restTimeObject.getSleepTime(), 1));
		}
		return xkRestTime;
	}

	/**
	 * 设置作息时间
	 * 
	 * @param xkRestTime
	 * @return
	 */
	public boolean setRestTime(PIRestTime xkRestTime) {
		// Each local time gets ':00' appended, so '07:30' is sent as '07:30:00'. xkRestTime is
		// dereferenced here, so it must not be null.
		RestTimeObject restTimeObject = new RestTimeObject();
		restTimeObject.setBreakfastTime(formatTime(xkRestTime.getBreakfastTime(), 0));
		restTimeObject.setDinnerTime(formatTime(xkRestTime.getDinnerTime(), 0));
		restTimeObject.setLunchTime(formatTime(xkRestTime.getLunchTime(), 0));
		restTimeObject.setSleepTime(formatTime(xkRestTime.getSleepTime(), 0));
		try {
			// The reply is discarded, so true means only that no BizException came back.
			this.invoke(REST_TIME_URL, true, SET_REST_TIME, "setRestTime", restTimeObject);
			return true;
		} catch (BizException e) {
			Log.e("setRestTime", "setRestTime.error", e);
		}
		return false;
	}
	
	private String formatTime(String time, int code) {
		Log.i("time", "time is " + time);
		String str = null;
		switch (code) {
		case 0:
			str = time + ":00";
			break;
		case 1:
			// A null time gives null; a time without a colon is kept as it is.
			if (time == null) {
				break;
			}
			// Rejoining the first two colon-separated pieces drops the seconds and anything after
			// them.
			String[] timeArray = time.split("[:]");
			str = timeArray.length > 1 ? timeArray[0] + ":" + timeArray[1] : time;
			break;
		default:
			break;
		}
		return str;
	}

}
