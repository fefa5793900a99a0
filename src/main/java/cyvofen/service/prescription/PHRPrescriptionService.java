package cyvofen.service.prescription;

import cyvofen.service.common.service.XKRelativeService;

/**
 * The service of the doctor's prescriptions (getPrescription, searchPrescriptionList,
 * prescriptionRead, finishPrescription ...), implemented by PHRPrescriptionSupport. Here with only
 * what the start needs, the injected field of XKappApplication; the plans part adds its methods and
 * the @ServiceSupport that names PHRPrescriptionSupport, with its prescription objects.
 */
public interface PHRPrescriptionService extends XKRelativeService {
}
