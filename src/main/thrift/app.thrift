# App service: version check and client error log.
namespace java com.cyvofen.channel.base.rpc.thrift.app

include "message.thrift"

enum VersionStatus {
  RECOMMENDED = 0,
  COMPATIBLE = 1,
  INCOMPATIBLE = 2
}

struct VersionInfo {
  1: VersionStatus currentStatus,
  2: string currentMessage,
  3: string recommendedVersion,
  4: string linkUrl
}

service AppService {
  VersionInfo validateVersion(1: message.CommArgs commArgs) throws (1: message.AuthException ae, 2: message.BizException be),
  void log(1: message.CommArgs commArgs, 2: string title, 3: string report, 4: i64 time) throws (1: message.AuthException ae, 2: message.BizException be)
}
