# Report info service: the reports written for the user's health record.
namespace java com.cyvofen.hsplatform.rpc.thrift.reportinfo

include "message.thrift"
include "hsplatform_common.thrift"
include "include/reportinfo_existing.thrift"

struct ReportInfo {
  1: i64 reportId,
  2: string productCode,
  3: string consultantId,
  4: string consultantName,
  5: string title,
  6: string advices,
  7: string reportUrl,
  8: string startTime,
  9: string endTime,
  10: string reportTime,
  11: string optTime,
  12: string createTime
}

service ReportInfoService {
  list<ReportInfo> getReportInfoByPhrCode(1: message.CommArgs commArgs, 2: string phrCode, 3: reportinfo_existing.ReportStatus status, 4: hsplatform_common.DynamicSearch dynamicSearch) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
