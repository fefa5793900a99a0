/*
 * Health report record stored in reportObjectTable and mapped from the Thrift ReportInfo.
 * Timestamps are kept as the text received; getEndTime and getReportTime parse that text through
 * DateTimeHelper and return the getTime() value of the result. status and isNew are stored columns
 * without a Thrift mapping, so they are filled locally.
 */
package cyvofen.service.report;

import com.cyvofen.hsplatform.rpc.thrift.reportinfo.ReportInfo;

import java.io.Serializable;
import java.text.ParseException;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@PersistenceTable("reportObjectTable")
@ThriftObject(ReportInfo.class)
public class ReportObject implements Serializable {
	private static final long serialVersionUID = 1068275442052624437L;

	@PersistenceColumn
	@ThriftField
	public long reportId; 		 			// Long 报告ID
	@PersistenceColumn
	@ThriftField
	public String productCode; 			 	// String (产品名称)
	@PersistenceColumn
	@ThriftField
	public String consultantId; 	 	    // String 健康顾问ID
	@PersistenceColumn
	@ThriftField
	public String consultantName; 			// String （健康顾问姓名）
	@PersistenceColumn
	@ThriftField
	public String title; 				    // String 报告title
	@PersistenceColumn
	@ThriftField
	public String advices; 				// String 高阶服务Id，保留字段 
	@PersistenceColumn
	@ThriftField
	public String reportUrl; 				// String Url地址
	@PersistenceColumn
	@ThriftField
	public String startTime; 				// String 统计周期开始 
	@PersistenceColumn
	@ThriftField
	public String endTime; 				// String 统计周期结束
	@PersistenceColumn
	@ThriftField
	public String reportTime; 			// String 报告完成时间
	@PersistenceColumn
	@ThriftField
	public String optTime; 				// String 阅读或评价时间
	@PersistenceColumn
	@ThriftField
	public String createTime; 			// String 创建时间
	@PersistenceColumn
	public String status; 				// String 高阶服务状态		（待审核/已发送）
	/**
	 * Starts false, unlike the flag in PhysicalReportObject, which starts true.
	 */
	@PersistenceColumn
	public boolean isNew = false;

	/**
	 * 建立 pdf文件名
	 */
	public String buildPdfFileName(){
		// Joins title and id with an underscore: a title of Weekly and an id of 42 give Weekly_42,
		// and a null title gives null_42.
		return title + "_" + reportId;
	}
	public long getReportId() {
		return reportId;
	}

	public void setReportId(long reportId) {
		this.reportId = reportId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getConsultantId() {
		return consultantId;
	}

	public void setConsultantId(String consultantId) {
		this.consultantId = consultantId;
	}

	public String getConsultantName() {
		return consultantName;
	}

	public void setConsultantName(String consultantName) {
		this.consultantName = consultantName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAdvices() {
		return advices;
	}

	public void setAdvices(String advices) {
		this.advices = advices;
	}

	public String getReportUrl() {
		return reportUrl;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	/**
	 * When endTime cannot be parsed, the ParseException is printed and 0 is returned in place of a
	 * time.
	 */
	public long getEndTime() {
		long l = 0l;
		try {
			l = DateTimeHelper.minus.fdt(endTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}
 
	/**
	 * Same parsing as getEndTime, applied to reportTime, with 0 returned when parsing fails.
	 */
	public long getReportTime() {
		long l = 0l;
		try {
			l = DateTimeHelper.minus.fdt(reportTime) .getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public boolean isNew() {
		return isNew;
	}
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
