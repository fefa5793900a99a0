/*
 * Shows one hospital's name, introduction, signed-doctor count and a paged list of its doctors.
 * The hospital id arrives by intent. onCreate wires the pull-to-refresh list to this activity and
 * starts the first load through onPullUpToRefresh. Both pull directions ask
 * nearService.searchHospitalDetail for the current page, and the result comes back to invoke,
 * which fills the header views, appends doctors to adapter and advances page. Tapping a doctor
 * opens that doctor's home screen, and a long introduction is folded behind a tappable toggle
 * built by getClickableSpan.
 */
package cyvofen.cdpm.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.adapter.DoctorListAdapter;
import cyvofen.cdpm.patient.cdmanage.CDManageDoctorHomeActivity;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.near.HospitalObject;
import cyvofen.service.near.NearService;

/**
 * Description: 签约医院界面
 */
public class HospitalDetailActivity extends XKActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, cyvofen.service.common.service.Callback<HospitalObject> {

    private static final String TAG = "NearHosDet";
    
    @ViewInject private PullToRefreshListView pullToRefreshListView;

    @ViewInject private LinearLayout near_hospitaldetail;
    @ViewInject private TextView detail_hospitalName;
    @ViewInject private TextView detail_hospitalintro;
    @ViewInject private TextView detail_doctorNum;
    
    public DoctorListAdapter adapter;

    @ServiceInject
    private NearService nearService;

    private String hospitalId; // 上个页面传过来的hospitalId

    private HospitalObject hospitalObject;
    /**
     * Whether the long introduction is shown in full; the span's click listener flips it and
     * getClickableSpan reads it to pick folded or full text.
     */
    private boolean isShow = false;

    /**
     * Introductions longer than this many characters are folded, and the folded text is cut to
     * this length.
     */
    private static final int TEXT_NUMBER = 100;
    private static final String TEXT_PACKUP = "收起全文";
    private static final String TEXT_SHOW = "展开全文";
    
    private String hospitalIntroduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.near_hospitaldetail_layout);
        setCenterTitle("医院详情");
        hospitalId = getIntent().getStringExtra("hospitalId");
        Log.i(TAG, "[HospitalDetailActivity] - onCreate() - hospitalId:" + hospitalId);
        // A missing or empty id falls back to a serialized HospitalObject extra stored under the
        // class name, so this path needs that extra to be present.
        if (hospitalId == null || "".equals(hospitalId)) {
            hospitalObject = (HospitalObject) getIntent().getSerializableExtra(HospitalObject.class.getName());
            hospitalId = hospitalObject.hospitalId;
        }

        adapter = new DoctorListAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The first load reuses the pull-up path, so it requests page 0 without clearing the
        // still-empty adapter.
        onPullUpToRefresh(pullToRefreshListView);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is used as the adapter index, and the doctor's name and id are passed on as
        // doctor_name and doctor_id.
        XKConsultantObject consultantObject = adapter.getItem((int)id);
        Intent intent = new Intent();
        intent.setClass(this, CDManageDoctorHomeActivity.class);
        intent.putExtra("doctor_name", consultantObject.doctorName);
        intent.putExtra("doctor_id", consultantObject.doctorId);
        startActivity(intent);
    }

    /**
     * Page size and zero-based page index sent with each request; page moves forward only in
     * invoke, when a response carries doctors.
     */
    private int number = 10;
    private int page = 0;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing first and resetting page to 0 makes a reload replace the list instead of
        // appending to it.
        adapter.clear();
        page = 0;
        nearService.searchHospitalDetail(this, hospitalId, number, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        nearService.searchHospitalDetail(this, hospitalId, number, page);
    }

    @Override
    public void invoke(int command, HospitalObject obj, Throwable error) {
        // Stops the refresh indicator on every callback, including when obj is null; command and
        // error are not inspected.
        pullToRefreshListView.onRefreshComplete();

        if (obj != null) {
            detail_hospitalName.setText(obj.hospitalName);
            hospitalIntroduction =obj.hospitalIntroduction;
            // A null or empty introduction leaves the text view untouched. Text of up to 100
            // characters is shown as is. Longer text gets the folding span, and LinkMovementMethod
            // is set so that taps on the span reach its listener.
            if(hospitalIntroduction!=null&&!"".equals(hospitalIntroduction)){
                if(hospitalIntroduction.length()<=TEXT_NUMBER){
                    detail_hospitalintro.setText(hospitalIntroduction);
                }else{
                    detail_hospitalintro.setText(getClickableSpan(hospitalIntroduction));
                    detail_hospitalintro.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            String str = getResources().getString(R.string.near_signdoctor_number);
            String doctorTip = String.format(str, obj.doctorNum);
            detail_doctorNum.setText(doctorTip);

            List<XKConsultantObject> doctorList = obj.doctorList;

            if (doctorList != null && doctorList.size() > 0) {
                // Advancing only after a non-empty list makes the next pull-up ask for the
                // following page. For example, after page 0 returns doctors, page becomes 1. A
                // match with obj.page only writes a log, and later pull-ups still send requests.
                page++;   
                if (obj.page  == page) {  
                    Log.e(TAG, "没有下一页了 ; page = "+ page);
                }   

                if (doctorList == null) {
                    Log.i(TAG, "[HospitalDetailActivity] - invoke() doctorList is null!");              
                } else {
                    for (XKConsultantObject consultantObject : doctorList) {
                        consultantObject.hospitalName = obj.hospitalName;
                        adapter.add(consultantObject);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * 实现文本和匿名点击器功能
     * @param content 文本内容
     * @return SpannableString
     */
    private  SpannableString getClickableSpan(String content){
        // Flips isShow and rebuilds the span from the stored full introduction, switching between
        // the folded and the full text.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HospitalDetailActivity.this.isShow) {
                    isShow = false;
                } else {
                    isShow = true;
                }
                detail_hospitalintro.setText(getClickableSpan(hospitalIntroduction));
                detail_hospitalintro.invalidate();
            }
        };
        
        String string = null;
        if (isShow) {
            string = content + TEXT_PACKUP;
        } else {
            string = content.subSequence(0, TEXT_NUMBER) + "..." + TEXT_SHOW;
        }
        
        SpannableString spanableInfo = new SpannableString(string);
        // The clickable range is the last four characters, which is the length of either toggle
        // label. Example: a 150-character introduction folds to 100 characters plus "..." plus the
        // label, 107 in all, so the span covers 103 to 107.
        int start = spanableInfo.length()-4;
        int end = spanableInfo.length();
        spanableInfo.setSpan(new Clickable(l), start , end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

}
