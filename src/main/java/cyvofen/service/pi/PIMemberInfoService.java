/*
 * Service contract that returns member information for a given health record ID; ServiceSupport
 * links it to PIMemberInfoSupport.
 */
package cyvofen.service.pi;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PIMemberInfoSupport;

/**
 * <p>描述: 档案自带的一些服务</p>
 *
 */
@ServiceSupport(support = PIMemberInfoSupport.class)
public interface PIMemberInfoService extends XKRelativeService {
    public MemberInfoObject getMemberInfo(String phrId);
}
