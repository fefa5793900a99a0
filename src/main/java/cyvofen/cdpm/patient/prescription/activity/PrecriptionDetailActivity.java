/*
 * Hosts a prescription's detail screen with two tabs, detail and execution, switched through the
 * radio group's checked-change callback. onCreate resolves the prescription, from the intent or by
 * id through the prescription service, and its status. It then checks the detail tab, which fires
 * the callback and builds the first fragment. showDetail picks a type-specific detail fragment and
 * keeps it in currentFragment. showExecution asks that fragment whether a blood pressure or blood
 * sugar plan must be decomposed first, and only then shows the execution fragment. Both fragments
 * receive the same two arguments, "prescription" and "status".
 */
package cyvofen.cdpm.patient.prescription.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.detail.BloodPressureDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.BloodSugarDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.CommonDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.DietDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.DrugDetailFragment;
import cyvofen.cdpm.patient.prescription.detail.InspectionDetailFragement;
import cyvofen.cdpm.patient.prescription.detail.PrescriptionDetailBaseFragment;
import cyvofen.cdpm.patient.prescription.detail.SportDetailFragment;
import cyvofen.cdpm.patient.prescription.execution.PrescrpitionExecutionFragment;
import cyvofen.cdpm.patient.prescription.util.PrecriptionUtil;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.bloodglucose.BGMBloodSugarType;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionService;

public class PrecriptionDetailActivity extends XKMineActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "CH_F";

    @ViewInject
    private RadioGroup prescription_detail_tap_group;
    
    /**
     * Set by showDetail and consulted by showExecution. It stays null until the detail tab has
     * been shown once.
     */
    private PrescriptionDetailBaseFragment currentFragment = null;

    private PHRPrescriptionObject prescriptionObject;
    /**
     * Taken from the intent extra "status" when present; otherwise onCreate derives it from the
     * prescription.
     */
    private String status;
    
    @ServiceInject
    private PHRPrescriptionService prescriptionService;
    
    
    @Override
    public int getPageLevel() {
    	return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescription_detail_page);
        this.setMiddleTitleText("管理方案详情");
        // Registered before the check call below, so that checking the detail tab triggers
        // showDetail.
        prescription_detail_tap_group.setOnCheckedChangeListener(this);
        
        prescriptionObject = (PHRPrescriptionObject) getIntent().getSerializableExtra("prescription");
        // Fallback for when only an id was passed under "prescriptionid": the object is then
        // loaded through the prescription service.
        if(prescriptionObject == null){
        	String prescriptionId = (String)getIntent().getSerializableExtra("prescriptionid");
        	prescriptionObject = prescriptionService.getPrescription(prescriptionId);
        }
        status = getIntent().getStringExtra("status");

        Log.i(TAG, "[PrecriptionDetailActivity] - onCreate() - 处方状态 - status:" + status);

        if (status == null) {
            status = PrecriptionUtil.getStatus(prescriptionObject);
        }
        Log.i(TAG, "[PrecriptionDetailActivity] - onCreate() - ! 处方状态 - status:" + status);

        // This must come last, because showDetail reads prescriptionObject and status, which are
        // only settled at this point.
        prescription_detail_tap_group.check(R.id.prescription_detail_tab_button_detail);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.prescription_detail_tab_button_detail:
                showDetail();
                break;
            case R.id.prescription_detail_tab_button_execution:
                showExecution();
                break;
            default:
            	break;
        }
    }

    private void showDetail() {
        // Each prescription type maps to its own detail fragment, and both sport types share one.
        switch (prescriptionObject.type) {
            case BLOODPRESSURE:
                currentFragment = new BloodPressureDetailFragment();
                break;
            case BLOODSUGAR:
                currentFragment = new BloodSugarDetailFragment();

                // 随机监测
                if (prescriptionObject.prescriptionDetail != null
                        && prescriptionObject.prescriptionDetail.getBloodSugarDetail() != null
                        && prescriptionObject.prescriptionDetail.getBloodSugarDetail().getType() == BGMBloodSugarType.USER_DEFINED) {
                    // Hiding the tab bar for user-defined (random monitoring) blood sugar plans
                    // leaves only the detail view reachable. OTHER prescriptions below are handled
                    // the same way.
                    prescription_detail_tap_group.setVisibility(View.GONE);
                }
                break;
            case DIET:
                currentFragment = new DietDetailFragment();
                break;
            case MEDICATION:
                currentFragment = new DrugDetailFragment();
                break;
            case SPORT:
            case SPORT_PERFESSIONAL:
                currentFragment = new SportDetailFragment();
                break;
            case INSPECTION:
            	currentFragment = new InspectionDetailFragement();
            	break;
            case OTHER:
                prescription_detail_tap_group.setVisibility(View.GONE);
                currentFragment = new CommonDetailFragment();
                break;
            default:
            	currentFragment = null;
            	break;
        }

        // The detail and execution fragments read the same two keys, so their names must stay in
        // step with both.
        Bundle bundle = new Bundle();
        bundle.putSerializable("prescription", prescriptionObject);
        bundle.putString("status", status);

        currentFragment.setArguments(bundle);

        // commitAllowingStateLoss lets the replacement go through even after the activity's state
        // has been saved, at the price of it not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.prescription_detail_page, currentFragment).commitAllowingStateLoss();


    }

    private void showExecution() {
    	// needDecomposition is asked of the detail fragment, so without one there is nothing to
    	// consult and the tab switch does nothing.
    	if(currentFragment == null){
    		Log.e("PrecriptionDetailActivity", "showExecution error! currentFragment is null");
    		return;
    	}
        switch (prescriptionObject.type) {
            case BLOODPRESSURE:
            case BLOODSUGAR:
                // 测量分解执行
                if (currentFragment.needDecomposition(prescriptionObject.prescriptionId)) {

                    AlertDialog.Builder builder = XKApplication.getInstance().getAlertDialogBuilder(this);
                    builder.setTitle(R.string.common_dialog_title);
                    builder.setMessage("您尚未制定测量计划，现在制定？");
                    builder.setNegativeButton(R.string.common_cancel, null);
                    builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            currentFragment.decompositionPrescription();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    // The dismiss callback runs after either button or a cancel and moves the
                    // selection back to the detail tab. The listener is detached around check() so
                    // that this does not rerun showDetail and replace the current fragment.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            prescription_detail_tap_group.setOnCheckedChangeListener(null);
                            prescription_detail_tap_group.check(R.id.prescription_detail_tab_button_detail);
                            prescription_detail_tap_group.setOnCheckedChangeListener(PrecriptionDetailActivity.this);
                        }
                    });
                    dialog.show();

                    // Leaves the detail fragment in place; no execution fragment is created on
                    // this path.
                    return;
                }
                break;
            default:
            	break;
        }

        // Reached for every other type, and for measurement plans that need no decomposition.
        PrescrpitionExecutionFragment fragment = new PrescrpitionExecutionFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("prescription", prescriptionObject);
        bundle.putString("status", status);

        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.prescription_detail_page, fragment).commitAllowingStateLoss();
    }



}
