/*
 * Binds the shared picture-record base to the diet record type; being abstract, it cannot be
 * instantiated directly.
 */
package cyvofen.service.pr.support;

import cyvofen.service.pr.DietPictureService;
import cyvofen.service.pr.PictureRecordType;

public abstract class DietPictureSupport extends PictureRecordSupport implements DietPictureService {

	public DietPictureSupport(){
		super(PictureRecordType.DIET);
	}
}
