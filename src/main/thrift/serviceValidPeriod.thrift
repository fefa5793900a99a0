# Service valid period types.
namespace java com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod

include "include/serviceValidPeriod_existing.thrift"

enum SpendingTypeEnum {
}

struct ServiceTypeObj {
  1: serviceValidPeriod_existing.ServiceTypeEnum serviceType,
  2: string serviceTime,
  3: string serviceList
}
