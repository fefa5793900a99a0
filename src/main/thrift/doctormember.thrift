# Doctor member relation types.
namespace java com.cyvofen.person.rpc.thrift.doctormember

include "message.thrift"
include "include/common_existing.thrift"
include "include/doctormember_existing.thrift"

enum RelationStatusEnum {
  STATUS_NEW = 0,
  STATUS_REMOVE = 1,
  OTHERS = 3
}

# Doctors of a member and members of a doctor.

enum DoctorType {
  CHRONIC_DISEASES = 0,
  HEALTH_CONSULTANT = 1,
  FAMILY = 2,
  PSYCHOLOGYCOUNSELING = 3,
  REMOTE = 4,
  HOMECARE = 5,
  SECONDTREATMENT = 6,
  OTHERS = 7
}

struct DoctorDetail {
  1: string doctorId,
  2: string doctorName,
  3: string figureUrl,
  4: DoctorType doctorType,
  5: string remarkStatusCode,
  6: string remarkStatusName
}

struct DoctorListObject {
  1: list<DoctorDetail> servicingDocList,
  2: list<DoctorDetail> servicedDocList,
  3: list<DoctorDetail> attentionDocList
}

struct GuidingServiceDetail {
  1: string guidingId
}


service DoctorMemberService {
  list<common_existing.DoctorObject> getDoctorList(1: message.CommArgs commArgs, 2: i32 pageNum, 3: i32 pageSize) throws (1: message.AuthException authException, 2: message.BizException bizException),
  common_existing.DoctorObject getDoctorInfo(1: message.CommArgs commArgs) throws (1: message.AuthException authException, 2: message.BizException bizException),
  list<DoctorDetail> getBuyServicesDoctorList(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException authException, 2: message.BizException bizException),
  GuidingServiceDetail getGuidingServiceDetail(1: message.CommArgs commArgs) throws (1: message.AuthException authException, 2: message.BizException bizException),
  DoctorListObject getDocList(1: message.CommArgs commArgs, 2: string relationType) throws (1: message.AuthException authException, 2: message.BizException bizException),
  list<doctormember_existing.MemberObject> getMemberListByCaregiverCode(1: message.CommArgs commArgs, 2: i32 pageNum, 3: i32 pageSize) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
