# Service valid period types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod

enum ServiceTypeEnum {
  NETWORK = 0,
  TEL = 1,
  FACETOFACE = 2,
  VIDEO = 3
}

enum ServiceType {
  DIABETES = 0,
  HYPERTENSION = 1,
  FAMILY = 2,
  PSYCHOLOGY_COUNSELING = 3,
  REMOTE = 4,
  HOMECARE = 5
}

enum ExtensiveTypeEnum {
  GLYCURESIS = 0,
  FAMILY_DOCTOR = 1,
  SUB_HEALTH = 3,
  OTHERS = 4,
  HOME_CARE = 5
}

struct ServiceValidPeriod {
}
