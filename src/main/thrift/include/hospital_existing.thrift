# Nearby hospital and doctor types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.near.hospital

struct DoctorInfo {
}

struct Result {
}
