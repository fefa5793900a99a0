package cyvofen.service.report.dao;

import java.util.List;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.report.ReportObject;
import cyvofen.service.report.dao.sqlite.ReportSQLite;

/**
 * Status values are strings ("0" to "3"), not numbers, and are compared as text in queries.
 */
@DaoSqlite(support = ReportSQLite.class)
public interface ReportDao {

    /**
     * 获取指定状态的报告list
     * 状态： 0 删除
     * 1 正常
     * 2 未知
     * 3 已读
     *
     * @param status
     */
    List<ReportObject> getReportList(String status);

    /**
     * 批量插入数据
     *
     * @param phrCode
     * @param reportList
     */
    void setReportList(String phrCode, List<ReportObject> reportList);

    /**
     * 插入单条数据
     *
     * @param report 报告
     */
    void setReportList(ReportObject report);

    /**
     * 更新 new 字段
     *
     * @param report report
     */
    void updateNewMark(ReportObject report);

    /**
     * 通过ID获取一个报告
     *
     * @param reportId
     */
    ReportObject getReportById(String phrCode, String reportId);

    /**
     * 通过title获取一个报告
     *
     * @param title
     */
    ReportObject getReport(String title);

    /**
     * 带phrCode的从本地数据库取指定状态的报告
     */
    List<ReportObject> getReportList(String phrCode, String status);

    /**
     * 带phrCode的更新 new 字段
     *
     * @param report report
     */
    void updateNewMark(String phrCode, ReportObject report);

    /**
     * 查询指定状态下的新报告数；
     */
    int getNewReportCount(String phrCode, String status);

    /**
     * 取正常状态下最新的一条新报告
     */
    ReportObject getNewReport(String phrCode);
    
    //计算正常状态报告的数量
	int countReport(String phrCode);
}
