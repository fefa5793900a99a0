/*
 * Groups a picture detail, its picture record and a position as public fields.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection.adapter;

import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;

public class ThumbnailsObject {
	public PictureDetailObject pictureDetail;
	public PictureRecordObject pictureRecord;
	public int position;
}
