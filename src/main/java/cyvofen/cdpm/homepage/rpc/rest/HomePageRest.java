/*
 * Implements HomePageRPC; the two fetch methods that take an argument mark it with
 * @ParamKey("siteFlag") to match the interface's paramKeys.
 */
package cyvofen.cdpm.homepage.rpc.rest;

import cyvofen.cdpm.homepage.entity.IndexBean;
import cyvofen.cdpm.homepage.rpc.HomePageRPC;
import cyvofen.service.common.rest.RestRequestListener;
import cyvofen.service.common.rest.annotation.ParamKey;

/**
 * rest 实现类
 */
public class HomePageRest implements HomePageRPC {

    /**
     * Set through setRequestListener and handed back by getRestRequestListener; null until set.
     */
    private RestRequestListener listener;

    @Override
    public IndexBean index(@ParamKey("siteFlag") String siteFlag) {
        return null;
    }

    @Override
    public IndexBean getBannerList(@ParamKey("siteFlag") String siteFlag) {
        return null;
    }

    @Override
    public IndexBean siteFlagList() {
        return null;
    }

    /**
     * Replaces any listener that was set before.
     */
    @Override
    public void setRequestListener(RestRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public RestRequestListener getRestRequestListener() {
        return listener;
    }
}
