# Blood oxygen types.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen
include "message.thrift"
include "cloud.thrift"
include "dailycheckup_common.thrift"
include "include/bloodoxygen_existing.thrift"


enum MeasureMethod {
  PULSE = 0
}

enum ValueStateCode {
  NORMAL = 0,
  MILD_HYPOXIA = 1,
  MODERATE_HYPOXIA = 2,
  SEVERE_HYPOXIC = 3
}


struct UpdateBloodOxygenResult {
  1: string lastTime,
  2: list<bloodoxygen_existing.BloodOxygenObject> recordList,
  3: i32 totalSize
}

service BloodOxygenService {
  UpdateBloodOxygenResult updateBloodOxygenList(1: message.CommArgs commArgs, 2: dailycheckup_common.QueryParams queryParams, 3: dailycheckup_common.PaginationParams paginationParams, 4: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException),
  cloud.CloudCommitResult commitBloodOxygenList(1: message.CommArgs commArgs, 2: list<bloodoxygen_existing.BloodOxygenObject> commitList, 3: string lastTime) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
