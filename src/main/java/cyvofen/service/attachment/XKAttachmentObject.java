/*
 * Describes one attachment and works out where it is cached on the device. It holds a remote URL,
 * a local file name derived from that URL and a cache directory, and the directory is created
 * during construction. The constructor taking an owner entity prefixes the name with the owner's
 * sanitised id and uses a folder per owner class. The format constructor instead appends the
 * format name as a suffix and uses the cache folder itself. getAttachmentFileFromSDCard and
 * getFullFileName join the directory and the name. The setters change fields without recomputing
 * the derived name or directory.
 */
package cyvofen.service.attachment;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

import cyvofen.frame.Log;
import cyvofen.service.AppConfig;
import cyvofen.service.chat.CMMessageFormat;
import cyvofen.service.common.XKUUIDHelper;

/**
 * 逻辑描述：附件信息实体
 */
public class XKAttachmentObject implements Serializable {

    private static final long serialVersionUID = -926239334697349946L;

    // 附件ID
    private String attachmentId;
    // 附件对应的的实体Class，比如附件对应的实体是XKMessage，那么attachmentSubsidiaryClass=XKMessage.class;
    private Class<?> attachmentSubsidiaryClass;
    // 附件对应的实体Class的简单类名
    private String attachmentSubsidiaryField;
    // 附件对应的实体的ID，比如附件对应的实体是XKMessage，并且包含附件的messageContent字段对应的messageId是a123，那么attachmentSubsidiaryFieldId=a123
    private String attachmentSubsidiaryFieldId;
    // 附件存放在web的URL地址
    private String attachmentURL;
    // 附件在sd卡目录中的文件名
    private String attachmentURI;
    // 附件存放在sd卡的地址
    private String attachmentDirInSDCard;
    // 附件的文件后缀，比如spx
    private String fileSuffix;

    /**
     * Ties the attachment to an owner entity. The owner class must not be null, because
     * getSimpleName is called on it. Each call assigns a new random id.
     */
    public XKAttachmentObject(Class<?> attachmentSubsidiaryClass,
                              String attachmentSubsidiaryFieldId, String attachmentURL) {
        this.attachmentId = XKUUIDHelper.randomUUID();
        this.attachmentSubsidiaryClass = attachmentSubsidiaryClass;
        this.attachmentSubsidiaryField = attachmentSubsidiaryClass
                .getSimpleName();
        this.attachmentSubsidiaryFieldId = attachmentSubsidiaryFieldId;
        // Strips ?, = and & so the id can form part of a file name; for example a1?b=2&c becomes
        // a1b2c.
        if (this.attachmentSubsidiaryFieldId != null) {
            this.attachmentSubsidiaryFieldId = attachmentSubsidiaryFieldId
                    .replace("?", "").replace("=", "").replace("&", "");
        }
        this.attachmentURL = attachmentURL;
        // The name must be derived after the id is sanitised and the URL is set, because
        // generateAttachmentURI reads both.
        generateAttachmentURI();
        generateAttachmentDirInSDCard();
    }

    /**
     * Objects built this way have null owner class, field and id, so the DAO methods that read the
     * owner class need objects from the other constructor.
     */
    public XKAttachmentObject(CMMessageFormat format, String attachmentURL) {
        this.attachmentId = XKUUIDHelper.randomUUID();
        this.attachmentURL = attachmentURL;
        // The suffix is lower-cased with the device's default locale.
        this.fileSuffix = format.name().toLowerCase(Locale.getDefault());
        generateSpxURI();
        generateSpxDirInSDCard();
    }

    private void generateSpxURI() {
        if (attachmentURL == null || attachmentURL.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(convertUrlToFileName(this.attachmentURL));
        sb.append(".").append(this.fileSuffix);
        this.attachmentURI = sb.toString();
    }

    private void generateSpxDirInSDCard() {
        // Concatenating with "" turns a null cache folder into the text null. mkdirs below creates
        // the folder if it is missing, and its result is ignored.
        this.attachmentDirInSDCard = AppConfig.getCacheFolder() + "";
        File file = new File(this.attachmentDirInSDCard);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void generateAttachmentURI() {
        if (attachmentURL == null || attachmentURL.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.attachmentSubsidiaryFieldId).append(convertUrlToFileName(this.attachmentURL));
        this.attachmentURI = sb.toString();
    }

    private void generateAttachmentDirInSDCard() {
        StringBuilder sb = new StringBuilder();
        // Class.toString is appended, which gives "class " plus the full name. For an owner
        // com.x.Msg the path therefore ends in class com.x.Msg/Msg.
        sb.append(AppConfig.getCacheFolder())
                .append(this.attachmentSubsidiaryClass).append("/")
                .append(this.attachmentSubsidiaryField);
        this.attachmentDirInSDCard = sb.toString();
        File file = new File(this.attachmentDirInSDCard);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public File getAttachmentFileFromSDCard() {
        // Returns null while either part is missing, for example when the URL was null or empty
        // and so no name was derived.
        if (this.attachmentDirInSDCard == null || this.attachmentURI == null)
            return null;
        return new File(this.attachmentDirInSDCard, this.attachmentURI);
    }

    public String getFullFileName() {
        File file = getAttachmentFileFromSDCard();
        if (file == null) {
            return null;
        } else {
            return file.getAbsolutePath();
        }
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public Class<?> getAttachmentSubsidiaryClass() {
        return attachmentSubsidiaryClass;
    }

    public void setAttachmentSubsidiaryClass(Class<?> attachmentSubsidiaryClass) {
        this.attachmentSubsidiaryClass = attachmentSubsidiaryClass;
    }

    public String getAttachmentSubsidiaryField() {
        return attachmentSubsidiaryField;
    }

    public String getAttachmentSubsidiaryFieldId() {
        return attachmentSubsidiaryFieldId;
    }

    public String getAttachmentURL() {
        return attachmentURL;
    }

    /**
     * Changing the URL does not recompute the file name or the directory.
     */
    public void setAttachmentURL(String attachmentURL) {
        this.attachmentURL = attachmentURL;
    }

    public String getAttachmentURI() {
        return attachmentURI;
    }

    public void setAttachmentURI(String attachmentURI) {
        this.attachmentURI = attachmentURI;
    }

    public String getAttachmentDirInSDCard() {
        return attachmentDirInSDCard;
    }

    public void setAttachmentDirInSDCard(String attachmentDirInSDCard) {
        this.attachmentDirInSDCard = attachmentDirInSDCard;
    }

    private String convertUrlToFileName(String url) {
        // This default is returned if anything below throws, for example on a null url.
        String fileName = "fileDefaultName";
        try {
            Log.i("XKAttachmentObject", "url" + url);
            // If there is no "." after the last "/", the whole last segment is used as the name.
            int start = url.lastIndexOf("/") + 1;
            int end = url.lastIndexOf(".");
            if (end < start) {
                end = url.length();
            }
            // A URL ending in / gives an empty name: start then equals the length, and end is
            // reset to the length.
            fileName = url.substring(start, end);
        } catch (Exception e) {

        }
        return fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    @Override
    public String toString() {
        return "XKAttachmentObject [attachmentId=" + attachmentId
                + ", attachmentSubsidiaryClass=" + attachmentSubsidiaryClass
                + ", attachmentSubsidiaryField=" + attachmentSubsidiaryField
                + ", attachmentSubsidiaryFieldId=" + attachmentSubsidiaryFieldId
                + ", attachmentURL=" + attachmentURL + ", attachmentURI="
                + attachmentURI + ", attachmentDirInSDCard="
                + attachmentDirInSDCard + ", fileSuffix=" + fileSuffix + "]";
    }

}
