# Medication records: the user's medication list, synchronised with the platform.
namespace java com.cyvofen.hsplatform.rpc.thrift.medicine.medication

include "message.thrift"
include "cloud.thrift"
include "include/medication_existing.thrift"

struct UpdateMedicationResult {
  1: list<medication_existing.MedicationObject> medicationList,
  2: string updateTime
}

service MedicationService {
  medication_existing.SyncMedicationResult syncMedicationList(1: message.CommArgs commArgs, 2: list<medication_existing.MedicationObject> medicationList, 3: string lastTime, 4: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException),
  UpdateMedicationResult updateMedicationList(1: message.CommArgs commArgs, 2: string lastTime, 3: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException),
  cloud.CloudCommitResult commitMedicationList(1: message.CommArgs commArgs, 2: string lastTime, 3: list<medication_existing.MedicationObject> medicationList) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
