/*
 * Fetches a person's check-up reports over Thrift and converts them into PhysicalReportObject
 * items. getReportList passes the service URL, the GET marker and the id to invoke, and run
 * switches on that same marker to call getCheckUpReportInfoList with the common arguments and the
 * id. A null or empty result and a BizException all come back as null, so callers cannot tell no
 * reports apart from a business error.
 */
package cyvofen.service.report.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo.CheckUpReportInfo;
import com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo.CheckUpReportInfoService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.report.PhysicalReportObject;

public class PhysicalReportThrift extends XKHSPThriftSupport {
    protected static final String URL = "/rpc/thrift/check-up-report-service.copa";
    /**
     * Marker shared by getReportList and run to select the list call; any other marker leaves run
     * returning null.
     */
    private static final int GET = 1;

    @Override
    protected Object run(int markerId, TProtocol tProtocol, CommArgs commArgs, Object... objects)
            throws TTransportException, AuthException, BizException, TException {

        CheckUpReportInfoService.Client client = new CheckUpReportInfoService.Client(tProtocol);
        List<CheckUpReportInfo> object = null;
        switch (markerId) {
            case GET:
                // The first variadic argument is the id, matching the order in which getReportList
                // passes it.
                String id = (String) objects[0];

                object = client.getCheckUpReportInfoList(commArgs, id);
                break;
        }
        return object;
    }

    public List<PhysicalReportObject> getReportList(String id) {
        try {
            @SuppressWarnings("unchecked")
            List<CheckUpReportInfo> object = (List<CheckUpReportInfo>) super.invoke(URL, true, GET,
                    "PhysicalReportThrift", id);
            // Null and empty results both map to null rather than to an empty list.
            if (object == null || object.size() == 0) {
                return null;
            } else {
                List<PhysicalReportObject> reportList = new ArrayList<PhysicalReportObject>();
                Iterator<CheckUpReportInfo> iterator = object.iterator();
                while (iterator.hasNext()) {

                    CheckUpReportInfo rptInfo = iterator.next();
                    // Each Thrift record becomes a new report object, in the same order as the
                    // server list.
                    PhysicalReportObject reportObject = new PhysicalReportObject()
                            .parseThriftObject(rptInfo);
                    reportList.add(reportObject);
                }
                return reportList;
            }
        } catch (BizException e) {
            Log.e("PIDiabetesThrift", "getDiabetesObject.error", e);
        }
        return null;
    }

}
