/*
 * Service contract, implemented by PIHealthInfoSupport. It provides basic health data from the
 * network or from local storage, for the current user or by phrCode, saves it locally, and gives
 * member-level basic health objects from the server or the local store. The documented local and
 * network reads return null when nothing is found.
 */
package cyvofen.service.pi;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PIHealthInfoSupport;

@ServiceSupport(support = PIHealthInfoSupport.class)
public interface PIHealthInfoService extends XKRelativeService {
    /**
     * 从网络获取个人基本健康数据
     * @return 基本数据（服务器），未找到返回null
     */
    PIHealthInfo getHealthInfoFromNet();
    /*
     * 获取个人基本数据
     */
    PIHealthInfo getHealthInfo(final String phrCode);

    /*
     * 保存个人基本数据
     */
    boolean setHealthInfo(final PIHealthInfo healthInfo);

    /**
     * 获取当前用户服务器上基本健康数据
     *
     * @param phrCode phr id
     * @return 患者基本健康对象
     */
    PIMemberObject getMemberBasicHealthObject(final String phrCode);

    /**
     *获取本地用户基本健康信息
     *
     * @return 基本数据（本地），未找到返回null
     */
    PIMemberObject getLocalMemberBasicHealthObject(String phrcode);

    /**
     * 获取基本健康数据
     * @return 基本数据（本地），未找到返回null
     */
    PIHealthInfo getHealthInfo();
}
