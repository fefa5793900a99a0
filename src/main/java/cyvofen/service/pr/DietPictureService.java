package cyvofen.service.pr;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.pr.support.DietPictureSupport;

/**
 * Discription: 饮食
 */
@ServiceSupport(support= DietPictureSupport.class)
public interface DietPictureService extends PictureRecordService {

}
