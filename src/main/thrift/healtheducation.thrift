# Health education: packages of items, synchronised since a time.
namespace java com.cyvofen.hsplatform.rpc.thrift.healtheducation

include "message.thrift"
include "healtheducation_common.thrift"
include "include/healtheducation_existing.thrift"

struct UpdateHealthEducationResult {
  1: string lastTime,
  2: list<healtheducation_existing.HealthEducationPackage> recordList
}

service HealthEducationService {
  UpdateHealthEducationResult updateHealthEducationList(1: message.CommArgs commArgs, 2: healtheducation_common.HEQueryParams queryParams, 3: healtheducation_common.HEPaginationParams paginationParams) throws (1: message.AuthException ae, 2: message.BizException be),
  bool checkNewHealthEducationRecord(1: message.CommArgs commArgs, 2: string lastTime) throws (1: message.AuthException ae, 2: message.BizException be)
}
