# Physical-examination reports of a member.
namespace java com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo

include "message.thrift"
include "include/checkUpReportInfo_existing.thrift"

service CheckUpReportInfoService {
  list<checkUpReportInfo_existing.CheckUpReportInfo> getCheckUpReportInfoList(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}
