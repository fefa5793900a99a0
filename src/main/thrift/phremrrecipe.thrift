# PHR EMR recipe types.
namespace java com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.phremrrecipe

struct PhrEmrRecipeObject {
}
