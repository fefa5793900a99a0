/*
 * Physical check-up report record that serves both as a row of physicalReportObjectTable and as a
 * mirror of the Thrift CheckUpReportInfo. Fields marked @PersistenceColumn are stored, and those
 * also marked @ThriftField map to the Thrift type. parseThriftObject fills an instance from a
 * received CheckUpReportInfo and marks it new; isNew and setNew read and change that flag
 * afterwards. buildPDFFileName derives the local PDF name from the report's publish time.
 */
package cyvofen.service.report;

import com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo.CheckUpReportInfo;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

@PersistenceTable("physicalReportObjectTable")
@ThriftObject(CheckUpReportInfo.class)
public class PhysicalReportObject implements Serializable {
	/**
	 * Same value as the one in ReportObject; serialization checks it only against this class's own
	 * serialized form, so the match has no effect.
	 */
	private static final long serialVersionUID = 1068275442052624437L;
	
	@PersistenceColumn
	@ThriftField
	private String  fileNum;// 			string 文件编号
	@PersistenceColumn
	@ThriftField
	private String  checkupSerialNum;// 	string 档案编号
	@PersistenceColumn
	@ThriftField
	private String  personName;// 			string 姓名
	@PersistenceColumn
	@ThriftField
	private String  genderCode;// 			string 性别
	@PersistenceColumn
	@ThriftField
	private String  birthday;// 			string 出生日期
	@PersistenceColumn
	@ThriftField
	private String  reportConclution;// 	string 体检总结论
	@PersistenceColumn
	@ThriftField
	private String  reportUrl;// 			string 报告连接
	@PersistenceColumn
	@ThriftField
	private String  orgCode;// 			string 发布单位编号
	@PersistenceColumn
	@ThriftField
	private String  orgName;// 			string 发布单位名称
	@PersistenceColumn
	@ThriftField
	private String  reportGeneDate;// 		string 发布时间
	@PersistenceColumn
	@ThriftField
	private String  personPhrCode;// 		string 所属人
	/**
	 * Local-only column with no Thrift counterpart; it starts true for a fresh object and
	 * parseThriftObject sets it back to true.
	 */
	@PersistenceColumn
	private boolean isNew = true;

	/**
	 * 生成的pdf文件名
	 */
	public String buildPDFFileName(){
		// The fixed prefix is joined directly to reportGeneDate with no separator, so a
		// reportGeneDate of X gives physical_reportX, and a null reportGeneDate gives
		// physical_reportnull.
		return "physical_report"+this.reportGeneDate;
	}
	
	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public String getFileNum() {
		return fileNum;
	}

	public void setFileNum(String fileNum) {
		this.fileNum = fileNum;
	}

	public String getCheckupSerialNum() {
		return checkupSerialNum;
	}

	public void setCheckupSerialNum(String checkupSerialNum) {
		this.checkupSerialNum = checkupSerialNum;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getGenderCode() {
		return genderCode;
	}

	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getReportConclution() {
		return reportConclution;
	}

	public void setReportConclution(String reportConclution) {
		this.reportConclution = reportConclution;
	}

	public String getReportUrl() {
		return reportUrl;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getReportGeneDate() {
		return reportGeneDate;
	}

	public void setReportGeneDate(String reportGeneDate) {
		this.reportGeneDate = reportGeneDate;
	}

	public String getPersonPhrCode() {
		return personPhrCode;
	}

	public void setPersonPhrCode(String personPhrCode) {
		this.personPhrCode = personPhrCode;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Copies every Thrift field into this instance and returns this, so the call can be chained.
	 * isNew is set to true on each call, so parsing again a report whose flag was cleared makes it
	 * new again.
	 */
	public PhysicalReportObject parseThriftObject(CheckUpReportInfo obj) {
		/**
		 * 			string 文件编号
		 */
		this.fileNum = obj.getFileNum();
		/**
		 * 	string 档案编号
		 */
		this.checkupSerialNum = obj.getCheckupSerialNum();
		/**
		 * string 所属人
		 */
		this.personPhrCode = obj.getPersonPhrCode();
		/**
		 * string 性别
		 */
		this.genderCode = obj.getGenderCode();
		/**
		 * string 出生日期
		 */
		this.birthday = obj.getBirthday();
		/**
		 * 新报告标记
		 */
		this.isNew = true;
		/**
		 * string 发布单位编号
		 */
		this.orgCode = obj.getOrgCode();
		/**
		 * string 发布单位名称
		 */
		this.orgName = obj.getOrgName();
		/**
		 * string 姓名
		 */
		this.personName = obj.getPersonName();
		/**
		 * string 发布时间
		 */
		this.reportGeneDate = obj.getReportGeneDate();
		/**
		 * string 体检总结论
		 */
		this.reportConclution = obj.getReportConclution();
		/**
		 * string 报告连接
		 */
		this.reportUrl = obj.getReportUrl();
		return this;
	}

}
