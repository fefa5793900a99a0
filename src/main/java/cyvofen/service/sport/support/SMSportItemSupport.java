/*
 * Fetches sport items from a remote service and groups them for display. getSportItemList copies
 * an optional local filter item, including whichever sub-detail parts are present, into the thrift
 * request type and translates both categories by enum name. It sends the query, splits the
 * returned items by category, and groups each category by first-level item name through
 * convertToMapList. Callers always get a list of exactly three maps, in aerobic, flexible and
 * strength order, even when the service returns nothing. The sync hooks and the efficacy query
 * return null.
 */
package cyvofen.service.sport.support;

import com.google.gson.JsonObject;
import com.cyvofen.channel.sport.rpc.thrift.sportitem.SportItemObject;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubSportDetail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cyvofen.frame.Log;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportItemObject;
import cyvofen.service.sport.SMSportItemService;
import cyvofen.service.sport.rpc.thrift.SMSportItemThrift;

public class SMSportItemSupport extends XKRelativeSupport implements SMSportItemService {
	
	/**
	 * Each support instance builds its own RPC client, which getSportItemList uses for the query.
	 */
	private SMSportItemThrift sportItemRPC = new SMSportItemThrift();

	@Override
	public List<Map<String, List<SMSportItemObject>>> getSportItemList(SMSportCategory type, String itemCode1, SMSportItemObject itemObject) {

		SportItemObject sportItemObject;
		// A null filter is passed on as a null request object. A non-null filter must have a
		// non-null getDetail() and getType(), because both are dereferenced without a check.
		if(itemObject != null) {
			sportItemObject = new SportItemObject();
			sportItemObject.setMetValue(itemObject.getMetValue());
			// Categories are mapped by constant name, so the local enum and the thrift
			// SportCategory must share constant names. Otherwise valueOf throws
			// IllegalArgumentException.
			sportItemObject.setType(SportCategory.valueOf(itemObject.getType().toString()));
			sportItemObject.setEfficacyDescribe(itemObject.getEfficacyDescribe());
			sportItemObject.setItemCode1(itemObject.getItemCode1());
			sportItemObject.setItemCode2(itemObject.getItemCode2());
			sportItemObject.setItemName1(itemObject.getItemName1());
			sportItemObject.setItemName2(itemObject.getItemName2());
			// Only the detail sections that are non-null on the filter are created, so absent
			// sections stay unset in the request.
			SubSportDetail subSportDetail = new SubSportDetail();
			if(itemObject.getDetail().getPrincipleaerobics() != null) {
				PrincipleAerobics smSportPrincipleAerobics = new PrincipleAerobics();
				smSportPrincipleAerobics.setHeartRate(itemObject.getDetail().getPrincipleaerobics().getHeartRate());
				smSportPrincipleAerobics.setLength(itemObject.getDetail().getPrincipleaerobics().getLength());
				subSportDetail.setPrincipleaerobics(smSportPrincipleAerobics);
			}
			if(itemObject.getDetail().getPrincipleflexible() != null) {
				PrincipleFlexible smSportPrincipleFlexible = new PrincipleFlexible();
				smSportPrincipleFlexible.setLength(itemObject.getDetail().getPrincipleflexible().getLength());
				subSportDetail.setPrincipleflexible(smSportPrincipleFlexible);
			}
			if(itemObject.getDetail().getPrinciplestrength() != null) {
				PrincipleStrength smSportPrincipleStrength = new PrincipleStrength();
				smSportPrincipleStrength.setLength(itemObject.getDetail().getPrinciplestrength().getLength());
				subSportDetail.setPrinciplestrength(smSportPrincipleStrength);
			}
			if(itemObject.getDetail().getSpecialtyaerobics() != null) {
				SpecialtyAerobics smSportSpecialtyAerobics = new SpecialtyAerobics();
				smSportSpecialtyAerobics.setIntensity(itemObject.getDetail().getSpecialtyaerobics().getIntensity());
				smSportSpecialtyAerobics.setLength(itemObject.getDetail().getSpecialtyaerobics().getLength());
				subSportDetail.setSpecialtyaerobics(smSportSpecialtyAerobics);
			}
			if(itemObject.getDetail().getSpecialtyflexible() != null) {
				SpecialtyFlexible smSportSpecialtyFlexible = new SpecialtyFlexible();
				smSportSpecialtyFlexible.setInterval(itemObject.getDetail().getSpecialtyflexible().getInterval());
				smSportSpecialtyFlexible.setLength(itemObject.getDetail().getSpecialtyflexible().getLength());
				smSportSpecialtyFlexible.setTime(itemObject.getDetail().getSpecialtyflexible().getTime());
				subSportDetail.setSpecialtyflexible(smSportSpecialtyFlexible);
			}
			if(itemObject.getDetail().getSpecialtystrength() != null) {
				SpecialtyStrength smSportSpecialtyStrength = new SpecialtyStrength();
				smSportSpecialtyStrength.setGourp(itemObject.getDetail().getSpecialtystrength().getGourp());
				smSportSpecialtyStrength.setInterval(itemObject.getDetail().getSpecialtystrength().getInterval());
				smSportSpecialtyStrength.setTime(itemObject.getDetail().getSpecialtystrength().getTime());
				subSportDetail.setSpecialtystrength(smSportSpecialtyStrength);
			}
			sportItemObject.setDetail(subSportDetail);
		} else {
			sportItemObject = null;
		}
		SportCategory category;
		// A null category is forwarded as null instead of going through valueOf.
		if(type != null) {
			category = SportCategory.valueOf(type.toString());
		} else {
			category = null;
		}
		List<SMSportItemObject> list = sportItemRPC.getSportItemList(category, itemCode1, sportItemObject);
		//按运动类型（有氧、柔韧、力量）分组，每组再按一级科目名称归类
		List<SMSportItemObject> aeroList = new ArrayList<SMSportItemObject>();
		List<SMSportItemObject> flexList = new ArrayList<SMSportItemObject>();
		List<SMSportItemObject> strengthList = new ArrayList<SMSportItemObject>();
		// A null or empty reply is only logged, and the method still returns three empty maps.
		if(list != null && list.size() > 0) {
			for(SMSportItemObject sm:list) {
				Log.e("SMSportItemSupport", sm.toString());
				// Items whose type is none of the three categories fall into default and are left
				// out of every group.
				switch (sm.getType()) {
				case AEROBICS:
					aeroList.add(sm);
					break;
				case FLEXIBLE:
					flexList.add(sm);
					break;
				case STRENGTH:
					strengthList.add(sm);
					break;
				default:
					break;
				}
			}
		} else {
			Log.e("SMSportItemSupport", "没有获得运动项目");
		}
		Map<String, List<SMSportItemObject>> aeroMap = convertToMapList(aeroList);
		Map<String, List<SMSportItemObject>> flexMap = convertToMapList(flexList);
		Map<String, List<SMSportItemObject>> strengthMap = convertToMapList(strengthList);
		// The list position is the category: index 0 is aerobic, 1 is flexible and 2 is strength.
		// Callers depend on this order.
		List<Map<String, List<SMSportItemObject>>> allSportList = new ArrayList<Map<String,List<SMSportItemObject>>>();
		allSportList.add(aeroMap);
		allSportList.add(flexMap);
		allSportList.add(strengthMap);
		return allSportList;
	}
	/**
	 * Groups items by getItemName1 while keeping the order of the input. LinkedHashMap keeps keys
	 * in the order each name first appears, and each inner list keeps item order. For example, the
	 * inputs Walk-A, Run-B, Walk-C give {Walk:[A,C], Run:[B]}. A null name becomes a normal null
	 * key.
	 */
	private Map<String, List<SMSportItemObject>> convertToMapList (List<SMSportItemObject> sportList) {
		Map<String, List<SMSportItemObject>> map = new LinkedHashMap<String, List<SMSportItemObject>>();
		for(SMSportItemObject sm:sportList) {
			if(map.containsKey(sm.getItemName1())) {
				List<SMSportItemObject> innerList = map.get(sm.getItemName1());
				innerList.add(sm);
			} else {
				List<SMSportItemObject> innerList = new ArrayList<SMSportItemObject>();
				innerList.add(sm);
				map.put(sm.getItemName1(), innerList);
			}
		}
		return map;
	}
	/**
	 * The item catalogue is read-only here, so there is nothing to pull or push during sync.
	 */
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}
	/**
	 * Callers receive null, not an empty list.
	 */
	@Override
	public List<SMSportItemObject> getSportItemEfficacyList(
			SMSportCategory type, String itemCode1) {
		return null;
	}

}
