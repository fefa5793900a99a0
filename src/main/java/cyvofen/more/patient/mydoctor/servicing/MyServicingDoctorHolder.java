/*
 * Binds one doctor entry to a list row: it shows the name, cut to 12 characters plus an ellipsis,
 * loads the photo, and wires a click on the home view. A click runs a service-validity check on
 * the activity's executor, off the UI thread. It then opens the patient chat screen with the
 * doctor's code, name, cached avatar file and a relation status: removed when the check fails, new
 * otherwise. The click path casts the row's context to XKActivity, so the holder only works inside
 * such an activity.
 */
package cyvofen.more.patient.mydoctor.servicing;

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
import cyvofen.service.consultation.entity.XKDoctorDetailObject;
import cyvofen.service.patient.XKRelationStatusEnum;
import cyvofen.service.service.CloudServiceService;

public class MyServicingDoctorHolder extends XKCommonHolder<XKDoctorDetailObject>{
	private static final String TAG = "MyServicingDoctorHolder";
	@ViewInject
	private TextView mydoctor_name;
	@ViewInject
	private CircleImageView mydoctor_photo;
	@ViewInject
	private TextView mydoctor_home;
	public MyServicingDoctorHolder(View listitem) {
		super(listitem);
	}
	@ServiceInject
	private XKAttachmentService attachmentService;
	/**
	 * Captured from getContext() on each bind; the click listener casts it to XKActivity to reach
	 * its executor.
	 */
	private Context mContext;
	
	@ServiceInject
	private CloudServiceService cloudServiceService;
	
	@Override
	protected void onEntitySetted() {
		this.mContext = getContext();
		if(null != entity){
			// doctorName must be non-null here. A 15-character name shows its first 12 characters
			// followed by "...", and a name of exactly 12 characters is shown whole.
			if(entity.doctorName.length()>12){
				mydoctor_name.setText(entity.doctorName.substring(0, 12) + "...");
			}else{
				mydoctor_name.setText(entity.doctorName);
			}
			
			// The same attachment key, consultant class plus doctor id plus figure URL, is rebuilt
			// in goToPatientChatPage to read the avatar file from storage.
			XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class,entity.doctorId,entity.figureUrl);
		  ImageUtil.setImage(attachmentObj, mydoctor_photo);//网络获取
		  
		  mydoctor_home.setVisibility(View.VISIBLE);
			mydoctor_home.setOnClickListener(mOnClickListener);
		}
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.i(TAG, "[MyDoctorHolder] - onClicked!");
			((XKActivity )mContext).getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "[MyDoctorHolder] - Doctor:" + entity.doctorId );
					// A false result means the service relation no longer holds, and the chat is
					// opened in STATUS_REMOVE mode; otherwise it opens in STATUS_NEW mode.
					boolean isValidRelation = cloudServiceService.checkServiceValid(entity.doctorId);
					if( !isValidRelation){
						goToPatientChatPage(XKRelationStatusEnum.STATUS_REMOVE);
					}else{
						goToPatientChatPage(XKRelationStatusEnum.STATUS_NEW);
					}
				}
			});
		}
	};

	 /**
	  * Called from the executor thread, not the UI thread. It passes the doctor id, name, avatar
	  * file from storage and relation status as extras, and starts the chat through the inherited
	  * context field.
	  */
	 private void goToPatientChatPage(XKRelationStatusEnum relationStatusEnum) {
	    XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class, entity.doctorId, entity.figureUrl);
			Intent intent = new Intent(context, XKAppPatientChatActivity.class);
			intent.putExtra("RELATIVE_CODE", entity.doctorId);
			intent.putExtra("RELATIVE_NAME", entity.doctorName);
			intent.putExtra("RELATIVE_AVATAR", attachmentObj.getAttachmentFileFromSDCard());
			intent.putExtra("RELATION_STATUS_ENUM", relationStatusEnum);
			context.startActivity(intent);
	  }
}
