/*
 * Lists the blood pressure reports of the current user. onCreate first shows the empty-list
 * message, then starts ReportStoreTask on a background thread. That task reads the user id,
 * fetches the reports, and posts refreshList back to the UI thread, which installs a new adapter
 * when the list is not empty. The update-listener callbacks show and hide the progress bar by
 * posting to the UI thread handler.
 */
package cyvofen.cdpm.patient.healthrecord.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKRelativeActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.Memory;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.report.BloodPressureReportService;
import cyvofen.service.report.bean.BloodPressureRestBean;
import cyvofen.service.report.bean.PhrFileInfoObject;

public class BloodPressureReportListActivity extends XKRelativeActivity
		implements XKSynchronizeService.UpdateListener {
	// 血压评估报告List
	@ViewInject(R.id.report_listview)
	private ListView report_listview;
	// 无报告时的提示
	@ViewInject(R.id.bp_report_text)
	private RelativeLayout report_text;
	@ServiceInject
	private BloodPressureReportService mReportService;
	private BloodPressureReportListAdapter reportAdpater;

	/**
	 * One request object for the activity; ReportStoreTask sets its phrCode on the worker thread
	 * before the fetch.
	 */
	private BloodPressureRestBean bloodPressureRestBean = new BloodPressureRestBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bp_report_fragment_list);
		setTitle("血压报告");
		// Shows the empty placeholder until the background load finishes.
		refreshList(null);
		new ReportStoreTask().start();

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		setBackButtonListener(null);
		// The adapter stays null until a non-empty list has arrived.
		if (reportAdpater != null) {
			reportAdpater.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新列表
	 * 
	 * @param reportList
	 */
	private void refreshList(List<PhrFileInfoObject> reportList) {

		// A null or empty result shows the placeholder text; an adapter set by an earlier call
		// stays attached.
		if (reportList == null || reportList.size() == 0) {
			report_text.setVisibility(View.VISIBLE);
			TextView mTextView = (TextView) report_text.findViewById(R.id.text);
			mTextView.setText("暂无血压报告");

		} else {
			report_text.setVisibility(View.GONE);
			// Each non-empty refresh replaces the adapter rather than updating the existing one.
			reportAdpater = new BloodPressureReportListAdapter(this, reportList);
			report_listview.setAdapter(reportAdpater);
		}
	}

	@Override
	public int getPageLevel() {
		return PAGE_LEVEL_TWO;
	}

	@Override
	public void beforeUpdate() {
		// Posted because the caller's thread is not known; the progress bar must change on the UI
		// thread.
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

	/**
	 * Runs the blocking fetch off the main thread and hands the result back through the UI thread
	 * handler.
	 */
	class ReportStoreTask extends Thread {

		@Override
		public void run() {
			// 读取个人编号
			Memory memory = new Memory("thrift");
			bloodPressureRestBean.setPhrCode(memory.getUserId());
			// Final so the posted Runnable can capture it. A null result reaches refreshList and
			// shows the placeholder.
			final List<PhrFileInfoObject> reportList = mReportService
					.getReportList(bloodPressureRestBean);

			XKActivity.getUithreadhandler().post(new Runnable() {
				@Override
				public void run() {
					refreshList(reportList);
				}
			});
		}
	}

}
