/*
 * Shows the patient's report categories and opens the matching report list when one is tapped. On
 * every start it wires the six category views to onClick and launches three worker threads. Two of
 * them call update on the follow-up report service and on the physical-exam service. The third
 * compares the server's follow-up-visit total with the total saved in preferences for this user to
 * get the number of new reports. onClick saves the current total once that list is opened, which
 * resets the increment on the next start. onResume can replay a pending notification as a click,
 * but only while the title-button flag is set.
 */
package cyvofen.cdpm.patient.healthrecord.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cyvofen.cdpm.frame.SynchronizeNotifycation;
import cyvofen.cdpm.frame.XKFrameActivityInterface;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckInspectionRecordsListActivity;
import cyvofen.cdpm.patient.healthrecord.mine.bean.FollowUpReportBean;
import cyvofen.cdpm.patient.healthrecord.mine.service.FollowUpReportService;
import cyvofen.cdpm.patient.hygea.report.HygeaReportActivity;
import cyvofen.cdpm.patient.report.FVReportListActivity;
import cyvofen.cdpm.patient.report.ReportListActivity;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.common.Memory;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.service.hygea.report.support.ReportHygeaSupport;
import cyvofen.service.pr.PictureRecordType;
import cyvofen.service.report.ReportService;

/**
 * 我的 - 就诊报告
 */
public class CaseHistoryReportFragment extends XKFragment implements View.OnClickListener {
    @ServiceInject
    private ReportService reportService;
    private ReportHygeaService physicalReportHygeaService = new ReportHygeaSupport();
    @ServiceInject
    private FollowUpReportService followUpReportService;
    /**
     * Preference store shared by all instances; the last seen follow-up-visit total is kept under
     * a key ending in the user id, so each account has its own count.
     */
    private static Memory MEMORY = new Memory("FollowVisityReport");
    /**
     * Public and static, so it holds the bean from whichever fvReportStoreTask finished last and
     * is visible outside this fragment.
     */
    public static FollowUpReportBean followVisitReport = null;
    private static String TAG = "CaseHistoryReportFragment";
    private XKFrameActivityInterface xkFrameActivityInterface;
    @ViewInject
    private TextView outpatientsNum; // 门诊报告
    @ViewInject
    private TextView inHospitalNum; // 住院报告
    @ServiceInject
    private XKAccountService accountService;
    /**
     * Identifies the message fvReportStoreTask sends when the new count is ready; it travels in
     * arg1, not in what.
     */
    private final int UPDATE_FOLLOW_VISIT_REPORT_NUM = 0x10000001;
    private SynchronizeNotifycation synchronizeNotifycation; // 消息通知

    @Override
    protected int getLayoutResId() {
        return R.layout.case_history_report;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement XKFrameActivityInterface, or this cast throws
        // ClassCastException when the fragment is attached.
        xkFrameActivityInterface = (XKFrameActivityInterface) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment re-registers the listeners and
        // starts a fresh set of the three update threads.
        findViewById(R.id.outpatients).setOnClickListener(this);
        findViewById(R.id.inHospital).setOnClickListener(this);
        findViewById(R.id.followUp).setOnClickListener(this);
        findViewById(R.id.physical).setOnClickListener(this);
        findViewById(R.id.followVisitReport).setOnClickListener(this);
        findViewById(R.id.bloodPressure).setOnClickListener(this);
        new rReportStoreTask().start();
        new pReportStoreTask().start();
        new fvReportStoreTask().start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification is replayed only while the base class allows the title button to be
        // set; the flag is cleared here, so later resumes skip this block until it is set again.
        if (isCanSetTitleButton()) {
            // Hides the second title button, the slot HealthMoniterFragment fills with its
            // Bluetooth-settings action when it is shown.
            xkFrameActivityInterface.setButtonTwoVisibility(View.GONE);
            setCanSetTitleButton(false);
            if (synchronizeNotifycation != null) {
                switch (synchronizeNotifycation) {
                    case PATIENT_MEDICAL_RECORDS: // 门诊报告
                        // A bare View that carries only the id is enough, because onClick reads
                        // nothing but getId().
                        View v = new View(getActivity());
                        v.setId(R.id.outpatients);
                        onClick(v);
                        break;
                    case HOSPITAL_RECORDS: // 住院报告
                        View w = new View(getActivity());
                        w.setId(R.id.inHospital);
                        onClick(w);
                        break;
                }
                // Cleared so the notification opens its list only once; any value other than the
                // two report types is dropped here without a click.
                synchronizeNotifycation = null;
            }
        }
    }

    /**
     * Stored for the next onResume; a call made after that resume waits for the following one.
     */
    public void setSynchronizeNotifycation(
            SynchronizeNotifycation synchronizeNotifycation) { // 消息通知
        this.synchronizeNotifycation = synchronizeNotifycation;
    }

    @Override
    public void onClick(View v) {

        // When touristJump returns true no report list opens, and this also applies to clicks
        // replayed from onResume.
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            return;
        }
        Intent intent = null;
        // Each target puts a reportType label into the extras for the activity it opens.
        Bundle params = new Bundle();
        switch (v.getId()) {
            case R.id.outpatients: // 门诊
                intent = new Intent(getActivity(),
                        CheckInspectionRecordsListActivity.class);
                // Outpatient and inpatient reports open the same list activity; the
                // PictureRecordType extra selects which records it shows.
                intent.putExtra("PictureRecordType", PictureRecordType.MEDICAL);
                params.putString("reportType", "门诊报告");
                break;
            case R.id.inHospital: // 住院
                intent = new Intent(getActivity(),
                        CheckInspectionRecordsListActivity.class);
                intent.putExtra("PictureRecordType",
                        PictureRecordType.IN_HOSPITAL);
                params.putString("reportType", "住院报告");
                break;
            case R.id.followUp: // 随诊
                intent = new Intent(getActivity(), ReportListActivity.class);
                params.putString("reportType", "随诊报告");
                break;
            case R.id.physical: // 体检
                intent = new Intent(getActivity(), HygeaReportActivity.class);
                params.putString("reportType", "体检报告");
                break;

            case R.id.followVisitReport: // 随访
                intent = new Intent(getActivity(), FVReportListActivity.class);
                params.putString("reportType", "随访报告");
                // 有新增随访报告时记录当前报告总数
                if (cruuentUpdateCountByFlupReport > 0 && currentAllcount > 0) {
                    MEMORY.setPrefString("LastTimeFollowVisityReportNum"
                            + userId, String.valueOf(currentAllcount));
                }
                break;
            // 血压报告
            case R.id.bloodPressure:
                intent = new Intent(getActivity(),
                        BloodPressureReportListActivity.class);
                params.putString("reportType", "血压报告");
                break;
            default:
                break;
        }
        intent.putExtras(params);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 随诊报告更新
     */
    class rReportStoreTask extends Thread {

        @Override
        public void run() {

            // The update blocks this worker thread rather than the UI; the post below reaches
            // mHandler's thread only after it returns.
            reportService.update();
            mHandler.post(new Runnable() {

                @Override
                public void run() {

                }
            });
        }
    }

    /**
     * 随访报告数更新
     */
    class fvReportStoreTask extends Thread {
        @Override
        public void run() {
            // 根据个人码获取随访报告数目
            followVisitReport = new FollowUpReportBean();
            // The request is a fresh bean that carries only the person code; the service returns
            // the bean that holds the count, and that bean replaces the static field.
            followVisitReport.setPersonCode(userId);
            /** 获取随访报告列表总数目 */
            followVisitReport = followUpReportService
                    .getFollowUpReportNum(followVisitReport);
            currentAllcount = followVisitReport.getFollowUpCount();// 随访报告目前最新数
            // The total is saved as a string; when nothing is saved yet it counts as 0, so on a
            // first run every report counts as new, e.g. 5 on the server gives an increment of 5.
            String strTemp = MEMORY.getPrefString("LastTimeFollowVisityReportNum"
                    + userId);
            if (strTemp == null) {
                strTemp = "0";
            }
            Integer lastTimeFollowVisityReportNum = Integer.valueOf(strTemp);
            // This is zero or negative when the server total is not above the saved one; onClick
            // saves a new total only when it is positive.
            cruuentUpdateCountByFlupReport = currentAllcount
                    - lastTimeFollowVisityReportNum;// 随访报告增量
            Message message = mHandler.obtainMessage();
            message.arg1 = UPDATE_FOLLOW_VISIT_REPORT_NUM;
            mHandler.sendMessage(message);

        }
    }

    /**
     * 体检报告更新
     */
    class pReportStoreTask extends Thread {

        @Override
        public void run() {

            physicalReportHygeaService.update();
            mHandler.post(new Runnable() {

                @Override
                public void run() {

                }
            });
        }
    }

    /**
     * These are written by fvReportStoreTask on its worker thread and read by onClick; both start
     * at 0, so a tap before the task finishes saves nothing.
     */
    Integer cruuentUpdateCountByFlupReport = 0;
    Integer currentAllcount = 0;
    /**
     * Read once when the fragment is constructed, so the key suffix and the person code in the
     * request stay fixed for this instance.
     */
    String userId = new Memory("thrift").getUserId();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * that is where posts and messages from the worker threads are delivered.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
}
