/*
 * Shows doctors who have served the patient. onCreate wires the list, the adapter and the "go see"
 * link. onPostCreate shows a loading placeholder and starts MyDoctorListTask, which fetches the
 * "SERVICED" list on a worker thread and posts back through mHandler to fill the adapter or show
 * the empty state. Unlike the followed-doctor screen, loading happens once per creation, not on
 * every resume. Row taps open the doctor's web detail page, and the empty-state link returns to
 * MainActivity on tab 1.
 */
package cyvofen.more.patient.mydoctor.serviced;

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
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.consultation.entity.XKDoctorDetailObject;
import cyvofen.service.consultation.entity.XKDoctorListObject;

public class MyServicedDoctorListActivity extends XKMineActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "MyServicedDoctorListActivity";
    public static final String DOCTOR_DETIAL_INDEX = "/index?doctorCode=";

    @ViewInject
    private ListView mydoctor_listview;
    @ViewInject
    private TextView no_doctor_txt, no_doctor_sub_txt, no_doctor_gotosee_txt;
    @ViewInject
    private RelativeLayout no_data_relaticelayout;

    @ServiceInject
    private XKConsultationService xkConsultationService;
    
    public MyServicedDoctorListAdapter adapter;
    /**
     * Bound to the main thread's looper because it is created with the activity; the worker uses
     * it to get back onto the UI thread.
     */
    Handler mHandler = new Handler();
    List<XKDoctorDetailObject> doctorList = new ArrayList<XKDoctorDetailObject>();

    /**
     * Shared between the worker thread and the posted runnable; the runnable reads it only after
     * the post.
     */
    XKDoctorListObject xkDoctorListObject = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_mydoctor_layout, 1);
        mydoctor_listview.setOnItemClickListener(this);
        adapter = new MyServicedDoctorListAdapter(this);
        mydoctor_listview.setAdapter(adapter);
        no_doctor_gotosee_txt.setOnClickListener(mGoToseeOnClickListener);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Started in onPostCreate, after onCreate has set the adapter, so it runs once per
        // activity instance and the fresh adapter needs no clearing. Returning to this screen does
        // not refresh the list.
        new MyDoctorListTask().start();
        getProgressbar().setVisibility(View.GONE);

        // The placeholder shows a loading hint, and the "go see" link stays hidden until the
        // worker's result arrives.
        no_data_relaticelayout.setVisibility(View.VISIBLE);
        no_doctor_txt.setText("");
        no_doctor_sub_txt.setText("正在努力加载医生列表中...");
        no_doctor_gotosee_txt.setVisibility(View.GONE);
    }

    private View.OnClickListener mGoToseeOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Log.i(TAG, "[MyServicingDoctorListActivity] - mGoToseeOnClickListener.onClick() 去看看!!!");
            // 进入首页
            Intent i1 = new Intent(MyServicedDoctorListActivity.this, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity. After this screen
            // finishes, tab 1 is selected through the MainActivity singleton.
            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i1);
            finish(); // 结束 进入 目前activiy
            MainActivity.getInstance().setFragmentTabAdapterChecked(1);
        }
    };
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // Uses the row id cast to int as the index, so it depends on the adapter's ids equalling
        // item positions.
        XKDoctorDetailObject object = adapter.getItem((int) id);
        // The detail URL is the server base plus "/patient/familyDoctor/index?doctorCode=" plus
        // doctorId; for doctorId "D1" it ends in "doctorCode=D1".
        String strDovtorDetailUrl = XKBaseHybirdSupport.getServer() + "/patient/familyDoctor/index?doctorCode="
                + object.doctorId;
        Log.i(TAG, "[] - 进入 医生详情页 - strDovtorDetailUrl:" + strDovtorDetailUrl);
        CommonWebViewActivity.forwardCommonWebViewActivity(this, strDovtorDetailUrl);
    }
    
    /**
     * Keeps the service call off the main thread; results go back only through mHandler.
     */
    class MyDoctorListTask extends Thread {
        @Override
        public void run() {
            xkDoctorListObject = new XKDoctorListObject();
            // Requests the "SERVICED" relation; only servicedDocList of the result is read below.
            xkDoctorListObject = xkConsultationService
                    .getDoctorListWithRelationType("SERVICED");
            mHandler.post(new Runnable() {
                public void run() {
                    // A null response or null list falls to the else branch and an empty list to
                    // the first branch, and both show the same no-data text and link. Only a
                    // non-empty list hides the placeholder.
                    if (null != xkDoctorListObject && null!=xkDoctorListObject.servicedDocList) {
                        if (xkDoctorListObject.servicedDocList.isEmpty()) {
                            no_doctor_txt.setText(getString(R.string.more_mydoctors_no_data));
                            no_doctor_sub_txt.setText(getString(R.string.more_mydoctors_sub_no_data));
                            no_doctor_gotosee_txt.setVisibility(View.VISIBLE);
                            mydoctor_listview.setVisibility(View.GONE);
                        } else {
                            no_data_relaticelayout.setVisibility(View.GONE);
                            mydoctor_listview.setVisibility(View.VISIBLE);
                            for (XKDoctorDetailObject object : xkDoctorListObject.servicedDocList) {
                                adapter.add(object);
                            }
                            // Notified once after all rows are appended, so the list redraws a
                            // single time.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        no_doctor_txt.setText(getString(R.string.more_mydoctors_no_data));
                        no_doctor_sub_txt.setText(getString(R.string.more_mydoctors_sub_no_data));
                        no_doctor_gotosee_txt.setVisibility(View.VISIBLE);
                        mydoctor_listview.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
