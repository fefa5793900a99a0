# User service: profile and location of a user.
namespace java com.cyvofen.channel.base.rpc.thrift.user

include "message.thrift"

enum UserGender {
  MALE = 1,
  FEMALE = 2
}

struct UserInfo {
  1: string userId,
  2: string userName,
  3: string personName,
  4: UserGender gender,
  5: string birthday,
  6: string email,
  7: string mobileNum,
  8: string telephone,
  9: string qq,
  10: string figureUrl,
  11: string maritalStatusName,
  12: string hometownName,
  13: string memberCardNo,
  14: string identitycard
}

service UserService {
  void setUserInfo(1: message.CommArgs commArgs, 2: UserInfo userInfo) throws (1: message.AuthException ae, 2: message.BizException be),
  UserInfo getUserInfo(1: message.CommArgs commArgs, 2: string userCode) throws (1: message.AuthException ae, 2: message.BizException be),
  void updateUserLocation(1: message.CommArgs commArgs, 2: string personCode, 3: string longitude, 4: string latitude) throws (1: message.AuthException ae, 2: message.BizException be)
}
