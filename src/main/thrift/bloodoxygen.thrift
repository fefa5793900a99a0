# Blood oxygen types.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen

enum MeasureMethod {
  PULSE = 0
}

enum ValueStateCode {
  NORMAL = 0,
  MILD_HYPOXIA = 1,
  MODERATE_HYPOXIA = 2,
  SEVERE_HYPOXIC = 3
}
