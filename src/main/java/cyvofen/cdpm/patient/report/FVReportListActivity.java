/*
 * Lists follow-up reports read from the static CaseHistoryReportFragment.followVisitReport. When
 * that object or its list is null or empty, the list is replaced by a placeholder block holding a
 * phone number that opens the dialer when tapped. onCreate fills the list at once, then
 * ReportStoreTask reads the static value again on a background thread and rebinds it on the UI
 * thread through mHandler. The synchronize-update callbacks show and hide a progress bar on the UI
 * thread.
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
import cyvofen.cdpm.patient.healthrecord.mine.CaseHistoryReportFragment;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKSynchronizeService;

public class FVReportListActivity extends XKMineActivity implements XKSynchronizeService.UpdateListener {
	
	@ViewInject(R.id.report_listview)
	private ListView report_listview;
	@ViewInject(R.id.report_text)
	private LinearLayout report_text;
	@ViewInject(R.id.report_phone)
	private TextView report_phone;
	
	
	private FVReportListAdapter<FollowVisitReportDetail> reportAdpater;//随访报告列表
	Handler mHandler = new Handler();
	/**
	 * Written both on the UI thread and by ReportStoreTask.
	 */
	List<FollowVisitReportDetail> reportList = new ArrayList<FollowVisitReportDetail>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_common_list_fragment_layout);
		this.setTitle("随访报告");
		
		report_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dashes and surrounding spaces are removed before dialing, so "010-1234" dials
				// "0101234"; text that is empty after trimming does nothing.
				String phone_number = report_phone.getText().toString().replace("-", "");
				phone_number = phone_number.trim();
				if(phone_number != null && !phone_number.equals("")) {
	            	Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone_number));
	            	startActivity(intent);
				}
			}
		});
		
		if(CaseHistoryReportFragment.followVisitReport == null) {}
		// A null report or a null list both end up as null here and show the placeholder.
		reportList = CaseHistoryReportFragment.followVisitReport == null? null : CaseHistoryReportFragment.followVisitReport.getFollowUpReportBeans();
		if(reportList == null || reportList.size() == 0) {
			report_text.setVisibility(View.VISIBLE);
		}else{
			report_text.setVisibility(View.GONE);
			reportAdpater = new FVReportListAdapter<FollowVisitReportDetail>(FVReportListActivity.this, reportList);
			report_listview.setAdapter(reportAdpater);
		}
		// The background reload repeats the binding above and replaces the adapter if the static
		// data is present by then.
		new ReportStoreTask().start();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The back-button listener is reset to null on each resume.
		setBackButtonListener(null);
		if(reportAdpater != null) {
			// Redraws rows from the current list when the screen returns, so changes to that list
			// show up.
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
        	// Only reads the static field; all view changes are posted to the UI thread below.
        	reportList = CaseHistoryReportFragment.followVisitReport == null ? null : CaseHistoryReportFragment.followVisitReport.getFollowUpReportBeans();
            mHandler.post(new Runnable() {

                @Override
                public void run() {
            		if(reportList == null || reportList.size() == 0) {
            			report_text.setVisibility(View.VISIBLE);
            		}else{
            			report_text.setVisibility(View.GONE);
            			reportAdpater = new FVReportListAdapter<FollowVisitReportDetail>(FVReportListActivity.this, reportList);
            			report_listview.setAdapter(reportAdpater);
            		}
                	
                }
            });
        }
    }

	@Override
	public void beforeUpdate() {
        // Sync callbacks may arrive off the UI thread, so progress-bar changes are posted to the
        // UI-thread handler.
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
