package cyvofen.service.hygea.report;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.AnalysisItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckUpQueryParam;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrast;

import java.util.ArrayList;
import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.hygea.report.support.ReportHygeaContrastSupport;

/**
 * <p>Title:体检报告历史数据对比服务类 </p>
 */
@ServiceSupport(support = ReportHygeaContrastSupport.class)
public interface ReportHygeaContrastService extends XKRelativeService {

    /**
     * 获取服务器报告解析数据对比
     *
     * @param personPHRCode the person phr code
     * @param checkUpQueryParamList the query params
     */
    ReportContrast getReportContrast(String personPHRCode, List<CheckUpQueryParam> checkUpQueryParamList);

    /**
     * 服务器获取报告解析数据
     */
    ArrayList<AnalysisItem> getAnalysisItemsFromServer();

    /**
     * 从文件中获取解析item
     */
    ArrayList<AnalysisItem> getAnalysisItemsFromFile();

    /**
     * 判断服务器是否有报告可以对比
     */
    boolean isReportCanContrast();
}
