# Sport records: the exercises a user did, synchronised with the platform.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.sportrecord

include "message.thrift"
include "cloud.thrift"
include "prescription.thrift"
include "include/prescription_existing.thrift"

enum SportFeel {
  NONE = 0,
  EASY = 1,
  QUIET = 2,
  HARD = 3,
  VERY_HARD = 4
}

enum AppType {
  NONE = 0,
  APP_TYPE_SPORT_PROFESSION = 1,
  APP_TYPE_WATCH_S1 = 2,
  APP_TYPE_MICRORUN = 3,
  APP_TYPE_OTHER = 4
}

struct SportRecordObject {
  1: string id,
  2: string personPhrCode,
  3: prescription.SportCategory type,
  4: double calorie,
  5: string itemCode1,
  6: string itemName1,
  7: string itemCode2,
  8: string itemName2,
  9: prescription.PrescriptionSubType prescriptionSubType,
  10: SportFeel feel,
  11: string testTime,
  12: prescription_existing.SubSportDetail detail,
  13: string remark,
  14: i64 sportDuration,
  15: string optTime,
  16: AppType appType
}

struct SportRecordResult {
  1: list<SportRecordObject> recordObjectList,
  2: string optTime
}

struct SyncSportRecordResult {
  1: cloud.ClouldSyncResult cloudSyncResult,
  2: list<SportRecordObject> updateSportRecordList
}

service SportRecordService {
  SyncSportRecordResult syncSportRecordList(1: message.CommArgs commArgs, 2: list<SportRecordObject> recordList, 3: string lastTime, 4: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
