# Nearby hospital and doctor types.
namespace java com.cyvofen.hsplatform.rpc.thrift.near.hospital

include "message.thrift"
include "include/common_existing.thrift"
include "include/hospital_existing.thrift"

struct SerivceSummary {
  1: string serviceId,
  2: string picUrl,
  3: string serviceName,
  4: string price,
  5: string intro
}

# Nearby hospitals, their details and their services.
enum XKHospitalType {
  XKHospitalType_NONE = 0,
  XKHospitalType_SIGN = 1,
  XKHospitalType_MEC = 2
}

# Longitude first: CDManageDoctorThrift builds it as new Geolocation(lon, lat, cityCode, cityLevel).
struct Geolocation {
  1: double longitude,
  2: double latitude,
  3: string cityCode,
  4: string cityLevel
}

# Doctors by place, city, disease and name; one doctor's page.
struct SearchArgs {
  1: Geolocation geolocation,
  2: i32 pageNum,
  3: i32 pageSize,
  4: string servicetype,
  5: bool direction,
  6: string doctorName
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
  list<HospitalInfo> getNearHospitalList(1: message.CommArgs commArgs, 2: Geolocation geolocation, 3: double nearRange) throws (1: message.AuthException ae, 2: message.BizException be),
  hospital_existing.Result searchDoctor(1: message.CommArgs commArgs, 2: SearchArgs searchArgs) throws (1: message.AuthException authException, 2: message.BizException bizException),
  hospital_existing.DoctorInfo getDoctorById(1: message.CommArgs commArgs, 2: string doctorId) throws (1: message.AuthException authException, 2: message.BizException bizException)
}

service HospitalDetailService {
  HospitalDetailObject getHospitalDetail(1: message.CommArgs commArgs, 2: i32 number, 3: i32 pageSize, 4: string hospitalId) throws (1: message.AuthException ae, 2: message.BizException be)
}
