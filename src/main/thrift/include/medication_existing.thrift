# Medication types that src/main/java already holds as generated classes (declared here only, never generated).
namespace java com.cyvofen.hsplatform.rpc.thrift.medicine.medication

include "cloud.thrift"
include "prescription.thrift"

struct MedicationObject {
  1: string medicationId,
  2: string prescriptionId,
  3: string medicalId,
  4: string medicalGenericName,
  5: string medicalTradeName,
  6: string medicalManufacturer,
  7: string planTime,
  8: string dosage,
  9: string unit,
  10: prescription.MedicationPeriod prandialStatus,
  11: string medicationTime,
  12: cloud.CloudSyncOperation operation,
  13: string operationTime,
  14: string remark
}

struct SyncMedicationResult {
  1: cloud.ClouldSyncResult cloudSyncResult,
  2: list<MedicationObject> updateMedicationList
}
