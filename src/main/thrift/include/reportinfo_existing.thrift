# Report info types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.reportinfo

enum ReportStatus {
  UNDERWAY = 0,
  ISSUED = 1,
  EXPIRED = 2
}
