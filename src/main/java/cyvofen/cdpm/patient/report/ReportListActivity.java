/*
 * Lists follow-up reports: the locally stored list is shown at once, then a worker thread
 * refreshes it through the report service and posts an adapter rebuild to the main thread. A null
 * or empty list shows the placeholder layout instead of rows. Tapping the phone text opens the
 * dialer, and the update-listener callbacks show and hide a progress bar on the UI thread.
 */
package cyvofen.cdpm.patient.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.report.ReportObject;
import cyvofen.service.report.ReportService;

public class ReportListActivity extends XKMineActivity implements
		XKSynchronizeService.UpdateListener {


	@ServiceInject
	private ReportService mReportService;
	@ViewInject(R.id.report_listview)
	private ListView report_listview;

	@ViewInject(R.id.report_text)
	private LinearLayout report_text;
	
	@ViewInject(R.id.report_phone)
	private TextView report_phone;
	
	private ReportListAdapter<ReportObject> reportAdpater;
	Handler mHandler = new Handler();
	
	List<ReportObject> reportList = new ArrayList<ReportObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_common_list_fragment_layout);
		setTitle("随诊报告");
		report_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone_number = report_phone.getText().toString();
				// Dashes and surrounding spaces are removed, so "010-1234" dials "0101234"; an
				// empty result opens nothing.
				phone_number = phone_number.replace("-", "");
				phone_number = phone_number.trim();
				if(phone_number!= null && !phone_number.equals("")){
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
							+ phone_number));
					startActivity(intent);
				}
			}
		});

		reportList=mReportService.getReportList();
		if (reportList == null || reportList.size() == 0) {
			report_text.setVisibility(View.VISIBLE);
		} else {
			report_text.setVisibility(View.GONE);
			reportAdpater = new ReportListAdapter<ReportObject>(
					ReportListActivity.this, reportList);
			report_listview.setAdapter(reportAdpater);
		}
		// Started after the stored list is shown, so the screen fills without waiting for the
		// refresh.
		new  ReportStoreTask().start();
	}
	

	@Override
	public void onResume() {
		super.onResume();
		setBackButtonListener(null);
		// Redraws rows so that a report opened from this list, which the adapter marks as not new,
		// loses its new marker on return.
		if(reportAdpater!=null){
			reportAdpater.notifyDataSetChanged();
		}
	}
	
	  @Override
		public int getPageLevel() {
			return 2;
	}


	class ReportStoreTask extends Thread {

		@Override
		public void run() {
			// Runs on the worker thread; reportList is reassigned here and then read by the
			// runnable posted to the main thread.
			mReportService.update();
			reportList = mReportService.getReportList();
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					// Unlike onCreate, an empty refresh shows the placeholder but leaves any
					// adapter already set on the list.
					if (reportList == null || reportList.size() == 0) {
						report_text.setVisibility(View.VISIBLE);
					} else {
						reportAdpater = new ReportListAdapter<ReportObject>(
								ReportListActivity.this, reportList);
						report_listview.setAdapter(reportAdpater);
						report_text.setVisibility(View.GONE);
					}
				}
			});

		}

	}

	@Override
	public void beforeUpdate() {
		// Posted to the UI handler so that the progress bar is only touched on the main thread,
		// whichever thread calls this.
		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				showProgressbar();
			}
		});

	}

	@Override
	public void afterUpdate(JsonObject jsonObject) {
		getUithreadhandler().post(new Runnable() {
			@Override
			public void run() {
				hideProgressbar();
			}
		});
	}



}
