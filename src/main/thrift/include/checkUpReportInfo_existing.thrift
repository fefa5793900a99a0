# Check-up report types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo

struct CheckUpReportInfo {
}
