/*
 * Declares the home-page REST calls as GET requests under the /index mapping: the index and the
 * banner list, both taking a siteFlag, and the site-flag list with no argument, each answered as
 * an IndexBean. The annotation names HomePageRest as implementer, and the interface also carries a
 * request-listener setter beside the hook it extends.
 */
package cyvofen.cdpm.homepage.rpc;

import cyvofen.cdpm.homepage.entity.IndexBean;
import cyvofen.cdpm.homepage.rpc.rest.HomePageRest;
import cyvofen.service.common.rest.RestRequestHook;
import cyvofen.service.common.rest.RestRequestListener;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;
import cyvofen.service.common.rest.annotation.ResponseBody;

@RPCRest(implementer = HomePageRest.class)
@RequestMapping(value = "/index")
public interface HomePageRPC extends RestRequestHook {

    /**
     * Each call gets its own maskid, and these values are distinct within this interface.
     */
    static final int INDEX = 1;
    static final int GET_BANNER_LIST = 2;
    static final int SITE_FLAG_LIST = 3;

    @RequestMapping(
            value = "/index",
            paramKeys = {"siteFlag"},
            method = RequestMethod.GET,
            maskid = INDEX,
            consume = "application/json;charset=UTF-8"
    )
    @ResponseBody
    IndexBean index(String siteFlag);

    @RequestMapping(
            value = "/bannerList",
            paramKeys = {"siteFlag"},
            method = RequestMethod.GET,
            maskid = GET_BANNER_LIST,
            consume = "application/json;charset=UTF-8"
    )
    @ResponseBody
    IndexBean getBannerList(String siteFlag);

    @RequestMapping(
            value = "/siteFlagList",
            method = RequestMethod.GET,
            maskid = SITE_FLAG_LIST,
            consume = "application/json;charset=UTF-8"
    )
    @ResponseBody
    IndexBean siteFlagList();

    void setRequestListener(RestRequestListener listener);
}
