/*
 * Shows the patient's followed doctors. onCreate wires the list, the adapter and the "go see"
 * link. Each onResume clears the adapter, shows a loading placeholder and starts MyDoctorListTask.
 * That task fetches the "ATTENTION" list on a worker thread and posts back to the main thread
 * through mHandler, which either fills the adapter or shows the empty state. Tapping a row opens
 * the doctor's detail web page, and the empty-state link returns to MainActivity on tab 1.
 */
package cyvofen.more.patient.mydoctor.interesting;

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

public class MyInterestingDoctorListActivity extends XKMineActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "MyInterestingDoctorListActivity";
    public static final String DOCTOR_DETIAL_INDEX = "/index?doctorCode=";

    @ViewInject
    private ListView mydoctor_listview;
    @ViewInject
    private TextView no_doctor_txt, no_doctor_sub_txt, no_doctor_gotosee_txt;
    @ViewInject
    private RelativeLayout no_data_relaticelayout;

    @ServiceInject
    private XKConsultationService xkConsultationService;

    public MyInterestingDoctorListAdapter adapter;
    /**
     * Created along with the activity, so it is bound to the main thread's looper and lets the
     * worker thread hand UI updates back to it.
     */
    Handler mHandler = new Handler();

    /**
     * Written by the worker thread and read by the posted runnable, which runs only after the
     * post, so it sees the fetched value.
     */
    XKDoctorListObject xkDoctorListObject = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_mydoctor_layout, 1);
        mydoctor_listview.setOnItemClickListener(this);
        adapter = new MyInterestingDoctorListAdapter(this);
        mydoctor_listview.setAdapter(adapter);
        no_doctor_gotosee_txt.setOnClickListener(mGoToseeOnClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each reload keeps rows from doubling when the screen resumes, because
        // the task appends every fetched doctor.
        adapter.clear();
        new MyDoctorListTask().start();
        getProgressbar().setVisibility(View.GONE);

        // Loading state: the placeholder shows a loading hint, and the "go see" link stays hidden
        // until the task posts its result.
        no_data_relaticelayout.setVisibility(View.VISIBLE);
        no_doctor_txt.setText("");
        no_doctor_sub_txt.setText("正在努力加载医生列表中...");
        no_doctor_gotosee_txt.setVisibility(View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private View.OnClickListener mGoToseeOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Log.i(TAG, "[MyServicingDoctorListActivity] - mGoToseeOnClickListener.onClick() 去看看!!!");

            Intent i1 = new Intent(MyInterestingDoctorListActivity.this, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity so the user lands
            // back on it. This screen then finishes, and tab 1 is selected on the MainActivity
            // singleton.
            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i1);
            finish(); // 结束 进入 目前activiy
            MainActivity.getInstance().setFragmentTabAdapterChecked(1);

        }
    };

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // Looks up the item by the row id cast to int rather than by position, so it depends on
        // the adapter's ids matching item indices.
        XKDoctorDetailObject object = adapter.getItem((int) id);
        // For doctorId "D1" this gives the server base followed by
        // "/patient/familyDoctor/index?doctorCode=D1".
        String strDovtorDetailUrl = XKBaseHybirdSupport.getServer() + "/patient/familyDoctor/index?doctorCode="
                + object.doctorId;
        Log.i(TAG, "[] - 进入 医生详情页 - strDovtorDetailUrl:" + strDovtorDetailUrl);
        CommonWebViewActivity.forwardCommonWebViewActivity(this, strDovtorDetailUrl);
    }

    /**
     * Runs the service call off the main thread; one such thread is started per resume.
     */
    class MyDoctorListTask extends Thread {
        @Override
        public void run() {
            xkDoctorListObject = new XKDoctorListObject();
            // Asks the consultation service for doctors related as "ATTENTION"; only
            // attentionDocList of the result is read below.
            xkDoctorListObject = xkConsultationService.getDoctorListWithRelationType("ATTENTION");
            mHandler.post(new Runnable() {
                public void run() {
                    // A null result, a null list and an empty list all end in the same empty-state
                    // UI. Only a non-empty list hides the placeholder and shows rows.
                    if (null != xkDoctorListObject && null != xkDoctorListObject.attentionDocList) {
                        if (xkDoctorListObject.attentionDocList.isEmpty()) {
                            no_doctor_txt.setText(getString(R.string.more_mydoctors_no_data));
                            no_doctor_sub_txt.setText(getString(R.string.more_mydoctors_sub_no_data));
                            no_doctor_gotosee_txt.setVisibility(View.VISIBLE);
                            mydoctor_listview.setVisibility(View.GONE);
                        } else {
                            no_data_relaticelayout.setVisibility(View.GONE);
                            mydoctor_listview.setVisibility(View.VISIBLE);
                            for (XKDoctorDetailObject object : xkDoctorListObject.attentionDocList) {
                                adapter.add(object);
                            }
                            // Called once after every row is appended, so the list redraws a
                            // single time.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null response gets the same no-data text and "go see" link as an empty
                        // list.
                        no_doctor_txt.setText(getString(R.string.more_mydoctors_no_data));
                        no_doctor_sub_txt.setText(getString(R.string.more_mydoctors_sub_no_data));
                        no_doctor_gotosee_txt.setVisibility(View.VISIBLE);
                        mydoctor_listview.setVisibility(View.GONE);
                    }
                }
            });
        }
    };
}
