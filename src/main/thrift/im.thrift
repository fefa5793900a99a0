# Instant messaging message kinds.
namespace java com.cyvofen.hsplatform.rpc.thrift.im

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
