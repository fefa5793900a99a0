# Picture records: inspection, medical, in-hospital and diet pictures, uploaded in chunks.
namespace java com.cyvofen.hsplatform.rpc.thrift.picrecord

include "message.thrift"
include "hsplatform_common.thrift"

enum RecordType {
  INSPECTION = 0,
  MEDICAL = 1,
  IN_HOSPITAL = 2,
  DIET = 3
}

enum Period {
  BREAKFAST = 0,
  LUNCH = 1,
  DINNER = 2,
  SNACKS = 3
}

enum PicType {
  JPG = 0,
  JPEG = 1,
  PNG = 2,
  GIF = 3,
  BMP = 4
}

struct PicRecordDetail {
  1: i32 picId,
  2: i32 picRecordId,
  3: string picUrl,
  4: i32 sortOrder,
  5: string remark
}

struct PicRecordInfo {
  1: i32 picRecordId,
  2: RecordType recordType,
  3: string recordTime,
  4: string remark,
  5: Period period,
  6: list<PicRecordDetail> detailList,
  7: string createTime,
  8: string optTime,
  9: string recordExtendInfo
}

service PicRecordService {
  void commitPicInfo(1: message.CommArgs commArgs, 2: binary picData, 3: i32 order, 4: string picUUID) throws (1: message.AuthException authException, 2: message.BizException bizException),
  PicRecordInfo setPicRecordInfo(1: message.CommArgs commArgs, 2: string picUUID, 3: PicType picType, 4: PicRecordInfo info) throws (1: message.AuthException authException, 2: message.BizException bizException),
  PicRecordDetail setPicRecordDetail(1: message.CommArgs commArgs, 2: string picUUID, 3: PicType picType, 4: PicRecordDetail detail, 5: PicRecordInfo recordInfo) throws (1: message.AuthException authException, 2: message.BizException bizException),
  list<PicRecordInfo> getPicRecordByPhrCode(1: message.CommArgs commArgs, 2: RecordType recordType, 3: hsplatform_common.DynamicSearch search, 4: string relativePhrCode) throws (1: message.AuthException authException, 2: message.BizException bizException),
  void accept(1: message.CommArgs commArgs, 2: i32 picRecordInfoId, 3: i32 picDetailSortOrder, 4: i32 picDetailId) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
