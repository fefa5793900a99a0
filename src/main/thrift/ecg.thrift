# ECG service: the ECG record with its leads, and the sync of the user's ECG records.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg

include "message.thrift"
include "cloud.thrift"
include "dailycheckup_common.thrift"
include "include/ecg_existing.thrift"

enum ValueStateCode {
  NORMAL = 0,
  ABNORMAL = 1
}

struct EcgObject {
  1: string recordId,
  2: string imageUrl,
  3: string collectionTime,
  4: dailycheckup_common.SourceType sourceTypeCode,
  5: string sourceOrg,
  6: string equCode,
  7: string measureTime,
  8: string caregiverCode,
  9: ValueStateCode valueStateCode,
  10: list<ecg_existing.EcgDetailObject> ecgDetailList,
  11: string personPhrCode,
  12: string testTime,
  13: string valueStateName,
  14: string registerId,
  15: string phrType,
  16: i32 heartValue,
  17: i32 prInterval,
  18: i32 pDuration,
  19: i32 qrsDuration,
  20: i32 tDuration,
  21: i32 qtDuration,
  22: i32 qtcDuration,
  23: double pAxis,
  24: double qrsAxis,
  25: double tAxis,
  26: double rV5,
  27: double sV1,
  28: double rV5SV1,
  29: double pWave,
  30: double qWave,
  31: double tWave,
  32: i32 stSegment,
  33: double rWave,
  34: double sWave,
  35: double rV1SV5,
  36: i32 ppInterval,
  37: i32 rPeakDuration,
  38: i32 rrInterval,
  39: i32 qWaveTime,
  40: i32 stTime,
  41: string equType,
  42: string result,
  43: string remark,
  44: cloud.CloudSyncOperation cloudSyncOperation,
  45: string optTime
}

struct SyncEcgResult {
  1: cloud.ClouldSyncResult cloudSyncResult,
  2: list<EcgObject> updateEcgList
}

service EcgService {
  SyncEcgResult syncEcgList(1: message.CommArgs commArgs, 2: list<EcgObject> commitList, 3: string lastSyncTime, 4: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
