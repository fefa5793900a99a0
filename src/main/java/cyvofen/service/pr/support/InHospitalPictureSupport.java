/*
 * Picture-record service bound to the in-hospital record type by passing it to the shared base
 * constructor.
 */
package cyvofen.service.pr.support;

import cyvofen.service.pr.InhospitalPictureService;
import cyvofen.service.pr.PictureRecordType;

public class InHospitalPictureSupport extends PictureRecordSupport implements InhospitalPictureService {

	public InHospitalPictureSupport(){
		super(PictureRecordType.IN_HOSPITAL);
	}
}
