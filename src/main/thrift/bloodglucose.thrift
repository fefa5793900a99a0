# Blood glucose service: sync of the user's blood glucose records.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose

include "message.thrift"
include "cloud.thrift"
include "include/bloodglucose_existing.thrift"

struct SyncBloodGlucoseResult {
  1: cloud.ClouldSyncResult cloudSyncResult,
  2: list<bloodglucose_existing.BloodGlucoseObject> updateBloodGlucoseList
}

service BloodGlucoseService {
  SyncBloodGlucoseResult syncBloodGlucoseList(1: message.CommArgs commArgs, 2: list<bloodglucose_existing.BloodGlucoseObject> commitList, 3: string lastSyncTime, 4: string patientId) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
