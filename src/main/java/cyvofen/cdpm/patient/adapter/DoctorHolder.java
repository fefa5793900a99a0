/*
 * Fills one doctor row of a list from an XKConsultantObject. When an entity is set, its name, job
 * title, expertise area and hospital go into the text views, and the photo is set from figureUrl
 * through ImageUtil.
 */
package cyvofen.cdpm.patient.adapter;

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

public class DoctorHolder extends XKCommonHolder<XKConsultantObject> {

	@ServiceInject
	private XKAttachmentService attachmentService;
	@ViewInject
	private CircleImageView doctor_photo;
	@ViewInject
	private TextView doctor_name;
	@ViewInject
	private TextView doctor_jobtitle;
	@ViewInject
	private TextView doctor_expert;
	@ViewInject
	private TextView hospital_name;
	public DoctorHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted() {
		// A null entity leaves every view showing whatever it already held.
		if(null != entity){
			doctor_name.setText(entity.doctorName);
			doctor_jobtitle.setText(entity.jobTitle);
			doctor_expert.setText(entity.expertiseArea);
			hospital_name.setText(entity.hospitalName);
			// The photo attachment is described by the consultant type, doctorId and figureUrl,
			// and ImageUtil places it into the circular view.
			XKAttachmentObject attachmentObj = new XKAttachmentObject(XKConsultantObject.class, entity.doctorId, entity.figureUrl);
			ImageUtil.setImage(attachmentObj, doctor_photo);
		}
	}

}
