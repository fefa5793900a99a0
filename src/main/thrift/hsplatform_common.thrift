# Shared search arguments of the health platform services.
namespace java com.cyvofen.hsplatform.rpc.thrift.common

enum SearchDirection {
  GREATER_THAN = 0,
  LESS_THAN = 1
}

enum ParamType {
  ID = 0
}

struct DynamicSearch {
  1: i64 startPoint,
  2: i32 queryCount,
  3: SearchDirection direction,
  4: ParamType paramType
}
