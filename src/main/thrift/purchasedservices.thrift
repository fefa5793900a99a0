# Purchased services of a user (commerce).
namespace java com.cyvofen.hsplatform.rpc.thrift.purchasedservices

include "message.thrift"
include "include/purchasedservices_existing.thrift"

struct PurchasedServiceObject {
  1: i64 serviceId,
  2: purchasedservices_existing.ServiceOneTypeEnum serviceOneType,
  3: string serviceUrl,
  4: string serviceName,
  5: purchasedservices_existing.ServiceStatusEnum serviceStatus,
  6: purchasedservices_existing.ServiceCategoryEnum serviceType,
  7: string doctorName,
  8: string doctorId,
  9: string serviceTime,
  10: string payTime,
  11: string priceStrike
}

service PurchasedServices {
  list<PurchasedServiceObject> getPurchasedServicesList(1: message.CommArgs commArgs, 2: string relativePhrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}
