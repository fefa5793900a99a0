/*
 * Serializable wrapper for one report that holds a code/desc status pair, report metadata such as
 * source app, organization, checkup type and times, and a list of per-file detail entries. The
 * report title is a separate field and is not read out of fileExtendInfo. All accessors read or
 * write fields directly, with no validation or defaults, so any field can be null until it is set.
 */
package cyvofen.service.report.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 码上报告包装类
 */
public class PhrFileInfoObject implements Serializable {

    /**
     * The status fields sit beside the report data in the same object, and nothing in this class
     * ties their values to whether the other fields are filled.
     */
    private String code;  // 错误码
    private String desc;  // 错误描述

    private String id;   // 报告序号
    private String relationId;  // 生成报告的源或机构的标识
    private String personPhrCode;  // PHR编号
    private String sourceAppCode;  // 源应用(APP)标识
    private String sourceAppName;  // 源应用(APP)
    private String resourceOrgCode;  // 机构代码
    private String resourceOrgName;  // 机构名称
    /**
     * Category and file type are free text, and no set of allowed values is enforced here.
     */
    private String checkupType;   // 检查类别
    private String fileType;  // 文件类型
    /**
     * Test, operation and creation times are all Strings, so ordering by them compares text unless
     * the caller parses them first.
     */
    private String testTime;  // 检查时间
    private String optTime;  // 操作时间

    private String fileRemarks;  // 文件扩展信息备注
    private String fileExtendInfo;  // 文件扩展信息

    private String createTime;  // 记录创建时间
    private String optId;  // 操作人
    private String optName;  // 操作人

    /**
     * Serializing this object also serializes the list, which works only if the List
     * implementation is itself Serializable; the element type already is.
     */
    private List<PhrFileInfoDetailObject> fileInfoDetailList; // 报告文件详细信息

    /**
     * Nothing here derives this value from fileExtendInfo, so whoever fills one must also fill the
     * other to keep the two consistent.
     */
    private String reportTitle;//报告图片的title(fileExtendInfo信息)

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getPersonPhrCode() {
        return personPhrCode;
    }

    public void setPersonPhrCode(String personPhrCode) {
        this.personPhrCode = personPhrCode;
    }

    public String getSourceAppCode() {
        return sourceAppCode;
    }

    public void setSourceAppCode(String sourceAppCode) {
        this.sourceAppCode = sourceAppCode;
    }

    public String getSourceAppName() {
        return sourceAppName;
    }

    public void setSourceAppName(String sourceAppName) {
        this.sourceAppName = sourceAppName;
    }

    public String getResourceOrgCode() {
        return resourceOrgCode;
    }

    public void setResourceOrgCode(String resourceOrgCode) {
        this.resourceOrgCode = resourceOrgCode;
    }

    public String getResourceOrgName() {
        return resourceOrgName;
    }

    public void setResourceOrgName(String resourceOrgName) {
        this.resourceOrgName = resourceOrgName;
    }

    public String getCheckupType() {
        return checkupType;
    }

    public void setCheckupType(String checkupType) {
        this.checkupType = checkupType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public String getFileRemarks() {
        return fileRemarks;
    }

    public void setFileRemarks(String fileRemarks) {
        this.fileRemarks = fileRemarks;
    }

    public String getFileExtendInfo() {
        return fileExtendInfo;
    }

    public void setFileExtendInfo(String fileExtendInfo) {
        this.fileExtendInfo = fileExtendInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * until a list is set.
     */
    public List<PhrFileInfoDetailObject> getFileInfoDetailList() {
        return fileInfoDetailList;
    }

    public void setFileInfoDetailList(
            List<PhrFileInfoDetailObject> fileInfoDetailList) {
        this.fileInfoDetailList = fileInfoDetailList;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }
}
