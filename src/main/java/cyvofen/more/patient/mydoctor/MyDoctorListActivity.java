/*
 * Shows the patient's doctors in a list that is loaded off the main thread. onPostCreate starts
 * MyDoctorListTask, which fetches the list from XKConsultationService. The task then posts back
 * through mHandler to hide the progress bar and either show the empty layout or fill the adapter.
 * Tapping a row opens the doctor's detail page in a web view, and the empty-state link returns to
 * MainActivity. doctorList is written by the worker thread and read in the posted runnable.
 */
package cyvofen.more.patient.mydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.thrift.XKBaseHybirdSupport;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;

public class MyDoctorListActivity extends XKMineActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Goes after the server address and "/patient/familyDoctor" and before the doctor id, so
	 * doctorId "D1" gives server + "/patient/familyDoctor/index?doctorCode=D1".
	 */
	public static final String DOCTOR_DETIAL_INDEX = "/index?doctorCode=";
	public MyDoctorListAdapter adapter;
	@ViewInject
	private RelativeLayout no_data_relaticelayout;
	@ViewInject
	private ListView mydoctor_listview;

	@ViewInject
	private TextView no_doctor_gotosee_txt;

	@ServiceInject
	private XKConsultationService xkConsultationService;

	/**
	 * Built while the activity is constructed on the main thread, so runnables posted to it run on
	 * the UI thread.
	 */
	Handler mHandler = new Handler();
	List<XKConsultantObject> doctorList = new ArrayList<XKConsultantObject>();
	private static final String TAG = "MyDoctorListActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_mydoctor_layout);
		setCenterTitle(getString(R.string.more_my_doctor_title));

		mydoctor_listview.setOnItemClickListener(this);
		adapter = new MyDoctorListAdapter(this);
		mydoctor_listview.setAdapter(adapter);
		no_doctor_gotosee_txt.setOnClickListener(mGoToseeOnClickListener);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 展示加载中动画
		MyDoctorListTask mydoctorListTast = new MyDoctorListTask();
		mydoctorListTast.start();

		// This runs before the posted result can hide the bar again, because the posted runnable
		// cannot run until this main-thread callback returns.
		getProgressbar().setVisibility(View.VISIBLE);

		no_data_relaticelayout.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		XKConsultantObject object = adapter
				.getItem((int) id);
		String strDovtorDetailUrl = XKBaseHybirdSupport.getServer()
				+ "/patient/familyDoctor"
				+ DOCTOR_DETIAL_INDEX + object.doctorId;
		Log.i(TAG, "[] - 进入 医生详情页 - strDovtorDetailUrl:"
				+ strDovtorDetailUrl);
		CommonWebViewActivity.forwardCommonWebViewActivity(
				MyDoctorListActivity.this, strDovtorDetailUrl);
	}

	class MyDoctorListTask extends Thread {

		@Override
		public void run() {
			doctorList = xkConsultationService
					.getMyDoctorList();

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					getProgressbar().setVisibility(View.GONE);

					// A null result is treated the same as an empty list.
					if (doctorList == null || doctorList.isEmpty()) {
						

						no_data_relaticelayout.setVisibility(View.VISIBLE);

						mydoctor_listview.setVisibility(View.GONE);

					} else {
						no_data_relaticelayout.setVisibility(View.GONE);
						mydoctor_listview.setVisibility(View.VISIBLE);
						// Rows are appended to whatever the adapter already holds, and the view is
						// refreshed once, after the loop.
						for (XKConsultantObject object : doctorList) {
							adapter.add(object);
						}
						adapter.notifyDataSetChanged();
					}
				}
			});

		}

	}
	
	private View.OnClickListener mGoToseeOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i(TAG, "[MyDoctorListActivity] - mGoToseeOnClickListener.onClick() 去看看!!!");
			
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new
            // one. This activity then finishes, and the MainActivity tab at index 1 is selected
            // through its static instance.
            Intent mainIntent = new Intent(MyDoctorListActivity.this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
            MyDoctorListActivity.this.finish();
			MainActivity.getInstance().setFragmentTabAdapterChecked(1);
		}
	};

}
