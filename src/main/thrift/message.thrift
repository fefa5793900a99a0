# Shared call arguments, terminal and app info, and exceptions of the channel RPC.
namespace java com.cyvofen.channel.common.rpc.thrift.message

enum DeviceType {
  ANDROID = 0,
  IOS = 1
}

enum AuthMode {
  NONE = 0,
  DIGEST = 1
}

enum Region {
  CN = 0
}

enum Language {
  ZH_CN = 0
}

struct TerminalInfo {
  1: DeviceType deviceType,
  2: string deviceId,
  3: string osVersion,
  4: string deviceInfo
}

struct AppInfo {
  1: string appId,
  2: string appVersion
}

struct I18nInfo {
  1: Region region,
  2: Language language
}

struct DigestAuthenticationReq {
  1: string clientId,
  2: i64 clientCount,
  3: string nonce,
  4: string accessToken,
  5: string tokenId
}

struct CommArgs {
  1: TerminalInfo terminalInfo,
  2: AppInfo appInfo,
  3: string userId,
  4: I18nInfo i18nInfo,
  5: AuthMode authMode,
  6: DigestAuthenticationReq digestAuthenticationReq,
  7: bool debug
}

struct ReturnMessage {
  1: string message
}

exception AuthException {
  1: i32 code,
  2: string message
}

exception BizException {
  1: i32 code,
  2: string message
}
