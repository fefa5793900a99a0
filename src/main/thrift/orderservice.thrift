# Order service types.
namespace java com.cyvofen.hsplatform.rpc.thrift.orderservice

struct OperateInfo {
  1: string optName,
  2: string optType,
  3: string isView,
  4: i32 sequence,
  5: string url,
  6: string serverType,
  7: map<string, string> paramMap
}
