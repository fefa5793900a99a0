/*
 * Builds one list row per report showing its title. Clicking a row starts
 * BloodPressureReportDetailActivity with the report as a serializable extra keyed by the class
 * name, which that activity reads back in isHasData. A null report in the list shows a toast on
 * click instead.
 */
package cyvofen.cdpm.patient.healthrecord.mine;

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

import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.service.report.bean.PhrFileInfoObject;

public class BloodPressureReportListAdapter extends BaseAdapter {
	LayoutInflater report_inflater;
	/**
	 * The constructor replaces this initial list. A null list passed in would make getCount throw.
	 */
	private List<PhrFileInfoObject> reportList = new ArrayList<PhrFileInfoObject>();
	Context context;
	Handler mainHandler;

	public BloodPressureReportListAdapter(Context context,
			List<PhrFileInfoObject> reportList) {
		this.context = context;
		this.reportList = reportList;
		report_inflater = LayoutInflater.from(context);
	}

	public List<PhrFileInfoObject> getReportList() {
		return reportList;
	}

	public void setReportList(List<PhrFileInfoObject> reportList) {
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

		// Ids come from the report object's hashCode, not from its position.
		return reportList.get(position).hashCode();
	}

	public class ViewHolder {
		RelativeLayout rl_report;
		TextView report_name;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused, and the holder stored as
		// the tag is not read back here.
		ViewHolder mviewholder = new ViewHolder();
		View mView = report_inflater.inflate(R.layout.item_phy_report, null);
		mviewholder.rl_report = (RelativeLayout) mView
				.findViewById(R.id.relativelayout_report);
		mviewholder.report_name = (TextView) mView.findViewById(R.id.name);

		mView.setTag(mviewholder);

		// Final so the click listener captures the report for this row.
		final PhrFileInfoObject report = reportList.get(position);
		mviewholder.report_name.setText(report.getReportTitle());

		mviewholder.rl_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only the click checks for null. A null report would already fail at
				// getReportTitle above.
				if (report == null) {
					cyvofen.cdpm.frame.widget.Toast.showToast(context,
							"服务器数据问题，不存在PDF文件。");
				} else {
					Intent mIntent = new Intent(context,
							BloodPressureReportDetailActivity.class);
					// This key must match the one BloodPressureReportDetailActivity passes to
					// getSerializableExtra.
					mIntent.putExtra(PhrFileInfoObject.class.getName(), report);
					context.startActivity(mIntent);
				}
			}
		});

		return mView;
	}

}
