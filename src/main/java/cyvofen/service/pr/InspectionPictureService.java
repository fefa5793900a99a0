package cyvofen.service.pr;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.pr.support.InspectionPictureSupport;

/**
 * Discription: 检验/检查图片接口
 */
@ServiceSupport(support = InspectionPictureSupport.class)
public interface InspectionPictureService extends PictureRecordService {

}
