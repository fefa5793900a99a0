package cyvofen.service.hygea.report;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.CheckupPhysicalReportRecord;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * <p>Title:体检报告 </p>
 */
@PersistenceTable("hygeaReportHygeaObjectTable")
@ThriftObject(CheckupPhysicalReportRecord.class)
public class ReportHygeaObject implements Serializable {
    /**
     * Changing this value makes previously serialized reports unreadable, since Java serialization
     * rejects a stream whose serialVersionUID differs.
     */
    private static final long serialVersionUID = -7131485283019447858L;
    @PersistenceColumn
    private String reportMark;
    @ThriftField
    @PersistenceColumn
    private String personPHRCode;
    @ThriftField
    @PersistenceColumn
    private String checkupDate;
    @ThriftField
    @PersistenceColumn
    private String checkupNo;
    @ThriftField
    @PersistenceColumn
    private String resourceOrgCode;
    @ThriftField
    @PersistenceColumn
    private String resourceOrgName;
    /**
     * Stored as a long next to checkupTime; the shown code does not fix the unit or epoch of
     * either value.
     */
    @ThriftField
    @PersistenceColumn
    private long optTime;
    /**
     * fileType, filePath and checkupTime are stored locally only and are absent from the Thrift
     * mapping, so server data never fills them.
     */
    @PersistenceColumn
    private String fileType;
    @PersistenceColumn
    private String filePath;
    @PersistenceColumn
    private long checkupTime;
    /**
     * Mapped from Thrift and also persisted, so whatever value the server sends is stored as
     * received.
     */
    @ThriftField
    @PersistenceColumn
    private String dataType;
    /**
     * Not persisted, so reports read back from the database always start with isUploadFinish
     * false.
     */
    private boolean isUploadFinish;
    @ThriftField
    @PersistenceColumn
    private String _id;
    /**
     * Local only; a report built from Thrift data starts with readState 0 until setReadState
     * changes it.
     */
    @PersistenceColumn
    private int readState;

    /**
     * Instantiates a new report hygea object.
     **/
    public ReportHygeaObject() {
        super();
    }

    /**
     * Gets the report mark.
     *
     * @return the report mark
     */
    public String getReportMark() {
        return reportMark;
    }

    /**
     * Sets the report mark.
     *
     * @param reportMark the new report mark
     */
    public void setReportMark(String reportMark) {
        this.reportMark = reportMark;
    }

    /**
     * Gets the person phr code.
     *
     * @return the person phr code
     */
    public String getPersonPHRCode() {
        return personPHRCode;
    }

    /**
     * Sets the person phr code.
     *
     * @param personPHRCode the new person phr code
     */
    public void setPersonPHRCode(String personPHRCode) {
        this.personPHRCode = personPHRCode;
    }

    /**
     * Gets the checkup date.
     *
     * @return the checkup date
     */
    public String getCheckupDate() {
        return checkupDate;
    }

    /**
     * Sets the checkup date.
     *
     * @param checkupDate the new checkup date
     */
    public void setCheckupDate(String checkupDate) {
        this.checkupDate = checkupDate;
    }

    /**
     * Gets the checkup no.
     *
     * @return the checkup no
     */
    public String getCheckupNo() {
        return checkupNo;
    }

    /**
     * Sets the checkup no.
     *
     * @param checkupNo the new checkup no
     */
    public void setCheckupNo(String checkupNo) {
        this.checkupNo = checkupNo;
    }

    /**
     * Gets the resource org code.
     *
     * @return the resource org code
     */
    public String getResourceOrgCode() {
        return resourceOrgCode;
    }

    /**
     * Sets the resource org code.
     *
     * @param resourceOrgCode the new resource org code
     */
    public void setResourceOrgCode(String resourceOrgCode) {
        this.resourceOrgCode = resourceOrgCode;
    }

    /**
     * Gets the resource org name.
     *
     * @return the resource org name
     */
    public String getResourceOrgName() {
        return resourceOrgName;
    }

    /**
     * Sets the resource org name.
     *
     * @param resourceOrgName the new resource org name
     */
    public void setResourceOrgName(String resourceOrgName) {
        this.resourceOrgName = resourceOrgName;
    }

    /**
     * Gets the file type.
     *
     * @return the file type
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * Sets the file type.
     *
     * @param fileType the new file type
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Gets the file path.
     *
     * @return the file path
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Sets the file path.
     *
     * @param filePath the new file path
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Gets the checkup time.
     *
     * @return the checkup time
     */
    public long getCheckupTime() {
        return checkupTime;
    }

    /**
     * Sets the checkup time.
     *
     * @param checkupTime the new checkup time
     */
    public void setCheckupTime(long checkupTime) {
        this.checkupTime = checkupTime;
    }

    /**
     * @return the optTime
     */
    public long getOptTime() {
        return optTime;
    }

    /**
     * @param optTime the optTime to set
     */
    public void setOptTime(long optTime) {
        this.optTime = optTime;
    }

    /**
     * @return the dataType
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * @param dataType the dataType to set
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * @return the _id
     */
    public String get_id() {
        return _id;
    }

    /**
     * @param _id the _id to set
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * @return the isUploadFinish
     */
    public boolean isUploadFinish() {
        return isUploadFinish;
    }


    /**
     * @param isUploadFinish the isUploadFinish to set
     */
    public void setUploadFinish(boolean isUploadFinish) {
        this.isUploadFinish = isUploadFinish;
    }

    /**
     * Hashes reportMark only, matching equals; a null mark hashes to 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((reportMark == null) ? 0 : reportMark.hashCode());
        return result;
    }

    /**
     * Identity is reportMark alone: two reports with the same mark are equal even if checkupNo,
     * org or dates differ, and all reports with a null mark equal each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ReportHygeaObject.
        if (getClass() != obj.getClass())
            return false;
        ReportHygeaObject other = (ReportHygeaObject) obj;
        if (reportMark == null) {
            if (other.reportMark != null)
                return false;
        } else if (!reportMark.equals(other.reportMark))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Lists every field except readState; personPHRCode is included, so this text carries a
        // person identifier into any log it reaches.
        return "ReportHygeaObject [reportMark=" + reportMark
                + ", personPHRCode=" + personPHRCode + ", checkupDate="
                + checkupDate + ", checkupNo=" + checkupNo
                + ", resourceOrgCode=" + resourceOrgCode + ", resourceOrgName="
                + resourceOrgName + ", optTime=" + optTime + ", fileType="
                + fileType + ", filePath=" + filePath + ", checkupTime="
                + checkupTime + ", dataType=" + dataType + ", _id=" + _id
                + ", isUploadFinish=" + isUploadFinish + "]";
    }

    /**
     * @return the readState
     */
    public int getReadState() {
        return readState;
    }

    /**
     * @param readState the readState to set
     */
    public void setReadState(int readState) {
        this.readState = readState;
    }
}
