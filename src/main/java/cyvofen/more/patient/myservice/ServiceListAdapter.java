/*
 * Binds a list of CloudServiceObject to rows. Each row shows the doctor's avatar loaded as an
 * attachment, the service name, either a date range or a service count, the status text in the
 * status's color, and a visible more arrow. The constructor takes the layout inflater and screen
 * density from the application instance, so the adapter needs no Activity. The list is held by
 * reference, so the owner's edits become visible after notifyDataSetChanged.
 */
package cyvofen.more.patient.myservice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.service.CloudServiceObject;

public class ServiceListAdapter extends BaseAdapter {

	public static SimpleDateFormat SERVICE_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
	private List<CloudServiceObject> objects;
	/**
	 * Screen density, used to turn dp values into pixels in getView.
	 */
	private float dip;
	private LayoutInflater inflater;
	private XKAttachmentService attachmentService = new XKAttachmentSupport();

	public ServiceListAdapter(List<CloudServiceObject> objects) {
		super();
		this.objects = objects;
		// Inflates with the application context, so rows get the application's theme rather than
		// an Activity's.
		inflater = LayoutInflater.from(XKApplication.getInstance());
		dip = XKApplication.getInstance().getResources().getDisplayMetrics().density;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getItem assumes the list is non-null whenever a row is
		// requested.
		return objects == null ? 0 : objects.size();
	}

	@Override
	public CloudServiceObject getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new holder and row are built unless the given row carries a ViewHolder in its tag.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.more_myservices_item_layout, null);
			holder.image = (ImageView) convertView.findViewById(R.id.service_resport_image);
			holder.name = (TextView) convertView.findViewById(R.id.service_resport_name);
			holder.endDate = (TextView) convertView.findViewById(R.id.service_report_date);
			holder.status = (TextView) convertView.findViewById(R.id.service_status);
			holder.more = (ImageView) convertView.findViewById(R.id.service_more);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Converts 20dp to pixels and truncates. For example, a density of 2.0 gives 40px and a
		// density of 1.5 gives 30px, applied on all four sides.
		int padding = (int) (20 * dip);
		convertView.setPadding(padding, padding, padding, padding);
		CloudServiceObject serviceObject = this.getItem(position);
		ImageView imageView = holder.image;
		holder.name.setText(serviceObject.name);
		XKAttachmentObject attachmentObj = new XKAttachmentObject(
				XKConsultantObject.class, serviceObject.doctorId,
				serviceObject.consultAvatarUrl);
		attachmentService.loadAttachment(attachmentObj, imageView, R.drawable.default_avatar);
		String beginTime = serviceObject.beginTime;
		String endTime = serviceObject.endTime;
		// With both times present, the row shows the text before each first space, joined by ~.
		// Otherwise it shows the count, for example 共5次 for serviceNum 5.
		if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
			try {
				String begin = beginTime.split(" ")[0];
				String end = endTime.split(" ")[0];
				holder.endDate.setText(begin + " ~ " + end);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.endDate.setText("共" + serviceObject.serviceNum + "次");
		}
		// The status is made visible before it is read. If the status is null, the exception is
		// logged and the view stays visible with whatever text it already had.
		try {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText(serviceObject.status.name);
			holder.status.setTextColor(serviceObject.status.color);
		} catch (Exception e) {
			Log.e("ServiceDetailActivity", "status", e);
		}
		holder.more.setVisibility(View.VISIBLE);
		
		return convertView;
	}

	private static class ViewHolder {
		private ImageView image;
		private TextView name;
		private TextView endDate;
		private TextView status;
		private ImageView more;
	}
}
