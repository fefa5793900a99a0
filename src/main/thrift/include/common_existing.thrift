# Types of com.cyvofen.channel.common.rpc.thrift.common that src/main/java already holds (not generated).
namespace java com.cyvofen.channel.common.rpc.thrift.common

struct DoctorObject {
  1: string doctorId,
  2: string doctorName,
  3: string figureUrl,
  4: string hospitalId,
  5: string hospitalName,
  6: string departmentId,
  7: string departmentName,
  8: string jobTitle,
  9: string expertiseArea,
  10: string introduction,
  11: string mobileNum,
  12: string phoneNum,
  13: string caregiverType,
  14: string genderCode,
  15: string doctorQrcodeUri
}
