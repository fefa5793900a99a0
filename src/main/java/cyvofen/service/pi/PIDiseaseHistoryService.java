/*
 * Service contract, implemented by PIDiseaseHistorySupport. It fetches a patient's disease history
 * from the server by phrCode, reads or replaces the local copy, and reports blood pressure and
 * blood glucose states as ints.
 */
package cyvofen.service.pi;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PIDiseaseHistorySupport;

@ServiceSupport(support = PIDiseaseHistorySupport.class)
public interface PIDiseaseHistoryService  extends XKRelativeService{
    /*
     * 获取患者疾病史（服务器）
     */
    List<PIDiseaseHistoryObject> getDiseaseHistoryObject(final String phrCode);

    /**
     * 获取患者疾病史（本地）
     * @return 疾病史列表
     */
    List<PIDiseaseHistoryObject> getDiseaseHistoryObject();
    /**
     * 更新患者疾病史（本地）
     * @param listData 新的列表数据
     * @return true 操作成功
     */
    boolean setDiseaseHistoryObject(List<PIDiseaseHistoryObject> listData);

    int getBloodPressureState();

    int getBloodGlucoseState();
}
