# Sends a health report by mail.
namespace java com.cyvofen.hsplatform.rpc.thrift.mailservice

include "message.thrift"

service MailService {
  bool sendMail(1: message.CommArgs commArgs, 2: string email, 3: string reportTime, 4: string reportNo) throws (1: message.AuthException ae, 2: message.BizException be)
}
