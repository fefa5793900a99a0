# Medication history: the medicines a user has taken, as entered in the health information.
namespace java com.cyvofen.hsplatform.rpc.thrift.medicationRecordsHistory

include "message.thrift"

struct MedicationRecordsHistoryInfo {
  1: string recordID,
  2: string personPhrCode,
  3: string medicineName,
  4: string medicineBeginDate,
  5: string medicineStopDate,
  6: string medicineRates,
  7: double dose,
  8: string dosageUnits,
  9: string notes,
  10: i32 totalDose
}

service MedicationRecordsHistoryInfoService {
  list<MedicationRecordsHistoryInfo> getMedicationRecordsHistoryInfo(1: message.CommArgs commArgs, 2: string personPhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException),
  string addMedicationRecordsHistoryInfo(1: message.CommArgs commArgs, 2: MedicationRecordsHistoryInfo info) throws (1: message.AuthException authException, 2: message.BizException bizException),
  string setMedicationRecordsHistoryInfo(1: message.CommArgs commArgs, 2: MedicationRecordsHistoryInfo info) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
