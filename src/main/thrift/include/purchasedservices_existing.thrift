# Purchased service enums that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.purchasedservices

enum ServiceCategoryEnum {
  CHRONIC_DISEASES = 0,
  HEALTH_CONSULTANT = 1,
  FAMILY = 2,
  PSYCHOLOGYCOUNSELING = 3,
  REMOTE = 4,
  HOMECARE = 5,
  SECONDTREATMENT = 6,
  OTHERS = 7
}

enum ServiceOneTypeEnum {
  THE_LINE = 0,
  ON_LINE = 1
}

enum ServiceStatusEnum {
  INACTIVE = 0,
  ONGOING = 1,
  EXPIRED = 2,
  PAID = 3
}
