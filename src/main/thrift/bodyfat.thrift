# Body fat types.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat

enum BodyTypeCode {
  NONE = 0,
  LOWER = 1,
  STANDARD = 2,
  HIGHER = 3,
  HIGH = 4
}

enum FatTypeCode {
  NONE = 0,
  THINNER = 1,
  STANDARD = 2,
  HIDE_OBESITY = 3,
  MUSCLE_OBESITY = 4,
  OBESITY = 5
}
