/*
 * Contract for keeping physical-exam reports in local storage per PHR code, and the @DaoSqlite
 * annotation names PhysicalReportSQLite as its implementation. Its two write methods match
 * existing rows differently: setReportList replaces rows by org code plus checkup serial number,
 * and setReportListAllIn inserts or updates by file number.
 */
package cyvofen.service.report.dao;

import java.util.List;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.report.PhysicalReportObject;
import cyvofen.service.report.dao.sqlite.PhysicalReportSQLite;

@DaoSqlite(support = PhysicalReportSQLite.class)
public interface PhysicalReportDao {

    /**
     * 取体检报告列表
     */
    List<PhysicalReportObject> getReportList(String phrCode);

    /**
     * 插入体检报告列表
     *
     * @param reportList
     */
    void setReportList(String phrCode, List<PhysicalReportObject> reportList);

    /**
     * 按文件编号插入或更新体检报告列表
     *
     * @param phrCode
     * @param reportList
     */
    void setReportListAllIn(String phrCode, List<PhysicalReportObject> reportList);
    
    /**
     * 获取一条体检报告
     *
     * @param checkupSerialNum
     * @param orgCode
     */
    PhysicalReportObject getReport(String phrCode, String checkupSerialNum, String orgCode);

    /**
     * 获取体检报告的数量
     * 
     * @param phrCode
     */
    int countReport(String phrCode);
}
