# Order service types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.orderservice

struct ServiceInfo {
}

struct ServiceInfoForPay {
}

struct DrugOrderInfo {
}
