# Basic health information types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo

struct MemberInfo {
}

struct BasicHealthObject {
}

struct MemberBasicHealthObject {
}
