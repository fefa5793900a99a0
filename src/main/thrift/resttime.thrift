# Rest times (meals and sleep) of a member.
namespace java com.cyvofen.hsplatform.rpc.thrift.personhealthmgr.resttime

include "message.thrift"

struct RestTimeObject {
  1: string breakfastTime,
  2: string lunchTime,
  3: string dinnerTime,
  4: string sleepTime
}

service RestTimeService {
  void setRestTime(1: message.CommArgs commArgs, 2: RestTimeObject restTime) throws (1: message.AuthException ae, 2: message.BizException be),
  RestTimeObject getRestTime(1: message.CommArgs commArgs, 2: string personPhrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}
