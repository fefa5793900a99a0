/*
 * Serializable holder for one stored file entry of a report, carrying identifiers, a storage path,
 * an ordering key, remarks and a JSON string. Every field is a String and every accessor just
 * reads or writes its field. Nulls pass through unchecked, and any parsing of times, order or JSON
 * is left to the caller.
 */
package cyvofen.service.report.bean;

import java.io.Serializable;

/**
 * 文件详细信息
 */
public class PhrFileInfoDetailObject implements Serializable {

    private String id;                           // 序号
    private String fileId;                       // 文件序号
    private String personPhrCode;                // 自己PHR编号
    private String relationId;                   // 生成报告的源或机构的标识
    private String mongodbFilePath;              // 报告图片MongoDB存储路径
    /**
     * Compared as text unless a caller parses it, so as strings "10" sorts before "9".
     */
    private String sortOrder;                    // 排序号
    /**
     * The time is kept as text in whatever format the producer sent, and nothing here checks it.
     */
    private String optTime;                      // 操作时间
    private String fileDetailRemarks;            // 文件扩展信息备注
    /**
     * Raw JSON text that this class neither parses nor validates, so malformed content is stored
     * as is.
     */
    private String fileDetailExtendInfo;         // 文件扩展信息json格式

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPersonPhrCode() {
        return personPhrCode;
    }

    public void setPersonPhrCode(String personPhrCode) {
        this.personPhrCode = personPhrCode;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getMongodbFilePath() {
        return mongodbFilePath;
    }

    public void setMongodbFilePath(String mongodbFilePath) {
        this.mongodbFilePath = mongodbFilePath;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getOptTime() {
        return optTime;
    }

    public void setOptTime(String optTime) {
        this.optTime = optTime;
    }

    public String getFileDetailRemarks() {
        return fileDetailRemarks;
    }

    public void setFileDetailRemarks(String fileDetailRemarks) {
        this.fileDetailRemarks = fileDetailRemarks;
    }

    public String getFileDetailExtendInfo() {
        return fileDetailExtendInfo;
    }

    public void setFileDetailExtendInfo(String fileDetailExtendInfo) {
        this.fileDetailExtendInfo = fileDetailExtendInfo;
    }
}
