# Doctor member relation types.
namespace java com.cyvofen.person.rpc.thrift.doctormember

enum RelationStatusEnum {
  STATUS_NEW = 0,
  STATUS_REMOVE = 1,
  OTHERS = 3
}
