/*
 * Client-side wrapper for a report-contrast Thrift service. Each public method passes a mark id
 * and its arguments to the inherited invoke against URL. run matches the same mark id, builds a
 * ReportContrastService client on the given protocol and makes the remote call. Each public method
 * catches BizException and then returns null.
 */
package cyvofen.service.hygea.report.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.AnalysisItem;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckUpQueryParam;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrast;
import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.ReportContrastService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.hygea.report.rpc.ReportHygeaContrastRPC;

public class ReportHygeaContrastThrift extends XKBaseThriftSupport implements
		ReportHygeaContrastRPC {

	private static final String TAG = "ReportHygeaContrastThrift";

	protected static final String URL = "/rpc/thrift/report-contrast-service.copa";

	private static final int REPORTCONTRAST = 1;

	private static final int GETANALYSISITEMS = 2;

	/**
	 * Casts params in the order getReportContrast passes them to invoke, so the two must change
	 * together. Mark ids with no case here go to the superclass run, and its result is returned.
	 */
	@Override
	protected Object run(int markId, TProtocol iprot, CommArgs commArgs,
			Object... params) throws TTransportException, AuthException,
			BizException, TException {
		Object res = null;
		switch (markId) {
		case REPORTCONTRAST:
			Log.i(TAG, "[ReportHygeaContrastThrift] - REPORTCONTRAST was called!");
			ReportContrastService.Client reportContrast = new ReportContrastService.Client(
					iprot);
			String phrCode = (String)params[0];
			List<CheckUpQueryParam> params2 = (List<CheckUpQueryParam>)params[1];
			res = reportContrast.getReportContrast(commArgs,phrCode,params2);
			break;
		case GETANALYSISITEMS:
			Log.i(TAG, "[ReportHygeaContrastThrift] - REPORTCONTRAST was called!");
			ReportContrastService.Client reportContrast2 = new ReportContrastService.Client(
					iprot);
			// The cast narrows the result to ArrayList to match getAnalysisItems' return type, so
			// a different List implementation from the client would throw ClassCastException.
			res = (ArrayList<AnalysisItem>) reportContrast2.getAnalysisItems(commArgs);
			break;
		default: {
			Log.e(TAG, "[ReportHygeaContrastThrift] - run - markId is default!");
			res = super.run(markId, iprot, commArgs, params);
			break;
		}
		}
		return res;
	}

	/**
	 * Returns null when the server returns null or a BizException is caught, so callers must treat
	 * null as a failed lookup.
	 */
	@Override
	public ReportContrast getReportContrast(String phrCode, List<CheckUpQueryParam> params) {
		ReportContrast res = null;
		try {
			res = (ReportContrast) invoke(URL, true, REPORTCONTRAST,"getReportContrast", phrCode,params);
		} catch (BizException e) {
            Log.e("getReportContrast", "getReportContrast.error", e);
		}
		return res;
	}

	@Override
	public ArrayList<AnalysisItem> getAnalysisItems() {
		ArrayList<AnalysisItem> res = null;
		try {
			// Unlike getReportContrast, this call passes 15000 before the method name and sends no
			// arguments beyond the commArgs that run receives.
			res = (ArrayList<AnalysisItem>) invoke(URL, true, GETANALYSISITEMS, 15000,"getAnalysisItems");
		} catch (BizException e) {
			e.printStackTrace();
		}
		return res;
	}

}
