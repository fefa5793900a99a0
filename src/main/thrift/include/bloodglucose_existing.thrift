# Blood glucose types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose

struct BloodGlucoseObject {
}
