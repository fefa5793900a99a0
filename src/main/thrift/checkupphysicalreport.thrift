# Checkup physical report types.
namespace java com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport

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
