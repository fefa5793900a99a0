/*
 * Carries home-page data as a banner list and a site-flag list, each paired with its own operation
 * time, and serves as the result type of the home-page RPC and service fetches.
 */
package cyvofen.cdpm.homepage.entity;

import java.util.List;

/**
 * 数据传输类
 */
public class IndexBean {

    /**
     * Both times stay 0 until they are set.
     */
    private long bannerOperationTime;
    private long siteFlagOperationTime;

    /**
     * The getters return these list references as stored, so a caller's changes show up in this
     * bean; lists that were never set are null.
     */
    private List<BannersBean> chConfBannersBeans;
    private List<SiteFlagBean> chConfSiteFlagBeans;

    public long getBannerOperationTime() {
        return bannerOperationTime;
    }

    public void setBannerOperationTime(long bannerOperationTime) {
        this.bannerOperationTime = bannerOperationTime;
    }

    public long getSiteFlagOperationTime() {
        return siteFlagOperationTime;
    }

    public void setSiteFlagOperationTime(long siteFlagOperationTime) {
        this.siteFlagOperationTime = siteFlagOperationTime;
    }

    public List<BannersBean> getChConfBannersBeans() {
        return chConfBannersBeans;
    }

    public void setChConfBannersBeans(List<BannersBean> chConfBannersBeans) {
        this.chConfBannersBeans = chConfBannersBeans;
    }

    public List<SiteFlagBean> getChConfSiteFlagBeans() {
        return chConfSiteFlagBeans;
    }

    public void setChConfSiteFlagBeans(List<SiteFlagBean> chConfSiteFlagBeans) {
        this.chConfSiteFlagBeans = chConfSiteFlagBeans;
    }
}
