# Nearby hospital and doctor types.
namespace java com.cyvofen.hsplatform.rpc.thrift.near.hospital

include "message.thrift"
include "include/common_existing.thrift"

struct SerivceSummary {
  1: string serviceId,
  2: string picUrl,
  3: string serviceName,
  4: string price,
  5: string intro
}

# The more part: nearby hospitals, their details and their services.
enum XKHospitalType {
  XKHospitalType_NONE = 0,
  XKHospitalType_SIGN = 1,
  XKHospitalType_MEC = 2
}

struct Geolocation {
  1: double latitude,
  2: double longitude
}

struct HospitalInfo {
  1: string hid,
  2: string name,
  3: string address,
  4: XKHospitalType hospitalType,
  5: Geolocation geolocation
}

struct HospitalDetailObject {
  1: string hospitalName,
  2: string hospitaIntroduction,
  3: i32 doctorNumber,
  4: i32 page,
  5: list<common_existing.DoctorObject> doctorList
}

service HospitalService {
  list<HospitalInfo> getNearHospitalList(1: message.CommArgs commArgs, 2: Geolocation geolocation, 3: double nearRange) throws (1: message.AuthException ae, 2: message.BizException be)
}

service HospitalDetailService {
  HospitalDetailObject getHospitalDetail(1: message.CommArgs commArgs, 2: i32 number, 3: i32 pageSize, 4: string hospitalId) throws (1: message.AuthException ae, 2: message.BizException be)
}
