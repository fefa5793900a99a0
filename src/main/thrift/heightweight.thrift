# Height and weight service: sync of the user's height and weight records.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight

include "message.thrift"
include "cloud.thrift"
include "include/heightweight_existing.thrift"

struct SyncHeightWeightResult {
  1: cloud.ClouldSyncResult cloudSyncResult,
  2: list<heightweight_existing.HeightWeightObject> updateHeightWeightList
}

service HeightWeightService {
  SyncHeightWeightResult syncHeightWeightList(1: message.CommArgs commArgs, 2: list<heightweight_existing.HeightWeightObject> commitList, 3: string lastSyncTime, 4: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
