# Basic health information types.
namespace java com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo

include "message.thrift"
include "include/basichealthinfo_existing.thrift"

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

# Member info, basic health info, diseases and family disease history.

struct DiseaseObject {
  1: string diseaseCode,
  2: string diseaseName,
  3: string onsetData
}

struct FamilyDiseaseHistoryObject {
  1: string relativeCode,
  2: string relativeName,
  3: string diseaseCode,
  4: string diseaseName
}

service MemberInfoService {
  basichealthinfo_existing.MemberInfo getMemberInfo(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}

service BasicHealthInfoService {
  void setBasicHealthObject(1: message.CommArgs commArgs, 2: basichealthinfo_existing.BasicHealthObject basicHealthObject) throws (1: message.AuthException ae, 2: message.BizException be),
  basichealthinfo_existing.BasicHealthObject getBasicHealthObject(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be),
  basichealthinfo_existing.MemberBasicHealthObject getMemberBasicHealthObject(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}

service DiseaseService {
  bool setDiseaseObject(1: message.CommArgs commArgs, 2: list<DiseaseObject> diseaseList) throws (1: message.AuthException ae, 2: message.BizException be),
  list<DiseaseObject> getDiseaseObject(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}

service FamilyDiseaseHistoryService {
  list<FamilyDiseaseHistoryObject> getFamilyDiseaseHistoryObject(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be),
  bool setFamilyDiseaseHistoryObject(1: message.CommArgs commArgs, 2: list<FamilyDiseaseHistoryObject> familyDiseaseHistoryList) throws (1: message.AuthException ae, 2: message.BizException be)
}