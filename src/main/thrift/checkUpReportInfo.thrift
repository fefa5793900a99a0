# Check-up report service: the check-up reports of a health record.
namespace java com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo

include "message.thrift"
include "include/checkUpReportInfo_existing.thrift"

service CheckUpReportInfoService {
  list<checkUpReportInfo_existing.CheckUpReportInfo> getCheckUpReportInfoList(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
