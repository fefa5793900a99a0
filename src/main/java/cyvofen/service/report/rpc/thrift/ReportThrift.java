/*
 * Fetches reports by PHR code over Thrift, filtered by a report status and a dynamic search
 * window, and converts them to ReportObject. getReportList hands the URL, the GET marker and its
 * three arguments to invoke; run reads them back by position and calls getReportInfoByPhrCode.
 * ReportSupport calls it with ISSUED to fill its store and with UNDERWAY to find the report in
 * progress.
 */
package cyvofen.service.report.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.common.DynamicSearch;
import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportInfo;
import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportInfoService;
import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportStatus;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.report.ReportObject;

public class ReportThrift extends XKHSPThriftSupport {
    protected static final String URL = "/rpc/thrift/report-info-service.copa";
    /**
     * Marker that ties getReportList to the GET branch of run; any other marker returns null.
     */
    private static final int GET = 1;

    @Override
    protected Object run(int markerId, TProtocol tProtocol, CommArgs commArgs, Object... objects)
            throws TTransportException, AuthException, BizException, TException {
        String id = null;
        ReportInfoService.Client client = new ReportInfoService.Client(tProtocol);
        List<ReportInfo> object = null;
        switch (markerId) {
            case GET:
                // objects arrives as id, status, dynamicSearch, in the order getReportList passes
                // them.
                if (objects.length > 0) {
                    id = (String) objects[0];
                }
                ReportStatus status = (ReportStatus) objects[1];
                DynamicSearch dynamicSearch = (DynamicSearch) objects[2];
                object = client.getReportInfoByPhrCode(commArgs, id, status, dynamicSearch);
                break;
        }
        return object;
    }

    public List<ReportObject> getReportList(String id, ReportStatus status,
                                            DynamicSearch dynamicSearch) {
        try {
            @SuppressWarnings("unchecked")
            List<ReportInfo> object = (List<ReportInfo>) super.invoke(URL, true, GET,
                    "ReportThrift", id, status, dynamicSearch);
            // Null and empty results both become null, as does a BizException caught below.
            if (object == null || object.size() == 0) {
                return null;
            } else {
                List<ReportObject> reportList = new ArrayList<ReportObject>();
                for (int i = 0; i < object.size(); i++) {
                    // Each record is converted through valueOfThrift with ReportObject as the
                    // target class; the list keeps the server's order.
                    ReportObject rObject = valueOfThrift(ReportObject.class, object.get(i));
                    reportList.add(rObject);
                }
                return reportList;
            }
        } catch (BizException e) {
            Log.e("PIDiabetesThrift", "getDiabetesObject.error", e);
        }
        return null;
    }

}
