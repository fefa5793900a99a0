/*
 * Declares the prescription operations reached through the service layer; @ServiceSupport names
 * PHRPrescriptionSupport as the class that carries them out. searchPrescriptionList and
 * getPrescriptionInfoOfAll answer through a callback and return nothing, while the other methods
 * return their result directly. The save, update, delete and resend methods, and one
 * getPrescription overload, take the relative's PHR code as their first argument.
 */
package cyvofen.service.prescription;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;

import java.util.List;
import java.util.Map;

import cyvofen.service.InterfaceAsynchronousUpdateCallbackOfPrescription;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.prescription.support.PHRPrescriptionSupport;

/**
 * The service of the doctor's prescriptions (getPrescription, searchPrescriptionList,
 * prescriptionRead, finishPrescription ...), implemented by PHRPrescriptionSupport.
 */
@ServiceSupport(support = PHRPrescriptionSupport.class)
public interface PHRPrescriptionService extends XKRelativeService {

    /**
     * typeList uses the platform's PrescriptionType, not the local PHRPrescriptionType;
     * recordIndex and pageSize bound the page.
     */
    void searchPrescriptionList(Callback<List<PHRPrescriptionObject>> callback, String relativePhrCode,
            List<PrescriptionStatus> statusList, List<PrescriptionType> typeList, int recordIndex, int pageSize);

    /**
     * The map overload keys its result lists by each requested type and takes the same startCount
     * and num as the single-type form below.
     */
    Map<PHRPrescriptionType, List<PHRPrescriptionObject>> getPrescriptionInfo(List<PHRPrescriptionType> prescriptionTypes,
            int startCount, int num);

    List<PHRPrescriptionObject> getPrescriptionInfo(PHRPrescriptionType prescriptionType, int startCount, int num);

    void prescriptionRead(PHRPrescriptionObject prescriptionObject);

    int countNewPHRPrescriptionObjects(PHRPrescriptionType type);

    PHRPrescriptionObject getPrescription(String prescriptionId);

    void getPrescriptionInfoOfAll(String phrCode, String date, InterfaceAsynchronousUpdateCallbackOfPrescription callback);

    List<PHRPrescriptionObject> getPrescriptionInfoForType(String phrCode, PHRPrescriptionType prescriptionType);

    String finishPrescription(String prescriptionId);

    void savePrescription(String relativePhrCode, List<PHRPrescriptionObject> prescriptionObjects);

    void updatePrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject);

    void deletePrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject);

    PHRPrescriptionObject resendPrescription(String relativePhrCode, PHRPrescriptionObject prescriptionObject);

    PHRPrescriptionObject getPrescription(String relativePhrCode, String prescriptionId);
}
