/*
 * Shows the user's stored body measurements read from PIHealthInfoService, derives BMI and
 * waist-to-hip ratio for display, and opens GeneralInfoUpdateActivity for editing. onCreate fills
 * the views at once from what the service already holds, then starts a background thread calling
 * the service's update(). The beforeUpdate and afterUpdate callbacks toggle a progress bar and
 * redraw through mHandler. The shown record is kept in mPIHealthInfo so the edit screen receives
 * the same values, and the views are redrawn whenever that screen returns.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;

public class GeneralInfoActivity extends XKMineActivity implements XKSynchronizeService.UpdateListener {

    private static final String TAG = "FT_BI";
    public final static int RESULT_OK = 101;
    @ServiceInject
    private PIHealthInfoService mPIHealthInfoService;

    @ViewInject(R.id.tv_generalinfo_height)
    private TextView heightTextView;

    @ViewInject(R.id.tv_generalinfo_weight)
    private TextView weightTextView;

    @ViewInject(R.id.tv_generalinfo_bmi)
    private TextView bmiTextView;

    @ViewInject(R.id.tv_generalinfo_waistline)
    private TextView waistlineTextView;

    @ViewInject(R.id.tv_generalinfo_whr)
    private TextView whrTextView;

    @ViewInject(R.id.tv_generalinfo_hipline)
    private TextView hiplineTextViw;

    @ViewInject(R.id.tv_generalinfo_big)
    private TextView bigTextView;

    private PIHealthInfo mPIHealthInfo;

    DecimalFormat dfh2 = new DecimalFormat("0.00");
    DecimalFormat dfh1 = new DecimalFormat("0.0");
    DecimalFormat dfh0 = new DecimalFormat("###");

    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the UI thread even when a callback arrives from another thread.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthinfo_generalinfo);

        setCenterTitle((getString(R.string.generalinfo_title)));
        setButtonTwo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(GeneralInfoActivity.this, GeneralInfoUpdateActivity.class);
                // The record goes under its class name as the extra key, which the edit screen
                // reads back with the same key; it is null if the service had nothing stored.
                mIntent.putExtra(PIHealthInfo.class.getName(), mPIHealthInfo);
                startActivityForResult(mIntent, 101);
            }
        }, R.drawable.add_record_icon);

        setGeneralInfo();

        GeneralInfoStoreTask mGeneralInfoStoreTask = new GeneralInfoStoreTask();
        mGeneralInfoStoreTask.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws for request 101 whatever the result code, so a cancelled edit just redraws the
        // same data.
        if (requestCode == 101){
            setGeneralInfo();
        }
    }

    /**
     * Rereads from the service instead of using returned intent data. Each view is written only
     * when its value is positive, so a missing value leaves the text already there.
     */
    private void setGeneralInfo() {
        mPIHealthInfo = mPIHealthInfoService.getHealthInfo();
        if (mPIHealthInfo != null) {
            // 身高
            double height = mPIHealthInfo.heightValue;

            // 体重
            double weight = mPIHealthInfo.weightValue;

            // 腰围
            double waistline = mPIHealthInfo.waistPerimeter;

            // 臀围
            double hipline = mPIHealthInfo.hipline;

            // 体质指数
            double bmi = 0.0;

            // Height is divided by 100 to turn centimetres into metres before dividing twice: 65
            // kg at 170 cm gives 65 / 1.7 / 1.7 = 22.49, shown as 22.5. Without both values the
            // stored bmiValue is used.
            if (height > 0 && weight > 0) {
                bmi = (weight / (height / 100.0)) / (height / 100.0);
            } else  {
                bmi = mPIHealthInfo.bmiValue;
            }

            if (height > 0) {
                heightTextView.setText(dfh1.format(height));
            }
            if (weight > 0) {
                weightTextView.setText(dfh1.format(weight));
            }
            if (bmi > 0) {
                bmiTextView.setText(dfh1.format(bmi));
            }
            if (waistline > 0){
                waistlineTextView.setText(dfh1.format(waistline));
            }
            if(hipline > 0){
                hiplineTextViw.setText(dfh1.format(hipline));
            }
            if (waistline > 0 && hipline > 0) {
                // Waist-to-hip ratio, e.g. 80 / 95 = 0.842 shown as 0.8; it is only computed when
                // both are positive, so there is no division by zero.
                whrTextView.setText(dfh1.format(waistline/hipline));
            }
            // 显示健康大V
            Log.i(TAG, "[GeneralInfoActivity] - setGeneralInfo() - bigTextView.setText(" + mPIHealthInfo.getBig() + ")");
            String strBig = mPIHealthInfo.getBig();
            // A null or empty value shows the "not filled in" placeholder, which the edit screen
            // maps back to an empty string before saving.
            if (strBig == null || strBig.equals("") || strBig.length() == 0) {
                bigTextView.setText("未填写");
            } else {
                bigTextView.setText(strBig);
            }
        }
    }

    @Override
    public void beforeUpdate() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showProgressbar();
            }
        });
    }

    @Override
    public void afterUpdate(JsonObject jsonObject) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideProgressbar();
                // Redraw after the refresh so the views reflect whatever the service now holds.
                setGeneralInfo();
            }
        });
    }

    class GeneralInfoStoreTask extends Thread {
        @Override
        public void run() {
            // Runs the service refresh off the UI thread so onCreate is not blocked by it.
            mPIHealthInfoService.update();
        }
    }
}
