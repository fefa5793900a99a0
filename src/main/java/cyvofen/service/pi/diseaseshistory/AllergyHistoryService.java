package cyvofen.service.pi.diseaseshistory;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.AllergyHistorySupport;

/**
 * 过敏史Service
 */
@ServiceSupport(support = AllergyHistorySupport.class)
public interface AllergyHistoryService extends XKRelativeService {

    /**
     * 获取过敏史列表
     *
     * @return 过敏史列表
     */
    List<AllergyHistoryObject> getAllergyHistory();

    /**
     * 添加过敏史
     *
     * @param object 过敏史对象
     *
     * @return 是否添加成功
     */
    boolean setAllergyHistory(AllergyHistoryObject object);

}
