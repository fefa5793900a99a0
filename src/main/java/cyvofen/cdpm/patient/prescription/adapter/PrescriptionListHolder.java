/*
 * Fills one prescription list row from its PHRPrescriptionObject when onEntitySetted runs, and
 * skips all work when the entity is null. It picks a type icon, shows or hides the new-arrival
 * badge, shortens the name and doctor text, and writes a start-to-end date range. It then sets a
 * status label, a colour and the reminder bell from the cancel flag and from compareToday(). The
 * notification flag is read only inside onEntitySetted, so it must be set before that callback
 * runs to affect the current row.
 */
package cyvofen.cdpm.patient.prescription.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.adapter.XKCommonHolder;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionType;

public class PrescriptionListHolder extends XKCommonHolder<PHRPrescriptionObject> {

    private static final String TAG = "CH_F";

    @ViewInject private ImageView typeImageView;

    @ViewInject private TextView nameTextView;

    @ViewInject private ImageView newArrivalPic;

    @ViewInject private TextView doctorTextView;

    @ViewInject private TextView statusTextView;

    @ViewInject private TextView durationTextView;

    @ViewInject private ImageView reminderImageView;

    // 为 false 时隐藏提醒铃铛
    private boolean notification;

    /**
     * Only onEntitySetted reads this flag, so a change takes effect the next time an entity is
     * bound.
     */
    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public PrescriptionListHolder(View listitem) {
        super(listitem);
    }

    @Override
    protected void onEntitySetted() {

        if(entity != null) {
            // SPORT and SPORT_PERFESSIONAL share the sport icon. A type that matches no case
            // leaves the icon the view already had.
            switch (entity.type) {
                case BLOODSUGAR:
                    typeImageView.setImageResource(R.drawable.feed_icon_blood);
                    break;
                case BLOODPRESSURE:
                    typeImageView.setImageResource(R.drawable.feed_icon_press);
                    break;
                case SPORT:
                case SPORT_PERFESSIONAL:
                    typeImageView.setImageResource(R.drawable.feed_icon_sport);
                    break;
                case DIET:
                    typeImageView.setImageResource(R.drawable.feed_icon_food);
                    break;
                case MEDICATION:
                    typeImageView.setImageResource(R.drawable.feed_icon_medicine);
                    break;
                case INSPECTION:
                    typeImageView.setImageResource(R.drawable.feed_icon_check);
                    break;
                case OTHER:
                    typeImageView.setImageResource(R.drawable.feed_icon_common);
                    break;
                case PHIS:
                    typeImageView.setImageResource(R.drawable.medicine_list);
                default:
                    break;
            }
            // Both branches set visibility, so the badge matches the current entity whatever the
            // view showed before.
            if (entity.newComing) {
                newArrivalPic.setVisibility(View.VISIBLE);
                newArrivalPic.setImageResource(R.drawable.prescription_item_newarrival);
            } else {
                newArrivalPic.setVisibility(View.GONE);
            }

            // The status branch below sets this view's visibility again for canceled or ended
            // items and for ongoing or upcoming non-PHIS items. In practice this line only decides
            // what PHIS rows in those two states show.
            if (!notification) {
                reminderImageView.setVisibility(View.GONE);
            }

            //处方名称或者名称长度
            String prescriptionName = entity.prescriptionName;
            Log.i(TAG, "[PrescriptionListHolder] - onEntitySetted() "
                    + "entity.prescriptionName:" + entity.prescriptionName);

            //医生名称或者名称长度
            String doctorName = entity.consultantName;

            //如果是检验化验,处方名称显示不同
            if(entity.type == PHRPrescriptionType.INSPECTION){
                // Inspection rows show the first-level name from the inspection detail instead of
                // prescriptionName. When that detail is missing the name becomes empty, and
                // prescriptionDetail itself must be non-null.
                if(entity.prescriptionDetail.getInspectionDetail() != null)
                    prescriptionName = entity.prescriptionDetail.getInspectionDetail().getLevel1Name();
                else prescriptionName = "";
            }

            // PHIS names get more room. A non-PHIS name longer than 10 characters keeps 10
            // characters plus "...". A PHIS name of 14 or more characters keeps 14 plus "...". For
            // example, a 12-character name is cut to 10 plus "..." unless the type is PHIS, in
            // which case it is shown whole. A name of exactly 14 characters with type PHIS still
            // gets "..." after all 14.
            if (!PHRPrescriptionType.PHIS.equals(entity.type)) {
                if (prescriptionName.length() > 10){
                    nameTextView.setText(prescriptionName.substring(0, 10) + "...");
                } else {
                    nameTextView.setText(prescriptionName);
                }
            }else {
                if (prescriptionName.length() >= 14){
                    nameTextView.setText(prescriptionName.substring(0, 14) + "...");
                } else {
                    nameTextView.setText(prescriptionName);
                }
            }

            // Doctor names longer than 6 characters keep the first 6 plus "...", and a 6-character
            // name is shown unchanged. consultantName must be non-null.
            if (doctorName.length() > 6){
                doctorTextView.setText(doctorName.substring(0, 6) + "...");
            } else {
                doctorTextView.setText(doctorName);
            }

            Log.i(TAG, "[PrescriptionListHolder] - onEntitySetted() " + "处方:");
            String startDate = DateTimeHelper.slash.fd(entity.getStart());
            // The open-ended test reads the endDate field, while the printed value comes from
            // getEnd(). A null endDate prints the no-limit text instead of a date.
            String endDate = entity.endDate == null ? "无期限" : DateTimeHelper.slash.fd(entity
                    .getEnd());
            durationTextView.setText(startDate + " - " + endDate);
            durationTextView.setVisibility(View.VISIBLE);

            Log.i(TAG, "[PrescriptionListHolder] - onEntitySetted() " + "处方的取消标识位信息如下:"
                    + entity.cancelFlag);

            // Putting the constant first makes a null cancelFlag count as not canceled. Only "1"
            // marks the item void; it then shows the voided label and hides the bell whatever the
            // dates are.
            if ("1".equals(entity.cancelFlag)) {
                statusTextView.setText("已作废");
                statusTextView.setTextColor(statusTextView.getResources().getColor(
                        R.color.prescription_canceled));
                reminderImageView.setVisibility(View.GONE);
            } else {
                // The result maps -1 to ongoing, 0 to upcoming and 1 to ended. Ongoing and
                // upcoming show the enabled bell except for PHIS items, and ended always hides it.
                switch (entity.compareToday()) {
                    case -1:
                        statusTextView.setText("正在进行");
                        statusTextView.setTextColor(statusTextView.getResources().getColor(
                                R.color.prescription_ongoing));
                        if (!PHRPrescriptionType.PHIS.equals(entity.type)) {
                            reminderImageView.setVisibility(View.VISIBLE);
                            reminderImageView
                                    .setImageResource(R.drawable.prescription_item_reminder_enabled);
                        }
                        break;
                    case 0:
                        statusTextView.setText("即将开始");
                        statusTextView.setTextColor(statusTextView.getResources().getColor(
                                R.color.prescription_upcoming));
                        if (!PHRPrescriptionType.PHIS.equals(entity.type)) {
                            reminderImageView.setVisibility(View.VISIBLE);
                            reminderImageView
                                    .setImageResource(R.drawable.prescription_item_reminder_enabled);
                        }
                        break;
                    case 1:
                        statusTextView.setText("已结束");
                        statusTextView.setTextColor(statusTextView.getResources().getColor(
                                R.color.prescription_over));
                        reminderImageView.setVisibility(View.GONE);
                        break;
                }
            }

            // The status view is made visible for every non-null entity, after its text and colour
            // are chosen.
            statusTextView.setVisibility(View.VISIBLE);
        }

    }
}
