# Doctor member types that src/main/java already holds.
namespace java com.cyvofen.person.rpc.thrift.doctormember

struct MemberObject {
}
