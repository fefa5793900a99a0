package cyvofen.service.ecg;

import java.util.List;

import cyvofen.service.common.service.SearchArgs;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.ecg.support.EMEcgSupport;

/**
 * Implemented by EMEcgSupport, named through the annotation.
 */
@ServiceSupport(support = EMEcgSupport.class)
public interface EMEcgService extends XKRelativeService {

    /**
     * 添加心电记录
     *
     * @param obj
     */
    void saveEcgRecord(EMEcgRecordObject obj);

    /**
     * 更改心电记录
     *
     * @param obj
     */
    void modifyEcgRecord(EMEcgRecordObject obj);

    /**
     * 處理家屬關係同步后重新将所有未同步心电 加入同步
     *
     * @param userId
     */
    void reuploadRecord(String userId);

    /**
     * 删除一项原始心电图
     *
     * @param recordId : 心电图recordId
     */
    void removeEcgRecord(List<String> recordId);

    /**
     * 查询一项原始心电图服务
     *
     * @param: recordId : 心电图recordId
     * @return ： 单条心电图的信息
     */

    EMEcgRecordObject getEcgRecordInfoById(String recordId, String userId);

    /**
     * 获取指定数量心电图
     *
     * @param userId 用户ID
     * @param start  开始位置
     * @param size   查询数量
     */
    List<EMEcgRecordObject> getEcgRecordList(String userId, int start, int size);

    /**
     * 根据搜索条件获取心电图
     *
     * @param userId
     * @param args
     */
    List<EMEcgRecordObject> getEcgRecordList(String userId, SearchArgs args);

}
