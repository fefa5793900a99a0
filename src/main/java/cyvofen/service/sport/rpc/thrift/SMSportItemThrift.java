/*
 * Fetches the sport items for a category over Thrift and converts each returned SportItemObject
 * into an SMSportItemObject. getSportItemList passes the service path, the GET_SPORT_ITEM mark and
 * its three arguments to the inherited invoke. run, keyed by that mark, builds a SportItemService
 * client on the given protocol and calls getSportItemList with the arguments cast back in the same
 * order. The conversion copies the scalar fields and, for each sub-detail present, builds the
 * matching SM detail object. A BizException is logged and yields an empty list.
 */
package cyvofen.service.sport.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.channel.sport.rpc.thrift.sportitem.SportItemObject;
import com.cyvofen.channel.sport.rpc.thrift.sportitem.SportItemService;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.service.sport.SMSportPrincipleAerobics;
import cyvofen.service.sport.SMSportPrincipleFlexible;
import cyvofen.service.sport.SMSportPrincipleStrength;
import cyvofen.service.sport.SMSportSpecialtyAerobics;
import cyvofen.service.sport.SMSportSpecialtyFlexible;
import cyvofen.service.sport.SMSportSpecialtyStrength;
import cyvofen.service.sport.SMSubSportDetail;

/**
 * 获取运动项目.
 * 
 */
public class SMSportItemThrift extends XKHSPThriftSupport{
	/**
	 * Mark handed to invoke by getSportItemList and matched in run's switch, so both sides must
	 * use this same value.
	 */
	private static final int GET_SPORT_ITEM = 1;
	/**
	 * Service path passed to invoke for the sport item call.
	 */
	protected static final String SPORT_ITEM_SERVICE_URL = "/rpc/thrift/sport-item-service.copa";
	@Override
	protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args)
			throws TTransportException, AuthException, BizException, TException {
		List<SportItemObject> result = null;
		// Any markId other than GET_SPORT_ITEM matches no case, so run returns null.
		switch(markId){
			case  GET_SPORT_ITEM:			         
				SportItemService.Client sportRecordServiceClient = new SportItemService.Client(protocol);
				// args must hold a SportCategory, a String and a SportItemObject in that order, as
				// getSportItemList passes them to invoke; any other type in those slots throws
				// ClassCastException here.
				result = sportRecordServiceClient.getSportItemList(commArgs, (SportCategory)args[0], (String)args[1], (SportItemObject)args[2]);
				break;
		}
		return result;
	}

	/**
	 * 获取运动项目.
	 * @return 运动项目列表
	 */
	public List<SMSportItemObject> getSportItemList(SportCategory type, String itemCode1, SportItemObject itemObject) {
		// Created before the call so the method returns an empty list, never null, when the call
		// fails with BizException or returns null or no items.
		List<SMSportItemObject> smsportItemObjects = new ArrayList<SMSportItemObject>();
		try {	
			// invoke returns Object, so the result is cast unchecked to the list that run produces
			// for this mark.
			List<SportItemObject> sportItemObjects = (List<SportItemObject>)invoke(
					SPORT_ITEM_SERVICE_URL,true, GET_SPORT_ITEM,
					"getSportItemList", type, itemCode1, itemObject);
			if (sportItemObjects != null) {
				if (sportItemObjects.size() > 0) {
					for(SportItemObject sportItemObject :sportItemObjects){
						SMSportItemObject smSportItemObject = new SMSportItemObject();
						// A detail object is created for every item and attached below even when
						// the remote item has no detail, so each converted item carries a detail,
						// possibly with all parts unset.
						SMSubSportDetail smSubSportDetail = new SMSubSportDetail();
						smSportItemObject.setMetValue(sportItemObject.getMetValue());
						smSportItemObject.setItemName1(sportItemObject.getItemName1());
						smSportItemObject.setItemName2(sportItemObject.getItemName2());
						smSportItemObject.setItemCode1(sportItemObject.getItemCode1());
						smSportItemObject.setItemCode2(sportItemObject.getItemCode2());
						smSportItemObject.setEfficacyDescribe(sportItemObject.getEfficacyDescribe());					
						// The category is mapped by enum constant name, so a name SMSportCategory
						// lacks throws IllegalArgumentException and a null type throws
						// NullPointerException; neither is caught by the BizException handler.
						smSportItemObject.setType(SMSportCategory.valueOf(sportItemObject.getType().toString()));
						if(sportItemObject.getDetail() != null){
							// Each of the six sub-details is converted on its own; one that is
							// null remotely stays unset on the SM detail.
							if(sportItemObject.getDetail().getPrincipleaerobics() != null){
								SMSportPrincipleAerobics smSportPrincipleAerobics = new SMSportPrincipleAerobics();
								smSportPrincipleAerobics.setHeartRate(sportItemObject.getDetail().getPrincipleaerobics().getHeartRate());
								smSportPrincipleAerobics.setLength(sportItemObject.getDetail().getPrincipleaerobics().getLength());
								smSubSportDetail.setPrincipleaerobics(smSportPrincipleAerobics);
							}
							if(sportItemObject.getDetail().getPrincipleflexible() != null){
								SMSportPrincipleFlexible smSportPrincipleFlexible = new SMSportPrincipleFlexible();
								smSportPrincipleFlexible.setLength(sportItemObject.getDetail().getPrincipleflexible().getLength());
								smSubSportDetail.setPrincipleflexible(smSportPrincipleFlexible);
							}
							if(sportItemObject.getDetail().getPrinciplestrength() != null){
								SMSportPrincipleStrength smSportPrincipleStrength = new SMSportPrincipleStrength();
								smSportPrincipleStrength.setLength(sportItemObject.getDetail().getPrinciplestrength().getLength());
								smSubSportDetail.setPrinciplestrength(smSportPrincipleStrength);
							}
							if(sportItemObject.getDetail().getSpecialtyaerobics() != null){
								SMSportSpecialtyAerobics smSportSpecialtyAerobics = new SMSportSpecialtyAerobics();
								smSportSpecialtyAerobics.setIntensity(sportItemObject.getDetail().getSpecialtyaerobics().getIntensity());
								smSportSpecialtyAerobics.setLength(sportItemObject.getDetail().getSpecialtyaerobics().getLength());
								smSubSportDetail.setSpecialtyaerobics(smSportSpecialtyAerobics);
							}
							if(sportItemObject.getDetail().getSpecialtyflexible() != null){
								SMSportSpecialtyFlexible smSportSpecialtyFlexible = new SMSportSpecialtyFlexible();
								smSportSpecialtyFlexible.setInterval(sportItemObject.getDetail().getSpecialtyflexible().getInterval());
								smSportSpecialtyFlexible.setLength(sportItemObject.getDetail().getSpecialtyflexible().getLength());
								smSportSpecialtyFlexible.setTime(sportItemObject.getDetail().getSpecialtyflexible().getTime());
								smSubSportDetail.setSpecialtyflexible(smSportSpecialtyFlexible);
							}
							if(sportItemObject.getDetail().getSpecialtystrength() != null){
								SMSportSpecialtyStrength smSportSpecialtyStrength = new SMSportSpecialtyStrength();
								smSportSpecialtyStrength.setGourp(sportItemObject.getDetail().getSpecialtystrength().getGourp());
								smSportSpecialtyStrength.setInterval(sportItemObject.getDetail().getSpecialtystrength().getInterval());
								smSportSpecialtyStrength.setTime(sportItemObject.getDetail().getSpecialtystrength().getTime());
								smSportSpecialtyStrength.setDuration(sportItemObject.getDetail().getSpecialtystrength().getInterval());
								smSubSportDetail.setSpecialtystrength(smSportSpecialtyStrength);
							}
						}
						smSportItemObject.setDetail(smSubSportDetail);
						smsportItemObjects.add(smSportItemObject);
                  } 
				}
				
			}
		} catch (BizException e) {
			// Both the stack trace and a log entry are written, and the method then falls through
			// to return whatever items were collected before the failure, which is none because
			// the failure comes from the remote call.
			e.printStackTrace();
			Log.e("SMSportItemThrift", "获得运动项目失败");
		}
		return smsportItemObjects;
	}
}
