# Checkup physical report types.
namespace java com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport

include "message.thrift"
include "include/checkupphysicalreport_existing.thrift"

enum CheckupFileImageType {
  JPG = 0,
  PNG = 1,
  PDF = 2
}

struct PersonInfo {
}

struct ReportResultAnomaly {
}

struct CheckupPhysicalReportRecord {
  1: string _id,
  2: string personPHRCode,
  3: string checkupDate,
  4: string checkupNo,
  5: string resourceOrgCode,
  6: string resourceOrgName,
  7: i64 optTime,
  8: string dataType
}

struct ItemInfo {
  1: string itemName,
  2: string itemValue,
  3: string itemUnit,
  4: string normalRange,
  5: string abnormalFlag
}

struct CheckItem {
  1: string itemName,
  2: string itemValue,
  3: string unit,
  4: string scope,
  5: string anomalyFlag,
  6: string stateName
}

struct ReportCategory {
  1: string categoryCode,
  2: string categoryName,
  3: string anomalyFlag,
  4: string sysType,
  5: list<CheckItem> itemlist
}

# Health reports, their images and their comparison.

struct CheckUpQueryParam {
  1: string checkUpNO,
  2: string orgCode
}

struct CategoryContrast {
  1: string categoryCode,
  2: string categoryName,
  3: list<checkupphysicalreport_existing.ItemContrast> itemContrastList
}

struct ConclusionContrast {
  1: string checkDate,
  2: string conclusion
}

struct ReportContrast {
  1: list<CategoryContrast> categoryContrastList,
  2: list<ConclusionContrast> conclusionContrastList
}

struct AnalysisItem {
  1: i32 group,
  2: string code,
  3: string name,
  4: string summury,
  5: string imageUrl,
  6: string actionUrl,
  7: string path
}

service CheckupPhysicalReportService {
  checkupphysicalreport_existing.CheckupReportRecordResult getCheckupReportRecord(1: message.CommArgs commArgs, 2: string personPHRCode, 3: i64 optTime) throws (1: message.AuthException ae, 2: message.BizException be),
  checkupphysicalreport_existing.CheckupPhysicalReport getCheckupReport(1: message.CommArgs commArgs, 2: string personPHRCode, 3: string checkupNo, 4: string checkupDate, 5: string resourceOrgCode) throws (1: message.AuthException ae, 2: message.BizException be),
  list<checkupphysicalreport_existing.CheckupPhysicalFileInfo> getCheckupReportImagesV2(1: message.CommArgs commArgs, 2: string reportId) throws (1: message.AuthException ae, 2: message.BizException be),
  checkupphysicalreport_existing.CheckupPhysicalFileInfo uploadCheckupReportImageV2(1: message.CommArgs commArgs, 2: checkupphysicalreport_existing.CheckupPhysicalFileInfo fileInfo, 3: binary fileData) throws (1: message.AuthException ae, 2: message.BizException be),
  bool deleteCheckupReport(1: message.CommArgs commArgs, 2: string id) throws (1: message.AuthException ae, 2: message.BizException be),
  bool deleteCheckupImage(1: message.CommArgs commArgs, 2: list<string> idList) throws (1: message.AuthException ae, 2: message.BizException be),
  bool confirmImages(1: message.CommArgs commArgs, 2: string reportId) throws (1: message.AuthException ae, 2: message.BizException be),
  bool isCheckupReportUpadte(1: message.CommArgs commArgs, 2: string personPHRCode, 3: string checkupNo, 4: string checkupDate, 5: string resourceOrgCode, 6: checkupphysicalreport_existing.CheckupPhysicalReport report) throws (1: message.AuthException ae, 2: message.BizException be),
  string getHealthMessage(1: message.CommArgs commArgs) throws (1: message.AuthException ae, 2: message.BizException be),
  bool matchUserCheckupReport(1: message.CommArgs commArgs, 2: string mobile, 3: string realName) throws (1: message.AuthException ae, 2: message.BizException be),
  void generatePdfCheckup(1: message.CommArgs commArgs, 2: string reportNo) throws (1: message.AuthException ae, 2: message.BizException be)
}

service ReportContrastService {
  ReportContrast getReportContrast(1: message.CommArgs commArgs, 2: string phrCode, 3: list<CheckUpQueryParam> params) throws (1: message.AuthException ae, 2: message.BizException be),
  list<AnalysisItem> getAnalysisItems(1: message.CommArgs commArgs) throws (1: message.AuthException ae, 2: message.BizException be)
}