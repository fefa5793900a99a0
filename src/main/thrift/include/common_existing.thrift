# Channel common types that src/main/java already holds.
namespace java com.cyvofen.channel.common.rpc.thrift.common

struct DoctorObject {
}
