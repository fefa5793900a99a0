# Query and page arguments of the health education service.
namespace java com.cyvofen.hsplatform.rpc.thrift.healtheducation.common

struct HEQueryParams {
  1: string startTime,
  2: string endTime,
  3: bool fetchDel
}

struct HEPaginationParams {
  1: i32 startIndex,
  2: i32 count
}
