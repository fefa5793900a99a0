/*
 * Picture-record service bound to the medical record type through the shared base constructor.
 */
package cyvofen.service.pr.support;

import cyvofen.service.pr.MedicalPictureService;
import cyvofen.service.pr.PictureRecordType;

public class MedicalPictureSupport extends PictureRecordSupport implements MedicalPictureService {

	public MedicalPictureSupport(){
		super(PictureRecordType.MEDICAL);
	}
}
