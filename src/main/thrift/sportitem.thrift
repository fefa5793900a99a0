# Sport items: the catalogue of exercises by category, with their prescription details.
namespace java com.cyvofen.channel.sport.rpc.thrift.sportitem

include "message.thrift"
include "prescription.thrift"
include "include/prescription_existing.thrift"

struct SportItemObject {
  1: prescription.SportCategory type,
  2: string itemCode1,
  3: string itemName1,
  4: string itemCode2,
  5: string itemName2,
  6: string efficacyDescribe,
  7: prescription_existing.SubSportDetail detail,
  8: double metValue
}

service SportItemService {
  list<SportItemObject> getSportItemList(1: message.CommArgs commArgs, 2: prescription.SportCategory type, 3: string itemCode1, 4: SportItemObject itemObject) throws (1: message.AuthException authException, 2: message.BizException bizException)
}
