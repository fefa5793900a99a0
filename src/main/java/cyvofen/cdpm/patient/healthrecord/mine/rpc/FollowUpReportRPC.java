/*
 * Declares the follow-up report call: a GET to /member/followUpReport/list that sends the given
 * FollowUpReportBean as the request body and returns the reply as a FollowUpReportBean. @RPCRest
 * names FollowUpReportRest as its implementer.
 */
package cyvofen.cdpm.patient.healthrecord.mine.rpc;

import cyvofen.cdpm.patient.healthrecord.mine.bean.FollowUpReportBean;
import cyvofen.cdpm.patient.healthrecord.mine.rpc.rest.FollowUpReportRest;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;

@RPCRest(implementer = FollowUpReportRest.class)
@RequestMapping
public interface FollowUpReportRPC {
  @RequestMapping(method = RequestMethod.GET, requestBody = true, value = "/member/followUpReport/list")
  @ResponseBody
  FollowUpReportBean getFollowUpReportNum(final FollowUpReportBean follow);
}
