/*
 * Single-method listener that hands a picture record back so more pictures can be added to it.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

import cyvofen.service.pr.PictureRecordObject;

public interface CheckInspectionPictureEvent {
	public void resumePictureAdd(PictureRecordObject mPictureRecordObject);
}
