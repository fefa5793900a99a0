/*
 * Binds one doctor who has served the patient to a list row and wires its contact button to open a
 * chat. onEntitySetted fills the name and photo, keeps the context for later use and sets the
 * click listener. A click hands goToPatientChatPage to the hosting activity's executor. That
 * method builds an intent carrying the doctor's code, name, avatar file and a relation status,
 * then starts the chat activity.
 */
package cyvofen.more.patient.mydoctor.serviced;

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

/**
 * 已服务列表中的item，点击后跳转到项目组的聊天界面
 * 
 */
public class MyServicedDoctorHolder extends XKCommonHolder<XKDoctorDetailObject> {
  private static final String TAG = "MyServicingDoctorHolder";
  @ServiceInject
  private XKAttachmentService attachmentService;
  @ViewInject
  private TextView mydoctor_name;
  @ViewInject
  private TextView mydoctor_home;// 联系按钮 
  @ViewInject
  private CircleImageView mydoctor_photo;
  
  /**
   * Captured on each bind and cast to XKActivity on click, so the holder must live inside an
   * XKActivity to reach its executor.
   */
  private Context mContext;
  private String docName;

  public MyServicedDoctorHolder(View listitem) {
    super(listitem);    
  }
  
  protected void onEntitySetted() {
      // Set before the null check, so it is refreshed even when a row is bound with no entity.
      mContext = getContext();
    if (entity != null) {
        docName = entity.doctorName;
        // Uses the same 12-character cut as the followed-doctor row: a 20-character name shows its
        // first 12 characters plus "...".
        if (docName.length() > 12) {
            mydoctor_name.setText(docName.substring(0, 12) + "...");
        } else {
            mydoctor_name.setText(docName);
        }
        XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class,
                entity.doctorId, entity.figureUrl);
        ImageUtil.setImage(attachmentObj, mydoctor_photo);
        // The contact button is shown and wired only when an entity is present.
        mydoctor_home.setVisibility(View.VISIBLE);
        mydoctor_home.setOnClickListener(mOnClickListener);
    }

  }

  private View.OnClickListener mOnClickListener = new View.OnClickListener() {
    // Runs the chat launch on the activity's executor rather than on the UI thread, so the SD-card
    // avatar lookup inside goToPatientChatPage stays off it.
    public void onClick(View v) {
      Log.i(TAG, "[MyDoctorHolder] - onClicked!");

      // 异步执行
      ((XKActivity) mContext).getExecutor().execute(new Runnable() {
        public void run() {
            // Every click passes STATUS_REMOVE as the relation status for the chat screen.
            goToPatientChatPage(XKRelationStatusEnum.STATUS_REMOVE);
        }
      });
    }
  };
  
  /**
   * Reads entity when the task runs, not when the button was clicked, so it uses whichever doctor
   * the holder holds at that moment.
   */
  private void goToPatientChatPage(XKRelationStatusEnum relationStatusEnum) {
      XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class, 
              entity.doctorId, entity.figureUrl);
      Intent intent = new Intent(context, XKAppPatientChatActivity.class);
      intent.putExtra("RELATIVE_CODE", entity.doctorId);
      intent.putExtra("RELATIVE_NAME",
              entity.doctorName);
      // The avatar extra is the attachment file resolved from SD card for the same
      // doctorId/figureUrl key used for the row photo.
      intent.putExtra("RELATIVE_AVATAR",
              attachmentObj.getAttachmentFileFromSDCard());
      intent.putExtra("RELATION_STATUS_ENUM",
              relationStatusEnum);
      context.startActivity(intent);
  }
 
}
