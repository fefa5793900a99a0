# Pre-execution records: the tasks made from a prescription's schedules, and their execution.
namespace java com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.preexecrecord

include "message.thrift"
include "cloud.thrift"
include "prescription.thrift"
include "include/prescription_existing.thrift"

enum RemindPeriod {
  NONE = 0,
  BEFORE_BREAKFAST = 1,
  BREAKFAST = 3,
  AFTER_BREAKFAST = 4,
  TWO_HOUR_BREAKFAST = 5,
  BEFORE_LUNCH = 6,
  LUNCH = 7,
  AFTER_LUNCH = 8,
  TWO_HOUR_LUNCH = 9,
  BEFORE_DINNER = 10,
  DINNER = 11,
  AFTER_DINNER = 12,
  TWO_HOUR_DINNER = 13,
  BEFORE_BEDTIME = 14,
  NIGHT_TIME = 15
}

enum TaskType {
  DAY = 0,
  WEEK = 1,
  TIME = 2,
  L_DAY = 3,
  L_TIME = 4,
  L_DAY_PAIRING = 5,
  L_DAY_CONTINUOUS = 6,
  MONTH = 7,
  PERIOD = 8,
  ONCE = 9
}

enum TaskStatus {
  UNDO = 0,
  FINISH = 1,
  INGORE = 2
}

struct PreExecRecordObject {
  1: string executionId,
  2: string scheduleId,
  3: string prescriptionId,
  4: prescription.PrescriptionType type,
  5: string phrRecordId,
  6: TaskType taskType,
  7: string remindTime,
  8: string handleTime,
  9: TaskStatus status,
  10: bool isReachTarget,
  11: string intro,
  12: i32 completeValue,
  13: string remark,
  14: RemindPeriod remindPeriod,
  15: prescription_existing.PrescriptionDetail detail,
  16: cloud.CloudSyncOperation cloudSyncOperation
}

struct UpdatePreExecRecordResult {
  1: string updateTime,
  2: list<PreExecRecordObject> preExecRecordList
}

service PreExecRecordService {
  cloud.CloudCommitResult commitPreExecRecordList(1: message.CommArgs commArgs, 2: string lastSyncTime, 3: list<PreExecRecordObject> preExecRecordList) throws (1: message.AuthException ae, 2: message.BizException be),
  UpdatePreExecRecordResult updatePreExecRecordList(1: message.CommArgs commArgs, 2: string lastSyncTime, 3: string relativePhrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}
