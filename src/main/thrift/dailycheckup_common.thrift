# Shared query, paging and source types of the daily checkup services.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common

enum SourceType {
  MANUAL = 0,
  HOSPITAL = 1,
  INSTRUMENT = 2,
  CONSULTANTS_MANUAL = 3,
  OTHER = 4
}

enum QueryTimeType {
  OPT_TIME = 0
}

enum SortType {
  DESC = 0
}

struct QueryParams {
  1: string startTime,
  2: QueryTimeType queryTimeType,
  3: SortType sortType
}

struct PaginationParams {
  1: i32 startIndex,
  2: i32 count
}
