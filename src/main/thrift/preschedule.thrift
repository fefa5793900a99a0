# Pre-schedules: the reminding schedules that a patient makes from a prescription.
namespace java com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preschedule

include "message.thrift"
include "cloud.thrift"
include "prescription.thrift"
include "preexecrecord.thrift"
include "include/prescription_existing.thrift"

struct PreScheduleObject {
  1: string scheduleId,
  2: string prescriptionId,
  3: prescription.PrescriptionType type,
  4: prescription_existing.PrescriptionDetail detail,
  5: preexecrecord.RemindPeriod remindPeriod,
  6: string time,
  7: string validBeginTime,
  8: string validEndTime,
  9: prescription.Week week,
  10: prescription.DietPeriod dietPeriod,
  11: cloud.CloudSyncOperation cloudSyncOperation
}

struct UpdatePreScheduleResult {
  1: string updateTime,
  2: list<PreScheduleObject> preScheduleList
}

service PreScheduleService {
  UpdatePreScheduleResult updatePreScheduleList(1: message.CommArgs commArgs, 2: string updateTime, 3: string relativePhrCode) throws (1: message.AuthException ae, 2: message.BizException be),
  cloud.CloudCommitResult commitPreScheduleList(1: message.CommArgs commArgs, 2: string updateTime, 3: list<PreScheduleObject> preScheduleList) throws (1: message.AuthException ae, 2: message.BizException be)
}
