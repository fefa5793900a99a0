# Order service types.
namespace java com.cyvofen.hsplatform.rpc.thrift.orderservice

include "message.thrift"
include "dailycheckup_common.thrift"
include "include/orderservice_existing.thrift"

struct OperateInfo {
  1: string optName,
  2: string optType,
  3: string isView,
  4: i32 sequence,
  5: string url,
  6: string serverType,
  7: map<string, string> paramMap
}

# Orders, payment and drug orders (commerce).
enum OrderState {
  ORDER_NONE = 0,
  WAIT_BUYER_PAY = 1,
  TRADE_CLOSED = 2,
  TRADE_SUCCESS = 3,
  TRADE_PENDING = 4,
  TRADE_FINISHED = 5,
  AUTO_ORDER_REMOVE = 6,
  ELSE_ORDER_REMOVE = 7,
  REFUND_SUCCESS = 8,
  REFUND_CLOSED = 9
}

struct DoctorInformation {
  1: string docId,
  2: string docName,
  3: string docOrg,
  4: string docDep,
  5: string docIconUrl,
  6: string docHomeUrl,
  7: map<string, string> paramMap
}

struct OrderInfo {
  1: string orderId,
  2: string createTime,
  3: string payTime,
  4: string cancelTime,
  5: string operTime,
  6: OrderState orderState,
  7: DoctorInformation docInfo,
  8: list<orderservice_existing.ServiceInfo> serviceInfoList
}

struct OrderInfoForPay {
  1: string orderCode,
  2: string serviceName,
  3: double servicePrice,
  4: string attenName,
  5: string attenTel,
  6: string refereeCode
}

service OrderService {
  OrderInfoForPay createOrder(1: message.CommArgs commArgs, 2: string userId, 3: orderservice_existing.ServiceInfoForPay serviceInfo) throws (1: message.AuthException ae, 2: message.BizException be),
  bool cannelOrder(1: message.CommArgs commArgs, 2: string orderId, 3: string cancelCode, 4: string cancelReason) throws (1: message.AuthException ae, 2: message.BizException be),
  bool bindService(1: message.CommArgs commArgs, 2: string orderId, 3: string userId) throws (1: message.AuthException ae, 2: message.BizException be),
  list<OrderInfo> getOrderList(1: message.CommArgs commArgs, 2: dailycheckup_common.QueryParams queryParams, 3: dailycheckup_common.PaginationParams paginationParams, 4: string userId) throws (1: message.AuthException ae, 2: message.BizException be)
}

service DrugOrderService {
  list<orderservice_existing.DrugOrderInfo> getDrugOrderList(1: message.CommArgs commArgs, 2: dailycheckup_common.QueryParams queryParams, 3: dailycheckup_common.PaginationParams paginationParams, 4: string userId) throws (1: message.AuthException ae, 2: message.BizException be)
}
