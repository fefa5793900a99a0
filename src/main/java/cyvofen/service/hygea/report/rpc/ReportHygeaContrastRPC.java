/*
 * Declares the remote calls for comparing checkup reports, one returning a ReportContrast for a
 * code and a list of CheckUpQueryParam and one returning the AnalysisItem list, with @RpcThrift
 * binding the interface to ReportHygeaContrastThrift.
 */
package cyvofen.service.hygea.report.rpc;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.AnalysisItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckUpQueryParam;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrast;

import java.util.ArrayList;
import java.util.List;

import cyvofen.service.common.thrift.RpcThrift;
import cyvofen.service.hygea.report.rpc.thrift.ReportHygeaContrastThrift;

@RpcThrift(support = ReportHygeaContrastThrift.class)
public interface ReportHygeaContrastRPC {

    public ReportContrast getReportContrast(String Code,List<CheckUpQueryParam> checkUpQueryParam);

    public ArrayList<AnalysisItem> getAnalysisItems();
}
