/*
 * Backs the report ListView with a list of PhysicalReportObject, one row per report showing a
 * title with year and month, the organization name and an empty time field. Tapping a row sets the
 * report's new flag to false and opens PhysicalReportDetailActivity with the report as an extra.
 */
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
import cyvofen.service.report.PhysicalReportObject;

public class PhysicalReportListAdapter extends BaseAdapter{

	LayoutInflater report_inflater;
	Context context;
	Handler mainHandler;
	private List<PhysicalReportObject> reportList = new ArrayList<PhysicalReportObject>();
	
	public List<PhysicalReportObject> getReportList() {
		return reportList;
	}

	/**
	 * Replaces the list without notifying; callers must call notifyDataSetChanged afterwards.
	 */
	public void setReportList(List<PhysicalReportObject> reportList) {
		this.reportList = reportList;
	}

	/**
	 * Keeps the given list itself, so getCount and getView read whatever the caller later puts in
	 * it.
	 */
	public PhysicalReportListAdapter(Context context, List<PhysicalReportObject> day){ 
		this.context = context;
		reportList = day;
		report_inflater = LayoutInflater.from(context);
	}
	
	
	@Override
	public int getCount() {
		return reportList.size();
	}

	@Override
	public Object getItem(int position) {
		return reportList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return reportList.get(position).hashCode();
	}

	public class ViewHolder{
		RelativeLayout rl_report;
		TextView report_name;
		TextView report_person;
		TextView report_datetime;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder mviewholder = new ViewHolder();
		// Inflates a new row on every call and does not reuse convertView, so the tag set below is
		// never read back here.
		convertView = report_inflater.inflate(R.layout.report_physical_item, null);
		mviewholder.rl_report = (RelativeLayout) convertView.findViewById(R.id.relativelayout_report);
		mviewholder.report_name = (TextView)convertView.findViewById(R.id.name);
		mviewholder.report_person = (TextView) convertView.findViewById(R.id.user);
		mviewholder.report_datetime = (TextView) convertView.findViewById(R.id.time);
		convertView.setTag(mviewholder);
		final PhysicalReportObject report = reportList.get(position);
		// getyyyyMM returns an empty string on a parse failure, leaving the title without year and
		// month.
		mviewholder.report_name.setText("健康体检报告"+MyDateUtils.getyyyyMM(report.getReportGeneDate()));
		mviewholder.report_person.setText(report.getOrgName());
		mviewholder.report_datetime.setText("");
		mviewholder.rl_report.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(context, PhysicalReportDetailActivity.class);
				// The extra's key is the class name, which is what PhysicalReportDetailActivity
				// reads back; the flag changes on the shared object before the screen opens.
				mIntent.putExtra(PhysicalReportObject.class.getName(), report);
				report.setNew(false);
				context.startActivity(mIntent);
				
			}
		});
		
		return convertView;
	}
	
}
