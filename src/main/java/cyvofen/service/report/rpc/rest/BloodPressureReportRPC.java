/*
 * Declares the REST call for a blood pressure report list and names BloodPressureReportRest as its
 * implementer; it also inherits the request hook that supplies a listener.
 */
package cyvofen.service.report.rpc.rest;

import cyvofen.service.common.rest.RestRequestHook;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;
import cyvofen.service.report.bean.BloodPressureRestBean;

@RPCRest(implementer = BloodPressureReportRest.class)
@RequestMapping
public interface BloodPressureReportRPC extends RestRequestHook {
    /**
     * 获取血压报告集合
     *
     * @param restBean
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/report/list", method = RequestMethod.GET, requestBody = true)
    public BloodPressureRestBean getReportList(BloodPressureRestBean restBean);
}
