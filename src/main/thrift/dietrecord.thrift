# Diet record types.
namespace java com.cyvofen.hsplatform.rpc.thrift.dailycheckup.dietrecord

include "prescription.thrift"

struct DietRecordObject {
  1: string id,
  2: string personPhrCode,
  3: string code,
  4: string name,
  5: prescription.OptionType optionType,
  6: string value,
  7: string result,
  8: string testTime,
  9: string remark,
  10: string optTime
}

struct DietRecordResult {
  1: list<DietRecordObject> dietRecordObjectList,
  2: string optTime
}
