/*
 * Drives the health-monitoring grid: an adapter builds the tile view and reports each tap back as
 * a grid index, which this fragment maps to the record list activity for that measure. On each
 * resume it posts a refresh that fills five tiles with the latest glucose, blood-pressure, weight,
 * body-fat and oxygen reading, or restores the icon when there is no record. A notification set
 * through setSynchronizeNotifycation becomes the matching tile tap during the next resume and is
 * then discarded. When the fragment is shown it may install a title-bar button that opens
 * Bluetooth settings, and it hides that button when hidden.
 */
package cyvofen.cdpm.patient.healthrecord.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cyvofen.android.view.TextDrawable;
import cyvofen.cdpm.frame.SynchronizeNotifycation;
import cyvofen.cdpm.frame.XKFrameActivityInterface;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.cdpm.patient.healthrecord.adapter.HealthMonitorUIAdapter;
import cyvofen.cdpm.patient.healthrecord.bloodpressure.HRBloodPressureListActivity;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarTabActivity;
import cyvofen.cdpm.patient.healthrecord.body_fat.HRBodyFatListActivity;
import cyvofen.cdpm.patient.healthrecord.body_weight.HRWeightListActivity;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckInspectionRecordsListActivity;
import cyvofen.cdpm.patient.healthrecord.diet.HRDietListActivity;
import cyvofen.cdpm.patient.healthrecord.drug.HRDrugListActivity;
import cyvofen.cdpm.patient.healthrecord.ecg.HREcgListActivity;
import cyvofen.cdpm.patient.healthrecord.oxygen.HROxygenListActivity;
import cyvofen.cdpm.patient.healthrecord.sport.HRSportListActivity;
import cyvofen.cdpm.sensor.activity.BluetoothSettingActivity;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodoxygen.BOMBloodOxygenObject;
import cyvofen.service.bloodoxygen.BOMBloodOxygenService;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.bodyfat.BFMBodyFatObject;
import cyvofen.service.bodyfat.BFMBodyFatService;
import cyvofen.service.heightweight.HWHeightWeightService;
import cyvofen.service.heightweight.HWMHeightWeightObject;
import cyvofen.service.pr.PictureRecordType;

/**
 * Implements the adapter's grid-click callback, so real taps and replayed notifications share one
 * entry point.
 */
public class HealthMoniterFragment extends XKFragment implements
        HealthMonitorUIAdapter.OnGridClickListener {
    /**
     * Grid positions used in two places: the same number picks the tile to update in onResume and
     * arrives as index in onClick, so each value must stay the same in both.
     */
    private static final int HEALTH_BLOOD_GLUCOSE_INDEX = 0;
    private static final int HEALTH_BLOOD_PRESSURE_INDEX = 1;
    private static final int HEALTH_WEIGHT_INDEX = 2;
    private static final int HEALTH_AUXILIARY_INSPECTION_INDEX = 3;
    private static final int HEALTH_ECG_INDEX = 4;
    private static final int HEALTH_BODY_FAT_INDEX = 5;
    private static final int HEALTH_BLOOD_OXYGEN_INDEX = 6;
    private static final int HEALTH_MEDICATION_INDEX = 7;
    private static final int HEALTH_SPORT_INDEX = 8;
    private static final int HEALTH_DIET_PRINCIPLES_INDEX = 9;

    /**
     * Each of these injected services supplies the latest record for one tile; they are read only
     * in the runnable posted from onResume.
     */
    @ServiceInject
    private BGMBloodglucoseRecordService iBGMBloodglucoseRecordService;
    @ServiceInject
    private BGPBloodPressureService iBGPBloodPressureService;
    @ServiceInject
    private BFMBodyFatService iBFMBodyFatService;
    @ServiceInject
    private HWHeightWeightService iHWHeightWeightService;
    @ServiceInject
    private BOMBloodOxygenService iBOMBloodOxygenService;
    @ServiceInject
    private XKAccountService accountService;

    // 标题栏按钮回调接口
    private XKFrameActivityInterface xkFrameActivityInterface;

    /**
     * Created in onCreateView; the refresh posted from onResume and the tap mapping both rely on
     * it existing by then.
     */
    private HealthMonitorUIAdapter adapter;

    private SynchronizeNotifycation synchronizeNotifycation; // 消息通知

    /**
     * Created when the fragment is constructed, bound to that thread's looper, and used only to
     * defer the tile refresh.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view comes from adapter.initView rather than being inflated here, with the same
        // layout getLayoutResId returns; registering this fragment as listener routes every tile
        // tap to onClick(int, FrameLayout).
        adapter = new HealthMonitorUIAdapter(getActivity(),
                R.layout.health_monitor_layout, getActivity()
                .getLayoutInflater());
        adapter.setOnGridClickListener(this);
        return adapter.initView();
    }

    @Override
    public void onAttach(Activity activity) {
        Log.i("Tester", "onAttach");
        super.onAttach(activity);
        // The host activity must implement XKFrameActivityInterface, or this cast throws
        // ClassCastException on attach.
        xkFrameActivityInterface = (XKFrameActivityInterface) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the reads until onResume has returned, so a tap replayed from a
        // notification below starts its activity before the tiles refresh; the reads still run on
        // the handler's thread, not in the background.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BGMBloodGlucoseObject bloodObject = iBGMBloodglucoseRecordService
                        .getLatelyRecord(null);
                // Every tile follows the same rule: a record shows its value in the tile colour
                // with a unit, and a null record puts the icon back, so a tile that showed a value
                // earlier reverts when no record is returned.
                if (bloodObject != null) {
                    adapter.changeUnitFromImageToValue(Color.rgb(236, 105, 65),
                            HEALTH_BLOOD_GLUCOSE_INDEX,
                            Double.toString(bloodObject.getGlucoseValues()),
                            "mmol/L");
                } else {
                    adapter.recoverIcon(HEALTH_BLOOD_GLUCOSE_INDEX);
                }

                BGPBloodPressureObject pressureObject = iBGPBloodPressureService
                        .getLatelyRecord(null);
                if (pressureObject != null) {
                    // Systolic and diastolic values are cast to int, which truncates them: 120.7
                    // and 80.2 become "120/80".
                    adapter.changeUnitFromImageToValue(Color.rgb(0, 160, 233),
                            HEALTH_BLOOD_PRESSURE_INDEX, (int) pressureObject
                            .getSBPValue() + "/"
                            + (int) pressureObject.getDBPValue(),
                            "mmHg");
                } else {
                    adapter.recoverIcon(HEALTH_BLOOD_PRESSURE_INDEX);
                }

                HWMHeightWeightObject heightWeightObject = iHWHeightWeightService
                        .getLatelyRecord(null);
                if (heightWeightObject != null) {
                    // This tile and the next two put their suffix, kg or %, into the value text
                    // and pass an empty unit.
                    adapter.changeUnitFromImageToValue(
                            Color.rgb(85, 111, 181),
                            HEALTH_WEIGHT_INDEX,
                            heightWeightObject.getWeightValue() + "kg", "");
                } else {
                    adapter.recoverIcon(HEALTH_WEIGHT_INDEX);
                }

                BFMBodyFatObject iBFMBodyFatObject = iBFMBodyFatService.getLatelyRecord(null);
                if (iBFMBodyFatObject != null) {
                    adapter.changeUnitFromImageToValue(Color.rgb(243, 152, 0),
                            HEALTH_BODY_FAT_INDEX, iBFMBodyFatObject.getFatValue() + "%", "");
                } else {
                    adapter.recoverIcon(HEALTH_BODY_FAT_INDEX);
                }

                BOMBloodOxygenObject iBOMBloodOxygenObject = iBOMBloodOxygenService
                        .getLatelyRecord(null);
                if (iBOMBloodOxygenObject != null) {
                    adapter.changeUnitFromImageToValue(Color.rgb(34, 172, 56),
                            HEALTH_BLOOD_OXYGEN_INDEX,
                            iBOMBloodOxygenObject.getOxygenValue() + "%", "");
                } else {
                    adapter.recoverIcon(HEALTH_BLOOD_OXYGEN_INDEX);
                }
            }
        });

        // Handled synchronously during resume, so a pending notification starts its list activity
        // on this resume.
        if (synchronizeNotifycation != null) {
            // 消息通知
            switch (synchronizeNotifycation) {
                // The cases that use literal indexes match the constants: 5 body fat, 6 oxygen, 3
                // auxiliary inspection, 7 medication, 8 sport, 9 diet, 4 ECG.
                case BLOOD_GLUCOSE:

                    //选项==点击血糖
                    onClick(HEALTH_BLOOD_GLUCOSE_INDEX, null);
                    break;
                case BLOOD_PRESSURE:

                    //选项==点击血压
                    onClick(HEALTH_BLOOD_PRESSURE_INDEX, null);
                    break;
                case WEIGHT:

                    //选项==点击体重
                    onClick(HEALTH_WEIGHT_INDEX, null);
                    break;
                case BODY_FAT: // 体脂率

                    // 选项==点击体脂
                    onClick(5, null);
                    break;
                case BLOOD_OXYGEN: // 血氧

                    // 选项==点击血氧
                    onClick(6, null);
                    break;
                case AUXILIARY_INSPECTION:

                    // 选项==点击辅助检查
                    onClick(3, null);
                    break;
                case MEDICATION: // 用药

                    // 选项==点击用药
                    onClick(7, null);
                    break;
                case SPORT: // 运动处方

                    // 选项==点击运动处方
                    onClick(8, null);
                    break;
                case DIET_PRINCIPLES: // 膳食指导

                    // 选项==点击膳食指导
                    onClick(9, null);
                    break;
                case ECG: // 心电监测

                    // 选项==心电监测
                    onClick(4, null);
                    break;
            }
            // Cleared so the notification opens its list only once; any value not listed above is
            // discarded without a tap.
            synchronizeNotifycation = null;
        }
    }

    /**
     * Stored for the next onResume, which acts on it and then clears it.
     */
    public void setSynchronizeNotifycation(
            SynchronizeNotifycation synchronizeNotifycation) { // 消息通知
        this.synchronizeNotifycation = synchronizeNotifycation;
    }

    @Override
    protected int getLayoutResId() {

        // The same layout the adapter is built with in onCreateView.
        return R.layout.health_monitor_layout;
    }

    @Override
    public void onClick(int index, FrameLayout container) {
        // When touristJump returns true nothing opens, and this also applies to taps replayed from
        // notifications.
        if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
            return;
        }
        // An index with no case here, such as one above 9, opens nothing.
        switch (index) {
            case HEALTH_BLOOD_PRESSURE_INDEX: // 血压
                startActivity(new Intent(getActivity(),
                        HRBloodPressureListActivity.class));
                break;
            case HEALTH_BLOOD_GLUCOSE_INDEX: // 血糖
                startActivity(new Intent(getActivity(),
                        HRBloodSugarTabActivity.class));
                break;
            case HEALTH_BODY_FAT_INDEX: // 体脂
                startActivity(new Intent(getActivity(), HRBodyFatListActivity.class));
                break;
            case HEALTH_WEIGHT_INDEX: // 体重
                startActivity(new Intent(getActivity(), HRWeightListActivity.class));
                break;
            // Opens the list activity that CaseHistoryReportFragment uses for outpatient and
            // inpatient reports; the INSPECTION type selects auxiliary-inspection records.
            case HEALTH_AUXILIARY_INSPECTION_INDEX: // 辅助检查
                Intent intent = new Intent(getActivity(),
                        CheckInspectionRecordsListActivity.class);
                intent.putExtra("PictureRecordType",
                        PictureRecordType.INSPECTION);
                startActivity(intent);
                break;
            case HEALTH_BLOOD_OXYGEN_INDEX: // 血氧
                startActivity(new Intent(getActivity(), HROxygenListActivity.class));
                break;
            case HEALTH_MEDICATION_INDEX: // 用药

                Log.i("PHIS", "[HealthMoniterFragment] - onclick() -> startActivity(HRDrugListActivity)");
                startActivity(new Intent(getActivity(), HRDrugListActivity.class));
                break;
            case HEALTH_SPORT_INDEX: // 运动处方

                startActivity(new Intent(getActivity(), HRSportListActivity.class));
                break;
            case HEALTH_DIET_PRINCIPLES_INDEX: // 膳食指导

                startActivity(new Intent(getActivity(), HRDietListActivity.class));
                break;
            case HEALTH_ECG_INDEX: // 心电监测

                startActivity(new Intent(getActivity(), HREcgListActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The button is installed only on show and only while the base-class flag allows it;
        // clearing the flag afterwards prevents another install on later shows until it is set
        // again.
        if (!hidden) {
            if (isCanSetTitleButton()) {
                // 设置标题栏蓝牙设置按钮
                TextDrawable textDrawable = new TextDrawable(getActivity());
                // The button face is a single character drawn as text, in opaque white (0xffffffff
                // in ARGB) at size 32.
                textDrawable.setTextColor(0xffffffff);
                textDrawable.setText('\ue628');

                textDrawable.setTextSize(32);
                xkFrameActivityInterface.setButtonTwo(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The tourist check runs when the button is pressed, not when it
                                // is installed, so it reflects the account state at tap time.
                                if (TouristLimitFacade.touristJump(getActivity(), accountService)) {
                                    return;
                                }
                                Intent it = new Intent(getActivity(), BluetoothSettingActivity.class);
                                startActivity(it);
                            }
                        }, textDrawable);
                setCanSetTitleButton(false);
            }
        } else {
            // Hiding always removes the button from the shared title bar, whether or not this
            // fragment installed it on this show.
            xkFrameActivityInterface.setButtonTwoVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
