# Tourist service: tourist login by location and logout.
namespace java com.cyvofen.hsplatform.rpc.thrift.tourist

include "message.thrift"
include "auth.thrift"

struct TouristObject {
  1: string tPhrCode,
  2: string account,
  3: string password,
  4: string nickName,
  5: auth.TokenInfo tokenInfo
}

service TouristServices {
  TouristObject touristLoginByGeolocation(1: message.CommArgs commArgs, 2: string longitude, 3: string latitude) throws (1: message.AuthException ae, 2: message.BizException be),
  void touristLogout(1: message.CommArgs commArgs, 2: string phrCode, 3: string touristPhrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}
