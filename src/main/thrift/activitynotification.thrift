# Activity notifications: notices the platform shows to patients or doctors.
namespace java com.cyvofen.hsplatform.rpc.thrift.activitynotification

include "message.thrift"

enum ActivityNotificationType {
  ANType_NONE = 0,
  ANType_IS_DETAIL = 1,
  ANType_NO_DETAIL = 2,
  ANType_OTHER = 3
}

enum ActivityNotificationShowType {
  ANShowType_NONE = 0,
  ANShowType_STATUS_BAR = 1,
  ANShowType_SPLASH_SCREEN = 2,
  ANShowType_POPUP_SCREEN = 3,
  ANShowType_OTHER = 4
}

enum ActivityNotificationReceptionType {
  ANReceptionType_ALL = 0,
  ANReceptionType_PATIENT = 1,
  ANReceptionType_DOCTOR = 2
}

struct ActivityNotificationInfo {
  1: i64 Id,
  2: ActivityNotificationType activityType,
  3: ActivityNotificationShowType showType,
  4: bool deleteState,
  5: string optTime,
  6: string createTime,
  7: string startTime,
  8: string endTime,
  9: string title,
  10: string resoureUrl,
  11: string detailUrl
}

struct ActivityNotificationResult {
  1: string updateTime,
  2: list<ActivityNotificationInfo> activityNotificationList
}

service ActivityNotificationService {
  ActivityNotificationResult updateActivityNotificationList(1: message.CommArgs commArgs, 2: string updateTime, 3: ActivityNotificationReceptionType receptionType, 4: string reserved) throws (1: message.AuthException ae, 2: message.BizException be)
}
