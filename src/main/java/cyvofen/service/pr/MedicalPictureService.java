package cyvofen.service.pr;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.pr.support.MedicalPictureSupport;

/**
 * Discription: 门诊图片接口
 */
@ServiceSupport(support= MedicalPictureSupport.class)
public interface MedicalPictureService extends PictureRecordService {

}
