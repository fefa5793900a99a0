/*
 * Plain holder of one banner's fields with no logic; the strings are null until set.
 */
package cyvofen.cdpm.homepage.entity;

/**
 * 首页banner：标题、图片地址与点击后打开的页面地址
 */
public class BannersBean {

    private String bannerId;

    private String title;

    private String imageUrl;

    private String linkUrl;

    /**
     * seq is a primitive int, so a missing value reads as 0 and cannot be told apart from a real
     * 0.
     */
    private int seq;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
