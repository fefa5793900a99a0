# Feedback (advice) that users send about the app.
namespace java com.cyvofen.channel.base.rpc.thrift.advice

include "message.thrift"

struct Advice {
  1: string userId,
  2: string msg,
  3: string type
}

service AdviceService {
  message.ReturnMessage addAdvice(1: message.CommArgs commArgs, 2: Advice advice) throws (1: message.AuthException ae, 2: message.BizException be)
}
