# Instant messaging message kinds.
namespace java com.cyvofen.hsplatform.rpc.thrift.im

include "message.thrift"
include "include/im_existing.thrift"

enum MessageCategory {
  CHAT = 1,
  SYSTEM = 2
}

enum MessageType {
  TEXT = 1,
  IMAGE = 2,
  AUDIO = 3,
  VIDEO = 4,
  ARTICLE = 5,
  STRUCT = 6
}

enum MessageFormat {
  TEXT = 1,
  HTML = 2,
  JSON = 3,
  JPG = 4,
  PNG = 5,
  GIF = 6,
  SPX = 7,
  MP3 = 8,
  MP4 = 9
}

enum MessageLevel {
  NORMAL = 1
}

# Chat messages between a member and the doctors.

struct CommitMessageResult {
  1: bool success,
  2: i32 errCode,
  3: i32 maxMessageId,
  4: i64 sendTime,
  5: string binaryUrl
}

struct LastChatObject {
  1: string senderId,
  2: i32 unreadNumber,
  3: i64 updateTime,
  4: i32 maxMessageId
}

service MessageService {
  map<string, list<im_existing.MessageObject>> getMessageList(1: message.CommArgs commArgs, 2: map<string, i32> beginIdMap, 3: bool newer, 4: i32 count) throws (1: message.AuthException authException, 2: message.BizException bizException),
  CommitMessageResult commitMessage(1: message.CommArgs commArgs, 2: i32 maxMessageId, 3: im_existing.MessageObject message, 4: binary media) throws (1: message.AuthException authException, 2: message.BizException bizException),
  void updateReadStatus(1: message.CommArgs commArgs, 2: string senderId, 3: i32 minMessageId, 4: i32 maxMessageId) throws (1: message.AuthException authException, 2: message.BizException bizException),
  void updateReadDetailStatus(1: message.CommArgs commArgs, 2: string senderId, 3: i32 messageId) throws (1: message.AuthException authException, 2: message.BizException bizException),
  list<LastChatObject> getLastChatList(1: message.CommArgs commArgs) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
