# Allergy history of a member.
namespace java com.cyvofen.hsplatform.rpc.thrift.allergy

include "message.thrift"
include "include/allergy_existing.thrift"

struct AllergyRecordDetail {
  1: string recordId,
  2: string findTime,
  3: string symptom,
  4: string allergySource,
  5: allergy_existing.AllergyType iAllergyType,
  6: string remark
}

service AllergyRecordService {
  list<AllergyRecordDetail> getAllergyRecordByPhrCode(1: message.CommArgs commArgs, 2: string phrCode) throws (1: message.AuthException ae, 2: message.BizException be),
  string addAllergyRecord(1: message.CommArgs commArgs, 2: AllergyRecordDetail detail) throws (1: message.AuthException ae, 2: message.BizException be),
  bool modifyAllergy(1: message.CommArgs commArgs, 2: AllergyRecordDetail detail) throws (1: message.AuthException ae, 2: message.BizException be)
}
