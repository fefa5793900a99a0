package cyvofen.service.pr;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.pr.support.InHospitalPictureSupport;

/**
 * Discription: 住院图片
 */
@ServiceSupport(support= InHospitalPictureSupport.class)
public interface InhospitalPictureService extends PictureRecordService {

}
