/*
 * Reads, adds and updates medication history records through the medication-records service,
 * converting between PIPharmacyHistoryObject and the Thrift record. Each public method passes GET,
 * ADD or SET to the inherited invoke, and run picks the matching client call. The two converters
 * copy the same ten fields in opposite directions. A BizException is printed and turns into a null
 * result.
 */
package cyvofen.service.pi.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.medicationRecordsHistory.MedicationRecordsHistoryInfo;
import com.cyvofen.hsplatform.rpc.thrift.medicationRecordsHistory.MedicationRecordsHistoryInfoService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.diseaseshistory.PIPharmacyHistoryObject;

public class PIPharmacyHistoryThrift extends XKHSPThriftSupport{
	
	protected static final String MEDICATION_INFO_SERVICE_URL = "/rpc/thrift/medication-records-history-info-service.copa";
	private static final int GET = 0;
	private static final int ADD = 1;
	private static final int SET = 2;

	
	@Override
	protected Object run(int markID, TProtocol protocol, CommArgs commArgs,
			Object... params) throws TTransportException, AuthException,
			BizException, TException {
		Object obj = null;
		MedicationRecordsHistoryInfoService.Client client = new MedicationRecordsHistoryInfoService.Client(protocol);
		// GET ignores params, sends null as the second argument and returns the list at once.
		switch (markID) {
			case GET:{
				List<MedicationRecordsHistoryInfo> list = client.getMedicationRecordsHistoryInfo(commArgs, null);
				return list;
			}
			case ADD:{
				MedicationRecordsHistoryInfo info = (MedicationRecordsHistoryInfo) params[0];
				// ADD and SET both overwrite personPhrCode with the user ID from commArgs, so the
				// value convertToThrift copied from the local object is not the one sent.
				info.setPersonPhrCode(commArgs.getUserId());
				obj = client.addMedicationRecordsHistoryInfo(commArgs, info);
				break;
			}
			case SET:{
				MedicationRecordsHistoryInfo info = (MedicationRecordsHistoryInfo) params[0];
				info.setPersonPhrCode(commArgs.getUserId());
				obj = client.setMedicationRecordsHistoryInfo(commArgs, info);
				break;
			}
		}
		return obj;
	}
	
	public List<PIPharmacyHistoryObject> getPharmacyHistory() {
		List<PIPharmacyHistoryObject> localList = null;
		try {
			List<MedicationRecordsHistoryInfo> thirftList = (List<MedicationRecordsHistoryInfo>) this.invoke(MEDICATION_INFO_SERVICE_URL, true, GET,
					"getPharmacyHistory");
			// A null reply gives null, an empty one an empty list.
			if(null != thirftList){
				localList = convertToLocal(thirftList);
			}
		} catch (BizException e) {
			e.printStackTrace();
		}
		return localList;
		
	}
	
	/**
	 * Builds a new list in server order with one local object per record, so an empty input gives
	 * an empty list.
	 */
	private List<PIPharmacyHistoryObject> convertToLocal(List<MedicationRecordsHistoryInfo> thirtList) {
		
		List<PIPharmacyHistoryObject> localList = new ArrayList<PIPharmacyHistoryObject>();
		for (MedicationRecordsHistoryInfo thirtObject : thirtList) {
			PIPharmacyHistoryObject info = new PIPharmacyHistoryObject();
			info.dosageUnits = thirtObject.getDosageUnits();
			info.dose = thirtObject.getDose();
			info.medicineBeginDate = thirtObject.getMedicineBeginDate();
			info.medicineName = thirtObject.getMedicineName();
			info.medicineRates = thirtObject.getMedicineRates();
			info.medicineStopDate = thirtObject.getMedicineStopDate();
			info.notes = thirtObject.getNotes();
			info.recordId = thirtObject.getRecordID();
			info.personPhrCode = thirtObject.getPersonPhrCode();
			info.totalDose = thirtObject.getTotalDose();
			localList.add(info);
		}
		return localList;
	}
	
	public String setPharmacyHistory(PIPharmacyHistoryObject info){
		try {
			String recordId = (String) this.invoke(MEDICATION_INFO_SERVICE_URL, true, SET,
					"setPharmacyHistory", convertToThrift(info));
			// A null or empty record ID is reported as null, the same as a BizException, so
			// callers only need to test for null.
			if(null != recordId && !"".equals(recordId)){
				return recordId;
			}
		} catch (BizException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Copies every field, including recordId; run then replaces personPhrCode before sending.
	 */
	private MedicationRecordsHistoryInfo convertToThrift(PIPharmacyHistoryObject info){
		MedicationRecordsHistoryInfo thirtfInfo = new MedicationRecordsHistoryInfo();
		thirtfInfo.setDosageUnits(info.dosageUnits);
		thirtfInfo.setDose(info.dose);
		thirtfInfo.setMedicineBeginDate(info.medicineBeginDate);
		thirtfInfo.setMedicineName(info.medicineName);
		thirtfInfo.setMedicineRates(info.medicineRates);
		thirtfInfo.setMedicineStopDate(info.medicineStopDate);
		thirtfInfo.setNotes(info.notes);
		thirtfInfo.setPersonPhrCode(info.personPhrCode);
		thirtfInfo.setRecordID(info.recordId);
		thirtfInfo.setTotalDose(info.totalDose);
		return thirtfInfo;

	}
	
	public String addPharmacyHistory(PIPharmacyHistoryObject info){
		try {
			String recordId = (String) this.invoke(MEDICATION_INFO_SERVICE_URL, true, ADD,
					"addPharmacyHistory", convertToThrift(info));
			// Uses the same result rules as setPharmacyHistory: a non-empty ID, or else null.
			if(null != recordId && !"".equals(recordId)){
				return recordId;
			}
		} catch (BizException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
