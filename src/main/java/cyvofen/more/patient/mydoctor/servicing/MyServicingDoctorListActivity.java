/*
 * Lists the patient's servicing doctors. onCreate wires the list, its adapter and the empty-state
 * "go see" button. onPostCreate starts a background thread that fetches doctors with relation type
 * "SERVICING", and meanwhile shows the empty-state layout with a loading message. The thread posts
 * its result to the UI thread through mHandler. A null result, a null list or an empty list shows
 * the no-data texts and the go-see button; otherwise the empty layout is hidden and each doctor is
 * added to the adapter. Tapping a row opens that doctor's detail page in a web view.
 */
package cyvofen.more.patient.mydoctor.servicing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.thrift.XKBaseHybirdSupport;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;
import cyvofen.service.consultation.entity.XKDoctorListObject;

public class MyServicingDoctorListActivity extends XKMineActivity implements AdapterView.OnItemClickListener {
	private static final String TAG = "MyServicingDoctorListActivity";
	@ServiceInject
	private XKConsultationService  xkConsultationService;
	
	@ViewInject
	private ListView  mydoctor_listview;
	
	public MyServicingDoctorListAdapter adapter;
	
	//空布局
	@ViewInject
	private RelativeLayout no_data_relaticelayout;
	@ViewInject
	private TextView no_doctor_txt;
	@ViewInject
	private TextView no_doctor_sub_txt;
	@ViewInject
	private TextView no_doctor_gotosee_txt;
	
	/**
	 * Created on the UI thread when the activity is built, so runnables posted from the worker
	 * thread run where views may be changed.
	 */
	Handler mHandler=new Handler();
	/**
	 * Written by MyDoctorListTask's thread and read only inside the runnable it posts after the
	 * assignment.
	 */
	XKDoctorListObject xkDoctorListObject=null;
	/**
	 * 医生详情页index的链接参数
	 */
	public static final String DOCTOR_DETIAL_INDEX="/index?doctorCode=";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_mydoctor_layout, 1);
		mydoctor_listview.setOnItemClickListener(this);
		adapter=new MyServicingDoctorListAdapter(this);
		mydoctor_listview.setAdapter(adapter);
		
		no_doctor_gotosee_txt.setOnClickListener(mGoToseeOnClickListener);
	}
		
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The task's result is posted to the main thread, so it cannot run before onPostCreate
		// returns; the loading state set below is therefore always in place before the result
		// replaces it.
		new MyDoctorListTask().start();
		getProgressbar().setVisibility(View.GONE);
		
		no_data_relaticelayout.setVisibility(View.VISIBLE);
		no_doctor_txt.setText("");
		no_doctor_sub_txt.setText("正在努力加载医生列表中...");
		no_doctor_gotosee_txt.setVisibility(View.GONE);
	}
	
	class MyDoctorListTask extends Thread {
		
		@Override
		public void run() {
			
			// The fresh object is immediately replaced by the service result, which may be null;
			// the check below covers that.
			xkDoctorListObject= new XKDoctorListObject();
			xkDoctorListObject= xkConsultationService.getDoctorListWithRelationType("SERVICING");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// A null result or null list falls to the same no-data branch as an empty
					// list.
					if(null !=xkDoctorListObject && null != xkDoctorListObject.servicingDocList){
						if(xkDoctorListObject.servicingDocList.isEmpty()){
							no_doctor_txt.setText(getString(R.string.more_mydoctors_no_data));
							no_doctor_sub_txt.setText(getString(R.string.more_mydoctors_sub_no_data));
							no_doctor_gotosee_txt.setVisibility(View.VISIBLE);
							mydoctor_listview.setVisibility(View.GONE);
						}else{
							no_data_relaticelayout.setVisibility(View.GONE);
							mydoctor_listview.setVisibility(View.VISIBLE);
							
							for (XKDoctorDetailObject object : xkDoctorListObject.servicingDocList) {
								adapter.add(object);
							}
							// Items are appended one by one and the list is refreshed once at the
							// end.
							adapter.notifyDataSetChanged();
						}
					}else{
						no_doctor_txt.setText(getString(R.string.more_mydoctors_no_data));
						no_doctor_sub_txt.setText(getString(R.string.more_mydoctors_sub_no_data));
						no_doctor_gotosee_txt.setVisibility(View.VISIBLE);
						mydoctor_listview.setVisibility(View.GONE);
					}
				}
			});
		}
	}
	
	//无数据加载------------------------------------------
	private View.OnClickListener mGoToseeOnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			Log.i(TAG,"[MyServicingDoctorListActivity] - mGoToseeOnClickListener.onClick() " +
					"去看看!!!");
			Intent i1 = new Intent(MyServicingDoctorListActivity.this, MainActivity.class);
			// REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new
			// one; this screen then finishes and tab index 1 is selected on the MainActivity
			// instance.
			i1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i1);
			finish();
			MainActivity.getInstance().setFragmentTabAdapterChecked(1);
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		XKDoctorDetailObject object = adapter.getItem((int) id);
		// For doctorId "D1" this yields server + "/patient/familyDoctor/index?doctorCode=D1".
		String strDovtorDetailUrl = XKBaseHybirdSupport.getServer() +  "/patient/familyDoctor" + 
				MyServicingDoctorListActivity.DOCTOR_DETIAL_INDEX + object.doctorId;
		Log.i(TAG, "[] - 进入 医生详情页" + 
				" - strDovtorDetailUrl:" + strDovtorDetailUrl);
		CommonWebViewActivity.forwardCommonWebViewActivity(MyServicingDoctorListActivity.this, strDovtorDetailUrl);
	}
}
