# Authentication service: login, open-platform login and logout.
namespace java com.cyvofen.channel.base.rpc.thrift.auth

include "message.thrift"

enum UserType {
  MEMBER = 0,
  CAREGIVER = 1
}

enum OpenIDType {
  SINA = 0,
  QQ = 1
}

struct OpenAccountInfo {
  1: OpenIDType openIDType
}

struct AuthUserInfo {
  1: string userId,
  2: string userName
}

struct DigestAuthorizationRes {
  1: string clientId,
  2: i64 initialCount,
  3: i64 authTtl,
  4: string initialToken
}

struct LoginResultExtInfo {
  1: string casTgt
}

struct TokenInfo {
  1: string token
}

struct LoginResult {
  1: AuthUserInfo authUserInfo,
  2: DigestAuthorizationRes digestAuthorizationRes,
  3: LoginResultExtInfo loginResultExtInfo,
  4: TokenInfo tokenInfo
}

service AuthService {
  LoginResult loginAuth(1: message.CommArgs commArgs, 2: string userName, 3: string password, 4: string verifyCode, 5: UserType userType) throws (1: message.AuthException ae, 2: message.BizException be),
  void logout(1: message.CommArgs commArgs, 2: string userId) throws (1: message.AuthException ae, 2: message.BizException be),
  LoginResult loginWithOpendID(1: message.CommArgs commArgs, 2: OpenAccountInfo openAccountInfo, 3: UserType userType) throws (1: message.AuthException ae, 2: message.BizException be)
}
