/*
 * Inspection-type picture-record service that also cleans up after deletions. Deleting one picture
 * detail checks whether its record still has pictures; when none remain it deletes the record too
 * and, through the task DAO, deletes any task tied to that record id. onPictureUploaded is
 * overridden to do nothing.
 */
package cyvofen.service.pr.support;

import cyvofen.frame.inject.DaoInject;
import cyvofen.service.pr.InspectionPictureService;
import cyvofen.service.pr.PictureDetailObject;
import cyvofen.service.pr.PictureRecordObject;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.persistence.sqlite.PHRTaskSqlite;

public class InspectionPictureSupport extends PictureRecordSupport implements InspectionPictureService {

	@DaoInject
	protected PHRTaskSqlite mPHRTaskDAO;
	
	public InspectionPictureSupport(){
		super(PictureRecordType.INSPECTION);
	}

	protected void onPictureUploaded(PictureDetailObject pictureDetail) {

	}
	@Override
	public void delectPictureDetails(PictureDetailObject mPictureDetailObject) {
		mPictureRecordDao.deletePictureDetail(mPictureDetailObject);
		// This runs after the delete, so zero means the removed picture was the last: with one
		// picture the count drops to 0 and cleanup runs; with two it drops to 1 and the record
		// stays.
		if (mPictureRecordDao.getPictureListByRecordId(mPictureDetailObject.getPicRecordId()).size() == 0) {
			// Only the record id is set on this new object, so that id is all delectPictureRecord
			// receives.
			PictureRecordObject mPictureRecordObject = new PictureRecordObject();
			mPictureRecordObject.setPicRecordId(mPictureDetailObject.getPicRecordId());
			//删除pictureRecord
			delectPictureRecord(mPictureRecordObject);
			//删除pictureTask
			PHRTaskObject mTaskObject = mPHRTaskDAO.getTaskByRecordId(mPictureDetailObject.getPicRecordId());
			// A record may have no linked task; the null check skips the delete then.
			if (mTaskObject != null) {
				mPHRTaskDAO.deleteTask(mTaskObject.taskId);
			}
		}
	}


}
