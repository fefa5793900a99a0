# Prescription types: details of each prescription kind and the prescription itself.
namespace java com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription

include "cloud.thrift"
include "message.thrift"
include "include/prescription_existing.thrift"

enum PrescriptionType {
  BLOODSUGAR = 0,
  BLOODPRESSURE = 1,
  DIET = 2,
  MEDICATION = 3,
  SPORT = 4,
  INSPECTION = 5,
  OTHER = 6,
  PHIS = 7
}

enum PrescriptionSubType {
  NONE = 0,
  SOPRT_CHRONIC = 1,
  SPORT_PROFESSION = 2
}

enum Week {
  MONDAY = 0,
  TUESDAY = 1,
  WEDNESDAY = 2,
  THURSDAY = 3,
  FRIDAY = 4,
  SATURDAY = 5,
  SUNDAY = 6
}

enum Rate {
  DAY = 0,
  WEEK = 1
}

enum MedicationPeriod {
  BEFORE_BREAKFAST = 0,
  BREAKFAST = 1,
  AFTER_BREAKFAST = 2,
  BEFORE_LUNCH = 3,
  LUNCH = 4,
  AFTER_LUNCH = 5,
  BEFORE_DINNER = 6,
  DINNER = 7,
  AFTER_DINNER = 8,
  BEFORE_SLEEP = 9
}

enum BloodSugarType {
  DAY = 0,
  TIME = 1,
  DAY_PAIRING = 2,
  DAY_CONTINUOUS = 3,
  USER_DEFINED = 4
}

enum BloodSugarPeriod {
  BEFORE_BREAKFAST = 0,
  AFTER_BREAKFAST = 1,
  BEFORE_LUNCH = 2,
  AFTER_LUNCH = 3,
  BEFORE_DINNER = 4,
  AFTER_DINNER = 5,
  BEFORE_SLEEP = 6,
  NIGHT = 7,
  RANDOM = 8
}

enum BloodPressureType {
  DAY = 0,
  DAY_CONTINUOUS = 1
}

enum DietType {
  DIET_STRUCTURE = 0,
  DIET_HABIT = 1
}

enum DietPeriod {
  BEFORE_BREAKFAST = 0,
  AFTER_BREAKFAST = 1,
  BEFORE_LUNCH = 2,
  AFTER_LUNCH = 3,
  BEFORE_DINNER = 4,
  AFTER_DINNER = 5,
  BEFORE_SLEEP = 6
}

enum OptionType {
  RADIO = 0,
  MULTIPLE = 1,
  OPTION_VALUE = 2
}

enum SportCategory {
  AEROBICS = 0,
  STRENGTH = 1,
  FLEXIBLE = 2
}

enum InspectionType {
  INSPECTION = 0,
  VERIFICATION = 1,
  CUSTOM = 2
}

struct BloodSugarDetail {
  1: i32 amount,
  2: BloodSugarType type,
  3: list<BloodSugarPeriod> period
}

struct BloodPressureDetail {
  1: i32 amount,
  2: list<string> timing,
  3: BloodPressureType type
}

struct DietDetail {
  1: DietType type,
  2: string name,
  3: string code,
  4: OptionType optionType,
  5: DietPeriod period,
  6: list<string> option,
  7: list<string> goalOption,
  8: list<string> goalValue,
  9: string question
}

struct SubMedicationDetail {
  1: MedicationPeriod period,
  2: i32 minute,
  3: double amount,
  4: string unit
}

struct InspectionDetail {
  1: InspectionType inspectionType,
  2: string level1Name,
  3: list<string> level2NameList,
  4: string stopTime,
  5: string precautions
}

struct PrincipleAerobics {
  1: string heartRate,
  2: i32 length
}

struct PrincipleStrength {
  1: i32 length
}

struct PrincipleFlexible {
  1: i32 length
}

struct SpecialtyAerobics {
  1: string intensity,
  2: i32 length
}

struct SpecialtyStrength {
  1: i32 gourp,
  2: i32 interval,
  3: i32 time
}

struct SpecialtyFlexible {
  1: i32 interval,
  2: i32 length,
  3: i32 time
}

struct Video {
  1: string code,
  2: string title,
  3: string type,
  4: string url,
  5: string source,
  6: string size,
  7: string timeLength
}

struct SportDetail {
  1: i32 duration,
  2: SportCategory category,
  3: string name_level_1,
  4: string code_level_1,
  5: string name_level_2,
  6: string code_level_2,
  7: prescription_existing.SubSportDetail detail,
  8: string schedule,
  9: list<Week> day,
  10: string effect,
  11: double metValue,
  12: list<Video> videos
}

struct PrescriptionObject {
  1: string prescriptionId,
  2: string prescriptionName,
  3: PrescriptionType type,
  4: PrescriptionSubType subType,
  5: string startDate,
  6: string endDate,
  7: string consultantId,
  8: string consultantName,
  9: string createTime,
  10: string updateTime,
  11: string intro,
  12: string remark,
  13: prescription_existing.PrescriptionDetail PrescriptionDetail,
  14: string sourceId,
  15: bool isHasRead,
  16: string significance,
  17: string prescriptionSource,
  18: cloud.CloudSyncOperation cloudSyncOperation,
  19: string cancelFlag,
  20: string cancelReason,
  21: string cancelTime,
  22: bool isDelete,
  23: string phisUrl
}

service PrescriptionService {
  prescription_existing.SyncPrescriptionResult syncPrescription(1: message.CommArgs commArgs, 2: list<PrescriptionObject> commitPrescriptionList, 3: string lastSyncTime, 4: string relativePhrCode) throws (1: message.AuthException ae, 2: message.BizException be),
  bool commitHasReadList(1: message.CommArgs commArgs, 2: list<string> prescriptionIdList) throws (1: message.AuthException ae, 2: message.BizException be),
  string finishPrescription(1: message.CommArgs commArgs, 2: string prescriptionId) throws (1: message.AuthException ae, 2: message.BizException be)
}
