package cyvofen.service.prescription;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;

import java.util.List;
import java.util.Map;

import cyvofen.service.InterfaceAsynchronousUpdateCallbackOfPrescription;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.XKRelativeService;

/**
 * The doctor's prescriptions of the user and the relatives: searched on the platform, kept locally,
 * read, finished and resent. Implemented by PHRPrescriptionSupport, which the plans part names
 * here (@ServiceSupport) once its prescription storage compiles.
 */
public interface PHRPrescriptionService extends XKRelativeService {

	public void searchPrescriptionList(Callback<List<PHRPrescriptionObject>> callback, String relativePhrCode,
			List<PrescriptionStatus> statusList, List<PrescriptionType> typeList, int recordIndex, int pageSize);

	public Map<PHRPrescriptionType, List<PHRPrescriptionObject>> getPrescriptionInfo(
			List<PHRPrescriptionType> prescriptionTypes, int startCount, int num);

	public List<PHRPrescriptionObject> getPrescriptionInfo(PHRPrescriptionType prescriptionType, int startCount, int num);

	public void prescriptionRead(PHRPrescriptionObject prescriptionObject);

	public int countNewPHRPrescriptionObjects(PHRPrescriptionType type);

	public PHRPrescriptionObject getPrescription(String prescriptionId);

	public void getPrescriptionInfoOfAll(String phrCode, String date,
			InterfaceAsynchronousUpdateCallbackOfPrescription callback);

	public List<PHRPrescriptionObject> getPrescriptionInfoForType(String phrCode, PHRPrescriptionType prescriptionType);

	public String finishPrescription(String prescriptionId);

	public void savePrescription(String relativePhrCode, List<PHRPrescriptionObject> prescriptionObjects);

	public void updatePrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject);

	public void deletePrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject);

	public PHRPrescriptionObject resendPrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject);

	public PHRPrescriptionObject getPrescription(String relativePhrCode, String prescriptionId);
}
