/*
 * Fills one doctor row with an avatar, name, hospital, expertise and job title, plus a distance
 * label that has a value only for nonzero distances up to 50000 meters. Distances of at least one
 * kilometre are shown in kilometres to one decimal place, with a trailing ".0" removed, and
 * shorter ones in meters.
 */
package cyvofen.cdpm.patient.cdmanage.adapter;

import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.frame.widget.CircleImageView;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.ImageUtil;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.common.adapter.XKCommonHolder;

public class CDManageDoctorListHolder extends XKCommonHolder<CDManageDoctorObject> {
    @ViewInject
    private CircleImageView doctor_icon;

    @ViewInject
    private TextView doctor_name;

    @ViewInject
    private TextView doctor_org;

    @ViewInject
    private TextView doctor_summary;

    @ViewInject
    private TextView doctor_title;

    @ViewInject
    private TextView distance;

    private XKAttachmentService attachmentService = new XKAttachmentSupport();

    public CDManageDoctorListHolder(View listitem) {
        super(listitem);
    }

    @Override
    protected void onEntitySetted() {
        if (entity != null) {
            // The avatar is keyed by doctor class, id and figure URL, and the doctor avatar
            // drawable is the fallback.
            XKAttachmentObject attachmentObj = new XKAttachmentObject(CDManageDoctorObject.class, entity.doctor_id, entity.figure_url);
            ImageUtil.setImage(attachmentObj, doctor_icon, R.drawable.cdmanage_doctor_avatar);
            doctor_name.setText(entity.doctor_name);
            doctor_org.setText(entity.hospital_name);
            doctor_summary.setText(entity.expertise_area);
            doctor_title.setText(entity.job_title);

            // distance is in meters; shown only within 50 km
            if(entity.distance <= 50000 && entity.distance != 0){
                // Meters become kilometres, e.g. 12960 gives 12.96, which the one-decimal format
                // rounds to "13.0" and then trims to "13公里".
                float dis = Float.valueOf(entity.distance)/1000;
                DecimalFormat df = new DecimalFormat("0.0");

                if(dis >= 1){
                    String dist = df.format(dis);
                    // Only a trailing ".0" is cut, so 1500 still shows as "1.5公里".
                    if(dist.endsWith(".0"))
                        dist = dist.substring(0,dist.indexOf("."));
                    distance.setText(dist +"公里");
                }else{
                    // The float product is printed as it is, so the meter text always has a
                    // decimal point.
                    distance.setText(dis * 1000 +"米");
                }
            }
            else{
                // Zero or anything over 50000 clears the label, so a reused row shows no old
                // value.
                distance.setText("");
            }
        }
    }

}
