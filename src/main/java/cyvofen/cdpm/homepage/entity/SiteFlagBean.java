/*
 * Holds one site flag with its sequence, code, name and description; equality looks at the name
 * alone.
 */
package cyvofen.cdpm.homepage.entity;

public class SiteFlagBean {

    /**
     * 序列
     */
    private int seq;

    /**
     * 名称代码
     */
    private String siteFlagCode;

    /**
     * 名称
     */
    private String siteFlagName;

    /**
     * 名称描述
     */
    private String description;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSiteFlagCode() {
        return siteFlagCode;
    }

    public void setSiteFlagCode(String siteFlagCode) {
        this.siteFlagCode = siteFlagCode;
    }

    public String getSiteFlagName() {
        return siteFlagName;
    }

    public void setSiteFlagName(String siteFlagName) {
        this.siteFlagName = siteFlagName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Two beans with the same name are equal even when seq, code or description differ, so list
     * contains or indexOf match by name; the argument must be a non-null SiteFlagBean and this
     * bean's name must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        SiteFlagBean siteFlagBean = (SiteFlagBean) o;
        if (this.getSiteFlagName().equals(siteFlagBean.getSiteFlagName())) {
            return true;
        }
        return false;
    }

}
