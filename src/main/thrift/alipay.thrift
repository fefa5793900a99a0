# Alipay payment services: order info for the Alipay SDK and the paid check (commerce).
namespace java com.cyvofen.hsplatform.rpc.thrift.pay.alipay

include "message.thrift"
include "orderservice.thrift"

struct AlipayServiceInfo {
  1: string packageId,
  2: i32 packageNum
}

struct AlipayOrderInfoResult {
  1: string orderNo,
  2: string orderInfo
}

struct DrugAlipayOrderInfoResult {
  1: string orderNo,
  2: string orderInfo
}

service AlipayService {
  AlipayOrderInfoResult getOrderInfo(1: message.CommArgs commArgs, 2: string userId, 3: AlipayServiceInfo serviceInfo) throws (1: message.AuthException ae, 2: message.BizException be),
  bool checkOrderState(1: message.CommArgs commArgs, 2: string orderCode, 3: bool orderState) throws (1: message.AuthException ae, 2: message.BizException be),
  AlipayOrderInfoResult getOrderInfoForPay(1: message.CommArgs commArgs, 2: orderservice.OrderInfoForPay orderInfoForPay) throws (1: message.AuthException ae, 2: message.BizException be)
}

service DrugAlipayService {
  DrugAlipayOrderInfoResult getDrugOrderInfo(1: message.CommArgs commArgs, 2: string userId, 3: string orderCode) throws (1: message.AuthException ae, 2: message.BizException be)
}
