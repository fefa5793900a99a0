# Control target types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.controltarget

struct BloodSugarTarget {
}
