# Cooperation appointment types.
namespace java com.cyvofen.hsplatform.rpc.thrift.coop

struct CoopUserDetail {
}

struct CoopPicDetail {
}
