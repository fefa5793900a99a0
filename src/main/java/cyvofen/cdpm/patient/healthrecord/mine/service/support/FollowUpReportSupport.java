/*
 * Implements FollowUpReportService by handing the bean straight to FollowUpReportRPC and returning
 * its reply unchanged.
 */
package cyvofen.cdpm.patient.healthrecord.mine.service.support;

import cyvofen.cdpm.patient.healthrecord.mine.bean.FollowUpReportBean;
import cyvofen.cdpm.patient.healthrecord.mine.rpc.FollowUpReportRPC;
import cyvofen.cdpm.patient.healthrecord.mine.service.FollowUpReportService;
import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.service.XKBaseServiceSupport;

public class FollowUpReportSupport extends XKBaseServiceSupport implements FollowUpReportService {
  @RpcRestInject
  private FollowUpReportRPC followUpReportRPC;
  
  @Override
  public FollowUpReportBean getFollowUpReportNum(FollowUpReportBean followVisitBean) {
    return followUpReportRPC.getFollowUpReportNum(followVisitBean);
  }
}
