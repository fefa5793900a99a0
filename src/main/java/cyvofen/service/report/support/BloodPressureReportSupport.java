/*
 * Serves the blood pressure report list by forwarding the request bean to the injected REST call
 * and unwrapping the response.
 */
package cyvofen.service.report.support;

import java.util.List;

import cyvofen.service.common.rest.annotation.RpcRestInject;
import cyvofen.service.common.service.XKBaseServiceSupport;
import cyvofen.service.report.BloodPressureReportService;
import cyvofen.service.report.bean.BloodPressureRestBean;
import cyvofen.service.report.bean.PhrFileInfoObject;
import cyvofen.service.report.rpc.rest.BloodPressureReportRPC;

public class BloodPressureReportSupport extends XKBaseServiceSupport implements
        BloodPressureReportService {
    @RpcRestInject
    private BloodPressureReportRPC reportRPC;

    @Override
    public List<PhrFileInfoObject> getReportList(BloodPressureRestBean paramObject) {
        BloodPressureRestBean mbloodPressureRestBean = reportRPC
                .getReportList(paramObject);
        // The list is returned only when a response arrived, reports isOk() and carries a non-null
        // list; any other case yields null.
        if (mbloodPressureRestBean != null && mbloodPressureRestBean.isOk()
                && (mbloodPressureRestBean.getReportList() != null)) {
            return mbloodPressureRestBean.getReportList();
        }
        return null;
    }
}
