# Blood pressure types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure

struct BloodPressureObject {
}
