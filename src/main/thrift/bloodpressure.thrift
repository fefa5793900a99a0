# Blood pressure types.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure
include "message.thrift"
include "cloud.thrift"
include "include/bloodpressure_existing.thrift"


enum DetectScenes {
  HBPM = 0,
  OBPM = 1,
  ABPM = 2
}

enum HypertensivePatient {
  ILL = 0,
  HEALTH = 1,
  OTHER = 2
}

enum ValueStateCode {
  HYPOTENSION = 0,
  NORMAL = 1,
  HIGH_NORMAL = 2,
  ONELEV_HYPER = 3,
  TWOLEV_HYPER = 4,
  THREELEV_HYPER = 5
}


struct SyncBloodPressureResult {
  1: cloud.ClouldSyncResult cloudSyncResult,
  2: list<bloodpressure_existing.BloodPressureObject> updateBloodPressureList
}

service BloodPressureService {
  SyncBloodPressureResult syncBloodPressureList(1: message.CommArgs commArgs, 2: list<bloodpressure_existing.BloodPressureObject> commitList, 3: string lastSyncTime, 4: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
