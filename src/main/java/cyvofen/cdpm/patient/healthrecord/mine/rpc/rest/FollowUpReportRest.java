/*
 * Class named by FollowUpReportRPC's @RPCRest annotation; its getFollowUpReportNum ignores the
 * bean passed in and returns null.
 */
package cyvofen.cdpm.patient.healthrecord.mine.rpc.rest;

import cyvofen.cdpm.patient.healthrecord.mine.bean.FollowUpReportBean;
import cyvofen.cdpm.patient.healthrecord.mine.rpc.FollowUpReportRPC;

public class FollowUpReportRest implements FollowUpReportRPC {
  @Override
  public FollowUpReportBean getFollowUpReportNum(FollowUpReportBean follow) {
    return null;
  }
}
