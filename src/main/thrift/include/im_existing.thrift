# Instant messaging types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.im

struct MessageObject {
}
