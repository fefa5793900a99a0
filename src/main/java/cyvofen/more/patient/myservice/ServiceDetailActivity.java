/*
 * Shows the full details of one CloudServiceObject, which is passed in as a serializable extra
 * keyed by its class's simple name, the same key that ServiceListActivity uses. onCreate fills the
 * doctor avatar and name, the service period or count, the status, and the order fields. It then
 * inflates one row per entry in typeList and appends each row to content_types. Reading the status
 * and formatting the times are each wrapped in try/catch, so bad data there leaves a field unset
 * instead of stopping the screen.
 */
package cyvofen.more.patient.myservice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.service.CloudServiceObject;
import cyvofen.service.service.CloudServiceTypeObj;

public class ServiceDetailActivity extends XKActivity {

	@ServiceInject
	private XKAttachmentService attachmentService;
	@ViewInject
	private ImageView service_detail_image;
	@ViewInject
	private TextView service_detail_doctor_name;
	@ViewInject
	private TextView service_detail_service_name;
	@ViewInject
	private TextView service_detail_service_time;
	@ViewInject
	private TextView service_detail_service_num;
	@ViewInject
	private TextView service_detail_service_status;
	@ViewInject
	private LinearLayout content_types;
	@ViewInject
	private TextView order_number_value;
	@ViewInject
	private TextView commit_time_value;
	@ViewInject
	private TextView amount_value;

	private CloudServiceObject object;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_myservices_detail_activity_layout);
		setCenterTitle("服务详情");
		
		// This extra is required: object is used below without a null check.
		object = (CloudServiceObject) getIntent().getSerializableExtra(CloudServiceObject.class.getSimpleName());

		XKAttachmentObject attachmentObj = new XKAttachmentObject(
				XKConsultantObject.class, object.doctorId,
				object.consultAvatarUrl);
		attachmentService.loadAttachment(
				attachmentObj,
				service_detail_image, R.drawable.default_avatar);
		service_detail_doctor_name.setText(object.doctorName);
		service_detail_service_name.setText(object.name);
		String beginTime = object.beginTime;
		String endTime = object.endTime;
		long serviceNum = object.serviceNum;

		// The date range needs both times to be non-empty. Each time keeps only the text before
		// its first space, so a value shaped like yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd.
		if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
			service_detail_service_time.setVisibility(View.VISIBLE);
			try {
				String begin = beginTime.split(" ")[0];
				String end = endTime.split(" ")[0];
				service_detail_service_time.setText(begin + " ~ " + end);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			service_detail_service_time.setVisibility(View.GONE);
			// Without a date range, a count of zero is still shown, as 共0次.
			if (serviceNum == 0) {
				service_detail_service_num.setVisibility(View.VISIBLE);
				service_detail_service_num.setText("共" + object.serviceNum + "次");
			}
		}
		// A positive count is shown whether or not a date range exists. For example, serviceNum 3
		// with both times set shows the range and also 共3次.
		if (serviceNum > 0) {
			service_detail_service_num.setVisibility(View.VISIBLE);
			service_detail_service_num.setText("共" + object.serviceNum + "次");
		}
		try {
			// A null status throws here and is only logged, leaving the status text as the layout
			// set it.
			service_detail_service_status.setText(object.status.name);
			service_detail_service_status.setTextColor(object.status.color);
		} catch (Exception e) {
			Log.e("ServiceDetailActivity", "status", e);
		}
		order_number_value.setText(object.orderCode);
		commit_time_value.setText(object.payTime);
		amount_value.setText("￥" + object.priceStrike);
		List<CloudServiceTypeObj> typeList = object.typeList;
		if (typeList != null && !typeList.isEmpty()) {
			for (CloudServiceTypeObj serviceTypeObj : typeList) {
				View typeView = getLayoutInflater().inflate(R.layout.view_service_detail_type, null);
				TextView content_type = (TextView) typeView.findViewById(R.id.content_type);
				TextView content_2 = (TextView) typeView.findViewById(R.id.content_2);
				TextView support_time_value = (TextView) typeView.findViewById(R.id.support_time_value);
				try {
					content_type.setText(serviceTypeObj.serviceType.name);
					// Bolds the type name through the paint instead of a bold typeface.
					TextPaint tp = content_type.getPaint(); 
					tp.setFakeBoldText(true);
				} catch (Exception e) {
					Log.e("ServiceDetailActivity", "serviceType", e);
				}
				content_2.setText(serviceTypeObj.serviceList);
				try {
					SpannableStringBuilder spannable;
					// The string 00:00至00:00 is treated as the whole day and replaced by 全天, with
					// both of its characters colored.
					if (TextUtils.equals(serviceTypeObj.serviceTime, "00:00至00:00")) {
						spannable = new SpannableStringBuilder("全天");
						support_time_value.setText(spannable);
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4fc2ec")), 0, 2,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						// The other branch expects the form HH:mm至HH:mm. For example, in
						// 08:00至20:00 the ranges 0–5 and 6–11 color the two times and leave 至 at
						// index 5 plain. A shorter string makes setSpan throw; the catch below
						// swallows it, and the time view keeps its layout text.
						spannable = new SpannableStringBuilder(serviceTypeObj.serviceTime);
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4fc2ec")), 0, 5,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4fc2ec")), 6, 11,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					support_time_value.setText(spannable);
				} catch (Exception e) {
					// 时间格式异常时忽略
				}
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and is
				// only as tall as its content.
				content_types.addView(typeView, new LinearLayout.LayoutParams(-1, -2));
			}
		}

	}

}
