# Checkup physical report types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport

enum CheckupType {
  CHECKUP = 0,
  OUTPATIENT = 1,
  SURGICAL = 2
}

struct CheckupPhysicalReport {
}

struct CheckupPhysicalFileInfo {
}

struct CheckupReportRecordResult {
}

struct ItemContrast {
}
