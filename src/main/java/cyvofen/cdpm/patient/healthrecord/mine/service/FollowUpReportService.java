/*
 * Service-level entry for fetching the follow-up report; @ServiceSupport ties it to
 * FollowUpReportSupport, which holds the implementation.
 */
package cyvofen.cdpm.patient.healthrecord.mine.service;

import cyvofen.cdpm.patient.healthrecord.mine.bean.FollowUpReportBean;
import cyvofen.cdpm.patient.healthrecord.mine.service.support.FollowUpReportSupport;
import cyvofen.service.common.service.ServiceSupport;

@ServiceSupport(support = FollowUpReportSupport.class)
public interface FollowUpReportService {
  FollowUpReportBean getFollowUpReportNum(FollowUpReportBean followVisitBean);
}
