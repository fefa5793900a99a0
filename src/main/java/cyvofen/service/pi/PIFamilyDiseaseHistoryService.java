/*
 * Service contract, implemented by PIFamilyDiseaseHistorySupport. It fetches family disease
 * history from the server by phrCode, reads the local copy, and saves a list locally.
 */
package cyvofen.service.pi;

import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.pi.support.PIFamilyDiseaseHistorySupport;

@ServiceSupport(support = PIFamilyDiseaseHistorySupport.class)
public interface PIFamilyDiseaseHistoryService  extends XKRelativeService{
     /*
      * 获取患者家族病史数据（服务器）
      */
    List<PIFamilyDiseaseHistoryObject> getFamilyDiseaseHistoryObject(final String phrCode);
    /*
     * 获取患者家族病史数据（本地）
     */
    List<PIFamilyDiseaseHistoryObject> getFamilyDiseaseHistoryObject();
    /*
     * 保存数据（本地）
     */
    boolean setFamilyDiseaseHistoryObject(List<PIFamilyDiseaseHistoryObject> obj);
}
