# Basic health information types.
namespace java com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo

enum ServiceStatusEnum {
  SERVICE_START = 0,
  SERVICE_IMMINENT_FINISHED = 1,
  SERVICE_FINISHED = 2
}

struct BasicDiseaseObject {
}

struct BasicAllergyRecord {
  1: string allergiesName,
  2: string allergiesCause,
  3: string allergiesSymptom,
  4: string foundData,
  5: string notes
}

struct ServiceMember {
  1: i64 serviceNum,
  2: string serviceName,
  3: string serviceStartTime,
  4: string serviceEndTime,
  5: string bindingTime,
  6: ServiceStatusEnum status
}
