# Nearby hospital and doctor types.
namespace java com.cyvofen.hsplatform.rpc.thrift.near.hospital

include "message.thrift"
include "include/hospital_existing.thrift"

struct SerivceSummary {
  1: string serviceId,
  2: string picUrl,
  3: string serviceName,
  4: string price,
  5: string intro
}

# Doctors near a place, by service type, and one doctor's page (the doctors part).

struct Geolocation {
  1: double longitude,
  2: double latitude,
  3: string cityCode,
  4: string cityLevel
}

struct SearchArgs {
  1: Geolocation geolocation,
  2: i32 pageNum,
  3: i32 pageSize,
  4: string servicetype,
  5: bool direction,
  6: string doctorName
}

service HospitalService {
  hospital_existing.Result searchDoctor(1: message.CommArgs commArgs, 2: SearchArgs searchArgs) throws (1: message.AuthException authException, 2: message.BizException bizException),
  hospital_existing.DoctorInfo getDoctorById(1: message.CommArgs commArgs, 2: string doctorId) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
