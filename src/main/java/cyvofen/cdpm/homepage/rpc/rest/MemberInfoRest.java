/*
 * Implements the member update call, taking a person code and a site-flag value.
 */
package cyvofen.cdpm.homepage.rpc.rest;

import cyvofen.cdpm.homepage.rpc.MemberInfoRPC;

/**
 * rest 实现类
 */
public class MemberInfoRest implements MemberInfoRPC {

    @Override
    public void updateSiteFlag(String personCode, String siteFlag) {

    }
}
