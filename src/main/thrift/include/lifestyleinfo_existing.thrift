# Life style information types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo

struct LifeStyleObject {
}
