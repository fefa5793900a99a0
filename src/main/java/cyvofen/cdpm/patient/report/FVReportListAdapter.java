/*
 * Backs the follow-up report ListView with a generic list. Each row shows a report's record name
 * and doctor name, and tapping it opens a web view for that report's detail page through
 * SecondDiagnosisWebBridge. T is nominally generic, but getView casts every item to
 * FollowVisitReportDetail.
 */
package cyvofen.cdpm.patient.report;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.cdmanage.SecondDiagnosisWebBridge;

public class FVReportListAdapter<T> extends BaseAdapter {

	/**
	 * Replaced by the constructor's list; getCount calls size() on it, so it must not be null.
	 */
	private List<? extends T> reportList = new ArrayList<T>();
	
	LayoutInflater report_inflater;
	Context context;
	Handler mainHandler;
	
	public FVReportListAdapter(Context context, List<? extends T> reportList) {
		this.context = context;
		this.reportList = reportList;
		report_inflater = LayoutInflater.from(context);
	}
		
	public List<? extends T> getReportList() {
		return reportList;
	}

	public void setReportList(List<? extends T> reportList) {
		this.reportList = reportList;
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
		// The id is the item's hashCode, so equal items share an id.
		return reportList.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mviewholder = new ViewHolder();
        // A fresh row is inflated and bound on every call; convertView is not used.
        View view=report_inflater.inflate(R.layout.report_service_item, null);
        mviewholder.rl_report=(RelativeLayout)view.findViewById(R.id.relativelayout_report);
    	mviewholder.report_name=(TextView)view.findViewById(R.id.name);
    	mviewholder.report_person=(TextView)view.findViewById(R.id.user);
    	view.setTag(mviewholder);
    	// Items must be FollowVisitReportDetail or this cast throws ClassCastException.
    	final FollowVisitReportDetail report = (FollowVisitReportDetail) reportList.get(position);
    	mviewholder.report_name.setText(report.getRecordName());
    	mviewholder.report_person.setText(report.getDocName());
    	

        mviewholder.rl_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The detail path takes the record code as a query value; code "R1" gives
				// "/patient/followUp/reportDetail?reportId=R1".
				CommonWebViewActivity.forwardCommonWebViewActivity(
		                 context, "/patient/followUp/reportDetail" + "?reportId=" + report.getRecordCode(), new SecondDiagnosisWebBridge());
			}
		});

        return view;
	}

	public class ViewHolder {
		RelativeLayout rl_report;
		TextView report_name;
        TextView report_person;
	}

}
