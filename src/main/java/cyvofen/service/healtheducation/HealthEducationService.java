/*
 * Declares the health education operations: loading record packages through a callback, reading a
 * page of packages directly, checking for new records and clearing local data.
 */
package cyvofen.service.healtheducation;

import java.util.List;

import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.healtheducation.support.HealthEducationRecordSupport;

/**
 * Names HealthEducationRecordSupport as the class that supports this service.
 */
@ServiceSupport(support = HealthEducationRecordSupport.class)
public interface HealthEducationService extends XKRelativeService {
    public void getHealthEducation(Callback<List<HealthEducationPackage>> cb, int startIndex, int dataNumEveryTime);

    public void deleteAllLocalData();

    /**
     * Paging follows the same offset and count rules as the DAO read: records ordered newest
     * first, then grouped into packages.
     */
    public boolean isHaveNewEducationRecordInfo();
    /**
     * @param startIndex 读取的起始偏移，从0开始
     * @param dataNumEveryTime 一次读取的data条数
     * @return 按包分组的记录；参数为负时返回null
     */
    public List<HealthEducationPackage> getHealthEducationRecordInfo(int startIndex, int dataNumEveryTime);
}
