# Nearby hospital and doctor types.
namespace java com.cyvofen.hsplatform.rpc.thrift.near.hospital

struct SerivceSummary {
  1: string serviceId,
  2: string picUrl,
  3: string serviceName,
  4: string price,
  5: string intro
}
