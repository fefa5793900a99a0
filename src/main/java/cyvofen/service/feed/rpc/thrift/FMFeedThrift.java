package cyvofen.service.feed.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.feed.CommitFeedResult;
import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfo;
import com.cyvofen.hsplatform.rpc.thrift.feed.FeedInfoService;
import com.cyvofen.hsplatform.rpc.thrift.feed.UpdateFeedResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.common.thrift.XKUpdateResult;
import cyvofen.service.feed.FMFeedObject;

public class FMFeedThrift extends XKHSPThriftSupport{

	private static final int UPDATE_FEED_INFO_TAG = 1;
	
	protected static final String FEED_SERVICE_URL = "/rpc/thrift/feed-info-service.copa";
	@Override
	protected Object run(int markId, TProtocol tp, CommArgs xCommArgs, Object... args)
			throws TTransportException, AuthException, BizException,
			TException {
		
		Object result = null;
		FeedInfoService.Client client = new FeedInfoService.Client(tp);
		
		switch (markId) {
		case UPDATE_FEED_INFO_TAG:
			String lastSyncTime = (String) args[0];
			String phrCode = (String) args[1];
			result = client.updateFeedInfoList(xCommArgs, lastSyncTime, phrCode);
			break;
		// This case label uses a constant declared further down the class, which Java allows for
		// static finals.
		case COMMIT_FEED_INFO_TAG:
			lastSyncTime = (String) args[0];
			List<FeedInfo> feedInfoList = (List<FeedInfo>) args[1];
			// The trailing false is passed unchanged to commitFeedInfo on every commit.
			result = client.commitFeedInfo(xCommArgs, lastSyncTime, feedInfoList, false);
			break;
		case READ_FEEDS_TAG:
			Set<Integer> feedInfoIds = (Set<Integer>) args[0];
			// Nothing is returned for this call, so run yields null for it.
			client.setFeedInfo2Read(xCommArgs, feedInfoIds, null);
			break;
		default:
			break;
		} 
		
		return result;
	}

	public XKUpdateResult<FMFeedObject> updateFeedInfo(String lastSyncTime, String phrCode) {
		XKUpdateResult<FMFeedObject> updateResult = new XKUpdateResult<FMFeedObject>();
		
		try {
			UpdateFeedResult thriftResult = (UpdateFeedResult)invoke(FEED_SERVICE_URL, true, UPDATE_FEED_INFO_TAG, "updateFeedInfo", new Object[] { lastSyncTime,phrCode} );
			
			if(thriftResult==null){
				updateResult=null;
			}else{
				List<FeedInfo> thriftObjects = thriftResult.getFeedList();
				
				// An empty feed list from the server gives a null result, the same as no response
				// at all.
				if(thriftObjects==null||thriftObjects.isEmpty()){
					updateResult=null;
				}else{
					updateResult.setSucceed(true);
					String thriftUpdateTime = thriftResult.getUpdateTime();
					// The server update time is moved one second on, so the next sync starting
					// from it does not fetch the last feed again.
					thriftUpdateTime = plusOneSecond(thriftUpdateTime);
					updateResult.setUpdateTime(thriftUpdateTime);
					
					List<FMFeedObject> convertToLocals = new ArrayList<FMFeedObject>();
					for (FeedInfo thriftObject : thriftObjects) {
						convertToLocals.add(convertToLocal(thriftObject));
					}
					updateResult.setRecordList(convertToLocals);
				}
				
			}
			
		} catch (BizException e) {

			updateResult.setSucceed(false);
			updateResult.setMessage(e.getMessage());
			
		}
		
		return updateResult;
	}

	/**
	 * If the time cannot be parsed or formatted, the input string is returned unchanged.
	 */
	private String plusOneSecond(String updateTime){
		
		try {
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(DateTimeHelper.minus.fdt(updateTime));
			calendar.add(Calendar.SECOND, 1);
			updateTime = DateTimeHelper.minus.fdt(calendar.getTime());
			
		} catch (Exception e) {
		}	
		
		return updateTime;
	}
	
	private static final int COMMIT_FEED_INFO_TAG = 2;
	
	public FeedCommitResult commitFeedInfo(String lastSyncTime,List<FMFeedObject> feedInfoList){
		
		FeedCommitResult result = new FeedCommitResult();
		
		List<FeedInfo> feedInfos = new ArrayList<FeedInfo>();
		for(FMFeedObject feedInfo:feedInfoList){
			feedInfos.add(convertToThrift(feedInfo));
		}
		
		try {
			
			CommitFeedResult thriftResult = (CommitFeedResult)invoke(FEED_SERVICE_URL, true, COMMIT_FEED_INFO_TAG, "commitFeedInfo", new Object[] { lastSyncTime,feedInfos} );
			
			if(thriftResult==null){
				
				result.newDataException=false;
				result.setSucceed(false);
				result.setMessage("thriftResult is null");
				
			}else {
				result.setCommitTime(thriftResult.getCommitTime());
				result.setErrorIdSet(thriftResult.getErrorIdSet());
				result.extraDataMap=thriftResult.getExtraDataMap();
				
				// Writes the ids from the server's modified id map back onto the local objects
				// passed in.
				setServerId(feedInfoList,thriftResult.getModifiedIdMap());
				result.setSucceed(true);
			}
			
		} catch (BizException e) {
			
			// Error code 1 only sets newDataException and leaves success and message as they were;
			// any other code marks the commit failed.
			if(e.getCode()==1){
				result.newDataException=true;
			}else {
				result.newDataException=false;
				result.setSucceed(false);
				result.setMessage(e.getMessage());
			}
			
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	private static final int READ_FEEDS_TAG = 3;
	
	public void readFeeds(Set<Integer> feedList){

		try {
			// The id set is passed as the single vararg, which run reads as args[0].
			invoke(FEED_SERVICE_URL, true, READ_FEEDS_TAG, "readFeeds", feedList);
		} catch (BizException e) {
			e.printStackTrace();
		}
		
	}

	private FMFeedObject convertToLocal(FeedInfo f){
		FMFeedObject local = new FMFeedObject();
		local.setId(String.valueOf(f.getFeedInfoId()));
		local.setType(f.getUserDefinedType());
		local.setContent(f.getContent());
		local.setRead(f.isIsRead());
		local.setData(f.getData());
		
		String clientCreateTime = f.getCreateTime();
		local.setCreateTime(clientCreateTime);
		String clientOptTime = f.getOptTime();
		local.setOptTime(clientOptTime);
		
		return local;
	}
	
	/**
	 * The feed id is not sent, and optTime is always the current time instead of the local value.
	 */
	private FeedInfo convertToThrift(FMFeedObject local){
		FeedInfo thrift = new FeedInfo();
		thrift.setUserDefinedType(local.getType());
		thrift.setContent(local.getContent());
		thrift.setIsRead(local.isRead());
		thrift.setData(local.getData());
		
		String createTime = local.getCreateTime();
		thrift.setCreateTime(createTime);
		
		thrift.setOptTime(DateTimeHelper.minus.fdt());
		
		return thrift;
	}
	
}
