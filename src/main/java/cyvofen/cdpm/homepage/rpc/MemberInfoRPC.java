/*
 * Declares one GET call under the /member mapping, updateSiteFlag, which sends personCode and
 * siteFlag as parameters in that order, with MemberInfoRest named as implementer.
 */
package cyvofen.cdpm.homepage.rpc;

import cyvofen.cdpm.homepage.rpc.rest.MemberInfoRest;
import cyvofen.service.common.rest.annotation.RPCRest;
import cyvofen.service.common.rest.annotation.RequestMapping;
import cyvofen.service.common.rest.annotation.RequestMethod;

@RPCRest(implementer = MemberInfoRest.class)
@RequestMapping(value = "/member")
public interface MemberInfoRPC {

    /**
     * Shares the value 1 with HomePageRPC.INDEX.
     */
    static final int UPDATE_SITE_FLAG = 1;

    @RequestMapping(
            value = "/updateSiteFlag",
            paramKeys = {"personCode", "siteFlag"},
            method = RequestMethod.GET,
            maskid = UPDATE_SITE_FLAG
    )
    void updateSiteFlag(String personCode, String siteFlag);
}
