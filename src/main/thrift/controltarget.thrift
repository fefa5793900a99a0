# Blood-sugar and blood-pressure control targets of a member.
namespace java com.cyvofen.hsplatform.rpc.thrift.controltarget

include "message.thrift"
include "hsplatform_common.thrift"
include "include/controltarget_existing.thrift"

struct BloodPressureTarget {
  1: i64 targetId,
  2: string consultantId,
  3: string consultantName,
  4: i16 systolicPressureMax,
  5: i16 systolicPressureMin,
  6: i16 diastolicPressureMax,
  7: i16 diastolicPressureMin,
  8: string createTime,
  9: string effectiveTime,
  10: string optTime,
  11: string personPhrCode
}

struct ResultBST {
  1: i64 targetId,
  2: string effectiveTime
}

struct ResultBPT {
  1: i64 targetId,
  2: string effectiveTime
}

service BloodSugarTargetService {
  list<controltarget_existing.BloodSugarTarget> getbloodSugarTargets(1: message.CommArgs commArgs, 2: hsplatform_common.DynamicSearch dynamicSearch, 3: string personPhrCode) throws (1: message.AuthException ae, 2: message.BizException be),
  ResultBST setBloodSugarTarget(1: message.CommArgs commArgs, 2: controltarget_existing.BloodSugarTarget bloodSugarTarget) throws (1: message.AuthException ae, 2: message.BizException be)
}

service BloodPressureTargetService {
  list<BloodPressureTarget> getBloodPressureTargets(1: message.CommArgs commArgs, 2: hsplatform_common.DynamicSearch dynamicSearch, 3: string personPhrCode) throws (1: message.AuthException ae, 2: message.BizException be),
  ResultBPT setBloodPressureTarget(1: message.CommArgs commArgs, 2: BloodPressureTarget bloodPressureTarget) throws (1: message.AuthException ae, 2: message.BizException be)
}
