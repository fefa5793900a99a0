# Height and weight types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight

struct HeightWeightObject {
}
