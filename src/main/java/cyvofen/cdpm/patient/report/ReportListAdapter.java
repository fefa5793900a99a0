package cyvofen.cdpm.patient.report;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.service.report.ReportObject;

/**
 * Lists reports; each item must be a ReportObject, because getView casts to it.
 */
public class ReportListAdapter<T> extends BaseAdapter {

	private List<? extends T> reportList = new ArrayList<T>();
	Context context;
	Handler mainHandler;
	LayoutInflater report_inflater;


	public ReportListAdapter(Context context, List<? extends T> message) {
		this.context = context;
		reportList = message;
		this.report_inflater = LayoutInflater.from(context);
	}

	public List<? extends T> getReportList() {
		return reportList;
	}

	public void setReportList(List<? extends T> reportList) {
		this.reportList = reportList;
	}



	public class ViewHolder {
		RelativeLayout rl_report;
		TextView report_name;
		TextView report_person;

	}

	/**
	 * How many items are in the data set represented by this Adapter.
	 * 
	 * @return Count of items.
	 */
	@Override
	public int getCount() {
		return reportList.size();
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 * 
	 * @param position
	 *            Position of the item whose data we want within the adapter's
	 *            data set.
	 * @return The data at the specified position.
	 */
	@Override
	public Object getItem(int position) {
		return reportList.get(position);
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set whose
	 *            row id we want.
	 * @return The id of the item at the specified position.
	 */
	@Override
	public long getItemId(int position) {
		// The id comes from the item's hashCode, so equal items share an id and ids are not stable
		// unless hashCode is.
		return reportList.get(position).hashCode();
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. A new row view is inflated on every call.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set of the
	 *            item whose view we want.
	 * @param convertView
	 *            The old view; not reused here.
	 * @param parent
	 *            The parent that this view will eventually be attached to.
	 * @return A view corresponding to the data at the specified position.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mviewholder = new ViewHolder();

			// convertView is always replaced by a newly inflated row, so no recycled row carries
			// over a cleared "new" drawable.
			convertView = report_inflater.inflate(R.layout.report_service_item,	null);
			mviewholder.rl_report = (RelativeLayout) convertView
					.findViewById(R.id.relativelayout_report);
			mviewholder.report_name = (TextView) convertView
					.findViewById(R.id.name);
			mviewholder.report_person = (TextView) convertView
					.findViewById(R.id.user);
			convertView.setTag(mviewholder);
		final ReportObject report=(ReportObject)reportList.get(position);
		// Only the "new" state keeps the layout's compound drawable; otherwise it is removed.
		if(!report.isNew()){
			mviewholder.report_name.setCompoundDrawables(null, null, null, null);	
		}
		mviewholder.report_name.setText(report.getTitle());
		// Long names are cut to 6 characters plus "...": "ABCDEFGH" shows as "ABCDEF...". A null
		// consultant name would throw here.
		if(report.getConsultantName().length()>6){
			mviewholder.report_person.setText(report.getConsultantName().substring(0, 6)+"...");
		}else{
			mviewholder.report_person.setText(report.getConsultantName());
		}
		
		mviewholder.rl_report.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					Intent mIntent = new Intent(context,ReportDetailActivity.class);
					mIntent.putExtra(ReportObject.class.getName(), report);
					// The "new" flag is cleared on the in-memory object before the detail screen
					// opens; the detail screen also calls updateNewMark.
					report.setNew(false);
					context.startActivity(mIntent);
				
			}
		});
		return convertView;
	}
}
