# Prescription types that src/main/java already holds.
namespace java com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription

struct SubSportDetail {
}

struct PrescriptionDetail {
}

struct SyncPrescriptionResult {
}
