# Feed messages: sync, commit and read marks (commerce).
namespace java com.cyvofen.hsplatform.rpc.thrift.feed

include "message.thrift"

struct FeedInfo {
  1: i32 feedInfoId,
  2: string userDefinedType,
  3: string content,
  4: bool isRead,
  5: string data,
  6: string createTime,
  7: string optTime
}

struct UpdateFeedResult {
  1: string updateTime,
  2: list<FeedInfo> feedList
}

struct CommitFeedResult {
  1: string commitTime,
  2: map<string, string> modifiedIdMap,
  3: set<string> errorIdSet,
  4: map<string, string> extraDataMap
}

service FeedInfoService {
  UpdateFeedResult updateFeedInfoList(1: message.CommArgs commArgs, 2: string lastSyncTime, 3: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be),
  CommitFeedResult commitFeedInfo(1: message.CommArgs commArgs, 2: string lastSyncTime, 3: list<FeedInfo> feedInfoList, 4: bool isForce) throws (1: message.AuthException ae, 2: message.BizException be),
  void setFeedInfo2Read(1: message.CommArgs commArgs, 2: set<i32> feedInfoIds, 3: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be)
}
