/*
 * Serves checkup-report comparison data: the comparison itself and the can-contrast flag are
 * passed straight to the injected RPC and DAO, while analysis items go through a file cache.
 * getAnalysisItemsFromServer stores a non-empty server list under the key "AnalysisItem", and
 * getAnalysisItemsFromFile reads that same key back, so the file read yields whatever the last
 * non-empty fetch saved.
 */
package cyvofen.service.hygea.report.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.AnalysisItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckUpQueryParam;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.SerializableObjectToFileHelper;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.ReportHygeaContrastService;
import cyvofen.service.hygea.report.dao.ReportHygeaDao;
import cyvofen.service.hygea.report.rpc.ReportHygeaContrastRPC;

public class ReportHygeaContrastSupport extends XKRelativeSupport implements ReportHygeaContrastService {

    /** 远程调用 **/
    @RpcInject
    private ReportHygeaContrastRPC reportHygeaContrastRPC;

    /** 数据库操作系统 **/
    @DaoInject
    private ReportHygeaDao reportHygeaDao;

    @Override
    protected JsonObject onUpdate(String phrCode) {
    	if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
		}
    		
        return null;
    }

    @Override
    public ReportContrast getReportContrast(String phrCode,
            List<CheckUpQueryParam> checkUpQueryList) {
        
        // Nothing is cached here; each call goes to the server with the given PHR code and query
        // list.
        return reportHygeaContrastRPC.getReportContrast(phrCode, checkUpQueryList);
    }

    @Override
    protected JsonObject onCommit() {

        return null;
    }

    @Override
    public boolean isReportCanContrast() {
        return reportHygeaDao.isReportCanContrast();
    }

    @Override
    public ArrayList<AnalysisItem> getAnalysisItemsFromFile() {
        SerializableObjectToFileHelper fileHelper = SerializableObjectToFileHelper.getInstance(XKBaseApplication.getInstance());
        ArrayList<AnalysisItem> analysisItems = null;
        try {
            // The unchecked cast relies on the "AnalysisItem" entry holding an ArrayList, as
            // getAnalysisItemsFromServer writes it.
            analysisItems = (ArrayList<AnalysisItem>) fileHelper.ObjectInputFromFile("AnalysisItem");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the read throws, so callers must be ready for null.
        return analysisItems;
    }

    @Override
    public ArrayList<AnalysisItem> getAnalysisItemsFromServer() {
        SerializableObjectToFileHelper fileHelper = SerializableObjectToFileHelper.getInstance(XKBaseApplication.getInstance());
        ArrayList<AnalysisItem> analysisItems = reportHygeaContrastRPC.getAnalysisItems();
        // A null or empty answer skips the write, so the last good cached list survives a failed
        // or empty fetch.
        if(analysisItems != null && !analysisItems.isEmpty()){// 非空判断
            fileHelper.ObjectOutputToFile("AnalysisItem", analysisItems);
        }
        // The server value is returned as is, null or empty included.
        return analysisItems;
    }
}
