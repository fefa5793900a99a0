# Service valid period types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod

enum ServiceTypeEnum {
  NETWORK = 0,
  TEL = 1,
  FACETOFACE = 2,
  VIDEO = 3
}
