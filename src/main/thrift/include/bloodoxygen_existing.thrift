# Blood oxygen types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen

struct BloodOxygenObject {
}
