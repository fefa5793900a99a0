/*
 * Lists stored physical examination reports and refreshes them from the service in the background.
 * onCreate shows the locally held list at once, then ReportStoreTask runs update and reloads on a
 * worker thread and posts the result to mHandler so views change on the main thread. The
 * empty-state layout report_text is shown whenever the list is null or empty.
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
import cyvofen.service.report.PhysicalReportObject;
import cyvofen.service.report.PhysicalReportService;

/**
 * 功能描述:体检报告列表
 */
public class PhysicalReportListActivity extends XKMineActivity implements XKSynchronizeService.UpdateListener{

	@ViewInject(R.id.report_listview)
	private ListView report_listview;
	
	@ViewInject(R.id.report_text)
	private LinearLayout report_text;
	
	@ViewInject(R.id.report_phone)
	private TextView report_phone;
	@ServiceInject	
	private PhysicalReportService mReportService;
	
	Handler mHandler = new Handler();
	List<PhysicalReportObject> reportList = new ArrayList<PhysicalReportObject>();
	
	private PhysicalReportListAdapter reportAdpater;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_common_list_fragment_layout);
		setTitle("体检报告");
		
		
		report_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dashes are removed and whitespace trimmed before building the tel: URI;
				// ACTION_DIAL only opens the dialer with the number filled in, and an empty label
				// does nothing.
				String phone_number = report_phone.getText().toString().replace("-", "");
				phone_number = phone_number.trim();
				if(phone_number == null || phone_number.equals("")){
					
				}else{
					Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone_number));  
			        startActivity(intent);  
				}
			}
		});
		
		// A null filter is passed; a null or empty result shows the empty-state text and leaves
		// the adapter unset.
		reportList = mReportService.getReportList(null);
		if(reportList == null || reportList.size() == 0){
			
			report_text.setVisibility(View.VISIBLE);
		}else{
			
			report_text.setVisibility(View.GONE);
			reportAdpater = new PhysicalReportListAdapter(this, reportList);
			report_listview.setAdapter(reportAdpater);			
		}
		new ReportStoreTask().start();
	}

	/**
	 * Overwrites reportList from the worker thread, then builds a fresh adapter on the main thread
	 * instead of changing the old one.
	 */
	class ReportStoreTask extends Thread {

		@Override
		public void run() {
			mReportService.update();	
			reportList = mReportService.getReportList(null);
			
			mHandler.post(new Runnable() {			
				@Override
				public void run() {				
					if(reportList == null || reportList.size() == 0){
						report_text.setVisibility(View.VISIBLE);
					}else{
						reportAdpater = new PhysicalReportListAdapter(PhysicalReportListActivity.this, reportList);
						report_listview.setAdapter(reportAdpater);
						report_text.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		setBackButtonListener(null);
		// Redraws existing rows on return, for example after a row click changed a report; skipped
		// while no adapter has been created.
		if (reportAdpater != null) {
			reportAdpater.notifyDataSetChanged();
		}
	}

	@Override
	public int getPageLevel() {
		return 2;
	}
	/**
	 * Both update callbacks post to the UI thread handler, so they may be invoked from any thread.
	 */
	@Override
	public void beforeUpdate() {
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
