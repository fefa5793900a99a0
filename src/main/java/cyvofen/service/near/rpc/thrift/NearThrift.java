/*
 * Makes the two hospital RPC calls and converts between local and Thrift objects. Each public
 * method passes an endpoint path, a command id, a method name and its arguments to invoke from
 * XKHSPThriftSupport. run, keyed by the same command ids, builds the matching Thrift client on the
 * given protocol and makes the call. The raw Thrift result is then copied field by field into
 * HospitalObject, LocationObject and XKConsultantObject instances.
 */
package cyvofen.service.near.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.common.DoctorObject;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.Geolocation;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.HospitalDetailObject;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.HospitalDetailService;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.HospitalInfo;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.HospitalService;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.XKHospitalType;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.near.HospitalObject;
import cyvofen.service.near.HospitalType;
import cyvofen.service.near.LocationObject;

/**
 * 附近医院RPC请求.
 */
public class NearThrift extends XKHSPThriftSupport {
	
	/**
	 * Endpoint path of the hospital list service, used together with GET_NEAR_HOSPITAL.
	 */
	private static final String NEAR_HOSPITAL_URL = "/rpc/thrift/hospital-service.copa";
	
	private static final String NEAR_HOSPITALDETAIL_URL = "/rpc/thrift/hospital-detail-service.copa";
	
	/**
	 * Command ids: the value passed to invoke selects the matching case in run.
	 */
	private static final int GET_NEAR_HOSPITAL = 0;
	
	private static final int GET_NEAR_HOSPITALDETAIL = 1;

	@Override
	protected Object run(int commandId, TProtocol protocol, CommArgs commArgs,Object... params) 
			throws TTransportException, AuthException, BizException, TException {
		// params are read by position; for the list call they follow the order given to invoke,
		// the Geolocation first and then the range.
		switch (commandId) {
			case GET_NEAR_HOSPITAL:
				HospitalService.Client hclient = new HospitalService.Client(protocol);
				Geolocation geolocation = (Geolocation) params[0];
				// The cast unboxes the Double, so a null range would throw a NullPointerException
				// here.
				double nearrange = (Double) params[1];
				return hclient.getNearHospitalList(commArgs, geolocation, nearrange);
			case GET_NEAR_HOSPITALDETAIL:
				HospitalDetailService.Client detailclient = new HospitalDetailService.Client(protocol);
				int number = (Integer) params[1];
				int pageSize = (Integer) params[0];
				String hospitalId = (String) params[2];
				return detailclient.getHospitalDetail(commArgs, number, pageSize, hospitalId);
		}
		// A command id with no case gets null.
		return null; 
	}
	
	  /**
	   * Returns null when the server sends no list or an empty one, and also when a BizException
	   * is caught, since hospitalObjects is still null then; otherwise one HospitalObject per
	   * HospitalInfo.
	   */
	  public List<HospitalObject> getNearHospitalList(LocationObject locationObject,double nearrange) {
	    	List<HospitalObject> hospitalObjects = null;
	    	try{
	    		List<HospitalInfo> hospitalInfos = (List<HospitalInfo>) invoke(NEAR_HOSPITAL_URL, true, GET_NEAR_HOSPITAL, "getNearHospitalList",getGeolocationFromLocal(locationObject),nearrange);
	    		if(hospitalInfos == null || hospitalInfos.isEmpty()){
	    			return null ;
	    		}
	    		hospitalObjects = toLocalObject(hospitalInfos);
	    	} catch(BizException e) {
				e.printStackTrace();
			}
			return hospitalObjects;
		}

	  
		/**
		 * Keeps the server's order; only id, name, address, type and location are filled, so
		 * doctorNum, introduction and doctorList keep their defaults.
		 */
		private List<HospitalObject> toLocalObject(List<HospitalInfo> hospitalInfos) {
			List<HospitalObject> hospitalObjects = new ArrayList<HospitalObject>();
			for(HospitalInfo hospitalinfo : hospitalInfos){
				HospitalObject hospitalObject = new HospitalObject();
				hospitalObject.hospitalId = hospitalinfo.hid;
				hospitalObject.hospitalName = hospitalinfo.name;
				hospitalObject.hospitalAddress = hospitalinfo.address;
				hospitalObject.hospitalType = getHospitalTypeFromThrift(hospitalinfo.hospitalType);
				hospitalObject.locationObject = getGeolocationFromThrift(hospitalinfo.geolocation);
				hospitalObjects.add(hospitalObject);
			}
			return hospitalObjects;
		}
		
		/**
		 * Any server type not listed here maps to HospitalType_OTHER; a hospital sent without a type,
		 * or with one added later, arrives as null and maps to it too.
		 */
		private HospitalType getHospitalTypeFromThrift(XKHospitalType hospitaltype){
			// Needed because a switch on a null enum reference throws a NullPointerException.
			if (hospitaltype == null) {
				return HospitalType.HospitalType_OTHER;
			}
			switch(hospitaltype){
			case XKHospitalType_NONE:
				return HospitalType.HospitalType_NONE;
			case XKHospitalType_SIGN:
				return HospitalType.HospitalType_SIGN;	
			case XKHospitalType_MEC:
				return HospitalType.HospitalType_MEC;
			default:
				return HospitalType.HospitalType_OTHER;
			}
		}
		
		/**
		 * locationObject must not be null; the coordinates are copied unchanged, with no range
		 * check.
		 */
		private Geolocation getGeolocationFromLocal(LocationObject locationObject) {
			Geolocation geolocation = new Geolocation();
			geolocation.latitude = locationObject.latitude;
			geolocation.longitude = locationObject.longitude;
			return geolocation;
		}
		
		/**
		 * geolocation must not be null, or the NullPointerException escapes toLocalObject and
		 * getNearHospitalList.
		 */
		private LocationObject getGeolocationFromThrift(Geolocation geolocation) {
			LocationObject locationObject = new LocationObject();
			locationObject.latitude = geolocation.latitude;
			locationObject.longitude = geolocation.longitude;
			return locationObject;
		}
		
		  public HospitalObject getNearHospitalDetail(String hid, int number,int pageSize){
			// This placeholder is what returns when any exception is caught: a HospitalObject with
			// every field at its default rather than null.
			HospitalObject hospitalObject = new HospitalObject();
			try {
				HospitalDetailObject result = 
						(HospitalDetailObject) invoke(NEAR_HOSPITALDETAIL_URL, true, GET_NEAR_HOSPITALDETAIL, "getNearHospitalDetail", number, pageSize, hid);
				// A null result yields null, which callers can tell apart from the empty object
				// returned after an exception.
				if (result == null) {
					return null;
				}
				hospitalObject = getHospitalDetailFromThrift(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return hospitalObject;
		}
		  
		/**
		 * Copies name, introduction, doctor count and page; hospitalId, address, type and location
		 * stay unset.
		 */
		private HospitalObject getHospitalDetailFromThrift(
				HospitalDetailObject result) {
			HospitalObject hospitalObject = new HospitalObject();
			hospitalObject.hospitalName = result.hospitalName;
			hospitalObject.hospitalIntroduction = result.hospitaIntroduction;
			hospitalObject.doctorNum = result.doctorNumber;
			hospitalObject.page = result.page;
			List<DoctorObject> doctorObjectList = result.doctorList;
			List<XKConsultantObject> doctors = new ArrayList<XKConsultantObject>();
			// doctorList must not be null, since the for-each loop would throw; that exception is
			// caught in getNearHospitalDetail. Each doctor keeps its position in the list.
			for(DoctorObject doctorObject:doctorObjectList){
				XKConsultantObject xkConsultantObject = new XKConsultantObject();
				xkConsultantObject.hospitalName = doctorObject.hospitalName;
				xkConsultantObject.hospitalId = doctorObject.hospitalId;
				xkConsultantObject.doctorId = doctorObject.doctorId;
				xkConsultantObject.doctorName = doctorObject.doctorName;
				xkConsultantObject.figureUrl = doctorObject.figureUrl;
				xkConsultantObject.expertiseArea = doctorObject.expertiseArea;
				xkConsultantObject.jobTitle = doctorObject.jobTitle;
				doctors.add(xkConsultantObject);
			}
			hospitalObject.doctorList = doctors;
			return hospitalObject;
		}
}
