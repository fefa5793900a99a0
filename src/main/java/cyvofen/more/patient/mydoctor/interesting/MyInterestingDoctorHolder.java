/*
 * Binds one followed doctor to a list row. When the base holder receives an entity, onEntitySetted
 * writes the name, shortened if long, and loads the photo through ImageUtil. Unlike the
 * served-doctor row, no click handling is wired here.
 */
package cyvofen.more.patient.mydoctor.interesting;

import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.frame.widget.CircleImageView;
import cyvofen.cdpm.patient.widget.ImageUtil;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.common.adapter.XKCommonHolder;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;

/**
 * 关注列表中的item，不能跳转到项目组的聊天界面
 * 
 */
public class MyInterestingDoctorHolder extends XKCommonHolder<XKDoctorDetailObject> {
    private static final String TAG = "MyServicingDoctorHolder";
    @ServiceInject
    private XKAttachmentService attachmentService;
    @ViewInject
    private TextView mydoctor_name;
    @ViewInject
    private TextView mydoctor_home;
    @ViewInject
    private CircleImageView mydoctor_photo;

    public MyInterestingDoctorHolder(View listitem) {
        super(listitem);
    }

    protected void onEntitySetted() {
        if (entity != null) {
            // Names longer than 12 characters are cut to their first 12 characters plus "...". A
            // 15-character name shows 12 characters and an ellipsis, while a 12-character name
            // shows unchanged.
            if (entity.doctorName.length() > 12) {
                mydoctor_name.setText(entity.doctorName.substring(0, 12) + "...");
            } else {
                mydoctor_name.setText(entity.doctorName);
            }
            // The photo attachment is keyed by the consultant class and the doctor id, with the
            // figure URL as its source.
            XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class,
                    entity.doctorId, entity.figureUrl);
            ImageUtil.setImage(attachmentObj, mydoctor_photo);
        }

    }
}
