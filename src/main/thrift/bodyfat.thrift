# Body fat types.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat
include "message.thrift"
include "cloud.thrift"
include "dailycheckup_common.thrift"
include "include/bodyfat_existing.thrift"


enum BodyTypeCode {
  NONE = 0,
  LOWER = 1,
  STANDARD = 2,
  HIGHER = 3,
  HIGH = 4
}

enum FatTypeCode {
  NONE = 0,
  THINNER = 1,
  STANDARD = 2,
  HIDE_OBESITY = 3,
  MUSCLE_OBESITY = 4,
  OBESITY = 5
}


struct UpdateBodyFatResult {
  1: string lastTime,
  2: list<bodyfat_existing.BodyFatObject> recordList,
  3: i32 totalSize
}

service BodyFatService {
  UpdateBodyFatResult updateBodyFatList(1: message.CommArgs commArgs, 2: dailycheckup_common.QueryParams queryParams, 3: dailycheckup_common.PaginationParams paginationParams, 4: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException),
  cloud.CloudCommitResult commitBodyFatList(1: message.CommArgs commArgs, 2: list<bodyfat_existing.BodyFatObject> commitList, 3: string lastTime) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
