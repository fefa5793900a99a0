# Blood pressure types.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure

enum DetectScenes {
  HBPM = 0,
  OBPM = 1,
  ABPM = 2
}

enum HypertensivePatient {
  ILL = 0,
  HEALTH = 1,
  OTHER = 2
}

enum ValueStateCode {
  HYPOTENSION = 0,
  NORMAL = 1,
  HIGH_NORMAL = 2,
  ONELEV_HYPER = 3,
  TWOLEV_HYPER = 4,
  THREELEV_HYPER = 5
}
