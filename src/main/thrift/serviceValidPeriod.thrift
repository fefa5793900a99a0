# Service valid period types.
namespace java com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod

include "include/serviceValidPeriod_existing.thrift"
include "message.thrift"


enum SpendingTypeEnum {
}

struct ServiceTypeObj {
  1: serviceValidPeriod_existing.ServiceTypeEnum serviceType,
  2: string serviceTime,
  3: string serviceList
}

# Chronic-disease service packages and the member's services (the doctors part).

struct ServiceDetail {
  1: string serviceId,
  2: string hospitalId,
  3: string hospitalName,
  4: string departmentId,
  5: string departmentName,
  6: string doctorId,
  7: string doctorFigureUrl,
  8: string doctorName,
  9: string jobTitle,
  10: string picUrl,
  11: string serviceName,
  12: string price,
  13: string expertiseArea,
  14: serviceValidPeriod_existing.ServiceType serviceType,
  15: list<ServiceTypeObj> serviceTypeList
}

service ServiceValidPeriodService {
  ServiceDetail getServiceDetailById(1: message.CommArgs commArgs, 2: string serviceId) throws (1: message.AuthException authException, 2: message.BizException bizException),
  ServiceDetail getOfflineServiceDetailByType(1: message.CommArgs commArgs, 2: serviceValidPeriod_existing.ExtensiveTypeEnum extensiveType) throws (1: message.AuthException authException, 2: message.BizException bizException),
  list<serviceValidPeriod_existing.ServiceValidPeriod> getServiceValidPeriods(1: message.CommArgs commArgs, 2: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException),
  bool checkServiceValid(1: message.CommArgs commArgs, 2: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
