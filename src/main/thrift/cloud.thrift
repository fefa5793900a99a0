# Cloud synchronisation operations and results shared by the sync services.
namespace java com.cyvofen.channel.common.rpc.thrift.cloud

enum CloudSyncOperation {
  NONE = 0,
  INSERT = 1,
  UPDATE = 2,
  DELETE = 3
}

struct ClouldSyncResult {
  1: string syncTime,
  2: map<string, string> modifiedIdMap,
  3: set<string> errorIdSet
}

struct CloudCommitResult {
  1: string commitTime,
  2: map<string, string> modifiedIdMap,
  3: set<string> errorIdSet
}
