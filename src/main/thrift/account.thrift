# Account service: registration, verification codes, avatar and password.
namespace java com.cyvofen.channel.base.rpc.thrift.account

include "message.thrift"

struct AccountInfo {
  1: string userId
}

service AccountService {
  AccountInfo registerAccountWithVerifyCode(1: message.CommArgs commArgs, 2: string email, 3: string mobileNum, 4: string password, 5: string userName, 6: string nickName, 7: string inviteCode, 8: string verifyCode) throws (1: message.AuthException ae, 2: message.BizException be),
  void sendVerifyCode(1: message.CommArgs commArgs, 2: string localCode, 3: string mobileNum) throws (1: message.AuthException ae, 2: message.BizException be),
  void validateVerifyCode(1: message.CommArgs commArgs, 2: string localCode, 3: string mobileNum, 4: string verifyCode) throws (1: message.AuthException ae, 2: message.BizException be),
  void saveAvatar(1: message.CommArgs commArgs, 2: string userId, 3: string format, 4: binary data) throws (1: message.AuthException ae, 2: message.BizException be),
  void editPassword(1: message.CommArgs commArgs, 2: string oldPassword, 3: string newPassword) throws (1: message.AuthException ae, 2: message.BizException be)
}
