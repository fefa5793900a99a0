/*
 * Binds one consultant record to a row of the doctor list and opens a chat screen from that row.
 * onEntitySetted fills in the name and photo and attaches the click listener. A click runs a
 * background task that asks CloudServiceService whether the doctor's service is still valid, and
 * it picks the relation status from the answer. goToPatientChatPage then puts the doctor's id,
 * name, avatar file and that status into an Intent for XKAppPatientChatActivity. The injected
 * views and services are never assigned in this class, so they must be set before any of these
 * methods run.
 */
package cyvofen.more.patient.mydoctor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.widget.CircleImageView;
import cyvofen.cdpm.patient.consultation.XKAppPatientChatActivity;
import cyvofen.cdpm.patient.widget.ImageUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.common.adapter.XKCommonHolder;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.patient.XKRelationStatusEnum;
import cyvofen.service.service.CloudServiceService;

public class MyDoctorHolder extends XKCommonHolder<XKConsultantObject> {

	private final static String TAG = "DOCTOR";


	@ViewInject
	private CircleImageView mydoctor_photo;
	@ViewInject
	private TextView mydoctor_home;

	@ViewInject
	private TextView mydoctor_name;
	/**
	 * Set from getContext() each time an entity is bound. The click handler casts it to XKActivity
	 * to reach its executor, so the row must be hosted by an XKActivity.
	 */
	private Context mContext;
	@ServiceInject
	private XKAttachmentService attachmentService;


	@ServiceInject
	private CloudServiceService cloudServiceService;

	public MyDoctorHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted() {
		mContext = getContext();
		// With no entity, the row keeps its previous content and no click listener is attached.
		if (entity != null) {
			mydoctor_name.setText(entity.doctorName);
			XKAttachmentObject attachmentObj = new XKAttachmentObject(
					XKConsultantObject.class, entity.doctorId,
					entity.figureUrl);
			ImageUtil.setImage(attachmentObj, mydoctor_photo);
			mydoctor_home.setOnClickListener(mOnClickListener);

		}
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.i(TAG, "[MyDoctorHolder] - onClicked!");
			((XKActivity) mContext).getExecutor().execute(new Runnable() {
				
				@Override
				public void run() {
					// The task reads entity when it runs, not at click time, so it uses whatever
					// record the holder holds at that moment.
					Log.i(TAG, "[MyDoctorHolder] - Doctor:"+entity.doctorId);
					if(!cloudServiceService.checkServiceValid(entity.doctorId)) {//服务已失效
						// Both outcomes open the same chat page; only the RELATION_STATUS_ENUM
						// extra differs.
						goToPatientChatPage(XKRelationStatusEnum.STATUS_REMOVE);
					}
					else {
						goToPatientChatPage(XKRelationStatusEnum.STATUS_NEW);
					}
				}
			});		
		}
	};
	
	private void goToPatientChatPage(XKRelationStatusEnum relationStatusEnum) {
		XKAttachmentObject attachmentObj = new XKAttachmentObject(
				XKConsultantObject.class, entity.doctorId,
				entity.figureUrl);
		Intent intent = new Intent(context, XKAppPatientChatActivity.class);
		intent.putExtra("RELATIVE_CODE", entity.doctorId);
		intent.putExtra("RELATIVE_NAME", entity.doctorName);
		intent.putExtra("RELATIVE_AVATAR", attachmentObj.getAttachmentFileFromSDCard());
		intent.putExtra("RELATION_STATUS_ENUM", relationStatusEnum);
		context.startActivity(intent);		
	}

}
