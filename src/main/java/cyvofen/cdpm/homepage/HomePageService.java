/*
 * Declares the home-page service: calls that fetch the index, banner and site-flag data remotely,
 * counterparts that read them from memory, and get and set calls for the user's site flag.
 */
package cyvofen.cdpm.homepage;

import cyvofen.cdpm.homepage.entity.IndexBean;
import cyvofen.cdpm.homepage.entity.SiteFlagBean;
import cyvofen.cdpm.homepage.support.HomePageSupport;
import cyvofen.service.common.service.ServiceSupport;

/**
 * The annotation names HomePageSupport as the support class for this interface; every data fetch
 * here returns an IndexBean.
 */
@ServiceSupport(support = HomePageSupport.class)
public interface HomePageService {

    /**
     * 首页
     * */
    IndexBean getIndexBeanFromRPC(String siteFlag);

    /**
     * banner列表
     * */
    IndexBean getBannerListFromRPC(String siteFlag);

    /**
     * 触角列表
     * */
    IndexBean getSiteFlagListFromRPC();

    /**
     * 根据地域名称，获取banner列表-内存
     * */
    IndexBean getBannerListFromMemory(String siteFlag);

    /**
     * 触角列表-内存
     * */
    IndexBean getSiteFlagListFromMemory();

    /**
     * 设置会员信息（个人中心存取数据）
     * */
    void updateSiteFlag(String userId, String siteFlagCode, SiteFlagBean siteFlagName);

    /**
     * 获取会员信息
     * */
    SiteFlagBean getUserSiteFlagFromMemory();
}
