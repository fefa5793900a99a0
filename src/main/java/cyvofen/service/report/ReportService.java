package cyvofen.service.report;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.report.support.ReportSupport;

/**
 * Lists and the latest report are ordered by creation time, newest first.
 */
@ServiceSupport(support = ReportSupport.class)
public  interface  ReportService extends XKRelativeService{
	/**
	 * 取得报告总个数
	 * @param relativeCode
	 */
	int countReport(String relativeCode);
	/**
	 * 取得最新的报告。以创建时间-Desc为依据
	 * @param relativeCode
	 */
	ReportObject getReport(String relativeCode);
	/**
	 * 取得新的报告个数
	 * @param phrCode
	 */
	int countNewReport(String phrCode);
	/**
	 * 更新已读取报告个数。其实就是把下载过的报告取得，并把其isnew->false
	 * @param phrCode
	 * @param n
	 */
	void updateNewMark(String phrCode,ReportObject n);
	/**
	 * 更新已读取报告个数。其实就是把下载过的报告取得，并把其isnew->false
	 * @param n
	 */
	void updateNewMark(ReportObject n);
	/**
	 * 根据报告ID取得报告
	 * @param relativeCode
	 * @param reportId
	 */
	ReportObject getReportById(String relativeCode,String reportId);
	/**
	 * 取得新的报告
	 */
	ReportObject getNewReport();
	/**
	 * 取得最近的报告时间
	 */
	long getNextTime();
	/**
	 * 取得报告列表。以创建时间-Desc为依据
	 * @param relativeCode
	 */
	List<ReportObject> getReportList(String relativeCode);
	/**
	 * 取得报告列表。以创建时间-Desc为依据
	 */
	List<ReportObject> getReportList();

}
