package cyvofen.service.hygea.report;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;

/**
 * <p>Title:检查影像对象 </p>
 */
public class ImageInfoObject implements Serializable, Comparable<ImageInfoObject> {
    /**
     * Changing this value makes previously serialized instances unreadable, since Java
     * serialization rejects a stream whose serialVersionUID differs.
     */
    private static final long serialVersionUID = 207427082490385831L;
    public boolean isUploadFailed = false;
    public boolean isUpload = false;
    @PersistenceColumn
    public String fileId;
    @PersistenceColumn
    public String reportMark;
    @PersistenceColumn
    public String fileUrl;
    @PersistenceColumn
    public String sortOrder;
    @PersistenceColumn
    public String filePath;
    @PersistenceColumn
    public String fileType;
    @PersistenceColumn
    public long optTime;
    /**
     * Not persisted; it reflects only what the current code path set, and is false on any freshly
     * built instance.
     */
    public boolean isInDb;
    /**
     * Persisted as an int; the shown code sets no range and gives the values no meaning, so
     * callers decide what each number stands for.
     */
    @PersistenceColumn
    private int imageState;
    /**
     * Starts true, so a new image counts as checked until setChecked(false) is called; not
     * persisted, so a reload resets it to true.
     */
    private boolean isChecked = true;

    /**
     * Instantiates a new image info object.
     **/
    public ImageInfoObject() {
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
     * Gets the sort order.
     *
     * @return the sort order
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Sets the sort order.
     *
     * @param sortOrder the new sort order
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Gets the file url.
     *
     * @return the file url
     */
    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Sets the file url.
     *
     * @param fileUrl the new file url
     */
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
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
     * Gets the opt time.
     *
     * @return the opt time
     */
    public long getOptTime() {
        return optTime;
    }

    /**
     * Sets the opt time.
     *
     * @param optTime the new opt time
     */
    public void setOptTime(long optTime) {
        this.optTime = optTime;
    }

    /**
     * Gets the file id.
     *
     * @return the file id
     */
    public String getFileId() {
        return fileId;
    }

    /**
     * Sets the file id.
     *
     * @param fileId the new file id
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Checks if is in db.
     *
     * @return true, if is in db
     */
    public boolean isInDb() {
        return isInDb;
    }

    /**
     * Sets the in db.
     *
     * @param isInDb the new in db
     */
    public void setInDb(boolean isInDb) {
        this.isInDb = isInDb;
    }

    public boolean isUploadFailed() {
        return isUploadFailed;
    }

    public void setUploadFailed(boolean isUploadFailed) {
        this.isUploadFailed = isUploadFailed;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public int getImageState() {
        return imageState;
    }

    public void setImageState(int imageState) {
        this.imageState = imageState;
    }

    /**
     * @return the isChecked
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * @param isChecked the isChecked to set
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Hashes fileId alone, matching equals; two images with the same fileId collide in sets and
     * maps whatever their other fields hold.
     */
    @Override
    public int hashCode() {
        // Example: fileId null gives 31 * 1 + 0 = 31; otherwise the result is 31 +
        // fileId.hashCode(), with int overflow wrapping silently.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((fileId == null) ? 0 : fileId.hashCode());
        return result;
    }

    /**
     * Identity is fileId only: two objects with equal fileId are equal even if path, URL or state
     * differ, and two null fileIds are also equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ImageInfoObject.
        if (getClass() != obj.getClass())
            return false;
        ImageInfoObject other = (ImageInfoObject) obj;
        if (fileId == null) {
            if (other.fileId != null)
                return false;
        } else if (!fileId.equals(other.fileId))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Prints fileId only, so log lines cannot tell apart two images that share an id.
        return "fileId=" + fileId;
    }

    /**
     * Orders by sortOrder parsed as a decimal int, for example "2" before "10"; equal fileIds
     * compare as 0 before sort order is looked at.
     */
    @Override
    public int compareTo(ImageInfoObject another) {
        // Both sort orders are parsed before the fileId check, so a null or non-numeric sortOrder
        // on either side throws NumberFormatException even when the fileIds match.
        int sortOrder = Integer.valueOf(getSortOrder());
        int sortOrderTmp = Integer.valueOf(another.getSortOrder());

        // Throws NullPointerException when this object's fileId is null.
        if (fileId.equals(another.getFileId())) {
            return 0;
        } else if (sortOrder < sortOrderTmp) {
            return -1;
        } else if (sortOrder > sortOrderTmp) {
            return 1;
        } else {
            return fileId.compareTo(another.getFileId());
        }
    }
}
