/*
 * Edit form for the same body measurements. The PIHealthInfo passed in the intent prefills the
 * fields, and this class, as a TextWatcher, recomputes BMI and waist-to-hip ratio as the user
 * types. On submit, getGeneralInfo builds a new record or returns null after a toast.
 * checkPageChange then compares that record with the incoming one, and only a changed record is
 * sent to setHealthInfo on a worker thread while a progress dialog is shown. The outcome is posted
 * back through mHandler: the screen closes on success and stays open on failure.
 */
package cyvofen.cdpm.patient.personalinformation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;

import cyvofen.cdpm.frame.XKAlertDialog;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.FloatNumberEditText;
import cyvofen.cdpm.patient.widget.PersonalinformationSelectEditText;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;

public class GeneralInfoUpdateActivity extends XKMineActivity implements TextWatcher {

    private static final String TAG = "FT_BI";
    @ViewInject(R.id.et_generalinfo_update_heightvalue)
    private FloatNumberEditText heightEditText;

    @ViewInject(R.id.et_generalinfo_update_weightvalue)
    private FloatNumberEditText weightEditText;

    @ViewInject(R.id.et_generalinfo_update_waistlinevalue)
    private FloatNumberEditText waistlineEditText;

    @ViewInject(R.id.et_generalinfo_update_hiplinevalue)
    private FloatNumberEditText hiplineEditText;

    @ViewInject(R.id.tv_generalinfo_update_bmivalue)
    private TextView bmiTextView;

    @ViewInject(R.id.tv_generalinfo_update_whrvalue)
    private TextView whrTextView;

    @ViewInject(R.id.tv_generalinfo_update_bigvalue)
    private PersonalinformationSelectEditText bigTextView;

    @ServiceInject
    private PIHealthInfoService mPIHealthInfoService;

    /**
     * Values passed in by the caller; when null, every valid submit counts as a change.
     */
    private PIHealthInfo mPIHealthInfo;

    DecimalFormat dfh1 = new DecimalFormat("0.0");
    DecimalFormat dfh0 = new DecimalFormat("###");
    private Intent messageIntent;

    Handler mHandler = new Handler();

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthinfo_generalinfo_update);

        setCenterTitle(getString(R.string.generalinfo_title));
        messageIntent = getIntent();

        if (messageIntent != null) {
            // Read under the class name as key, matching the key GeneralInfoActivity puts it
            // under.
            mPIHealthInfo = (PIHealthInfo) messageIntent.getSerializableExtra(PIHealthInfo.class.getName());
        }
        progressDialog = XKAlertDialog.getProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.network_wait));
        setButtonTwo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "[GeneralInfoUpdateActivity] - onClick() 开始保存 个人常规信息 ！！");
                // Saving needs a network connection; without one only a hint is shown and nothing
                // is built or sent.
                if (!ConnectionDetector.isConnectingToInternet(GeneralInfoUpdateActivity.this)) {
                    Toast.showToast(GeneralInfoUpdateActivity.this, getString(R.string.network_hint));
                } else {
                    final PIHealthInfo healthInfo = getGeneralInfo();
                    if (healthInfo == null) {
                        // getGeneralInfo has already shown the reason in a toast when it returns
                        // null, so only a log line is added here.
                        Log.e(TAG, "[GeneralInfoUpdateActivity] - onClick() healthInfo == null");
                    } else {
                        Log.i(TAG, "[GeneralInfoUpdateActivity] - onClick() - healthInfo.big:" + healthInfo.big);
                        if (!checkPageChange(healthInfo)) {
                            Log.e(TAG, "[GeneralInfoUpdateActivity] - onClick() - checkPageChange(healthInfo) 没有改变！");
                            // Nothing changed, so the screen closes without a network call and
                            // without setting a result.
                            finish();
                        } else {
                            progressDialog.show();
                            // The save runs off the UI thread; the dialog stays up until the
                            // posted runnable dismisses it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(TAG, "[GeneralInfoUpdateActivity] - onClick() - mPIHealthInfoService.setHealthInfo()");
                                    if (healthInfo.big != null && healthInfo.big.equals("")) {
                                        healthInfo.setBig("");
                                    }
                                    final boolean result = mPIHealthInfoService.setHealthInfo(healthInfo);

                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();

                                            if (result) {
                                                Toast.showToast(GeneralInfoUpdateActivity.this, getString(R.string.save_ok));
                                                setResult(RESULT_OK);
                                                finish();
                                            } else {
                                                // On failure the screen stays open with the entered
                                                // values so the user can submit again.
                                                Toast.showToast(GeneralInfoUpdateActivity.this, getString(R.string.save_fail));
                                            }
                                        }
                                    });

                                }
                            }).start();
                        }
                    }
                }
            }
        }, R.drawable.submit);

        setGeneralInfo();

    }

    /**
     * Uses the same display rules as the viewing screen: each field is filled only when its value
     * is positive, and BMI falls back to the stored bmiValue when height or weight is missing.
     */
    private void setGeneralInfo() {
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

            if (height > 0 && weight > 0) {
                bmi = weight / (height / 100.0) / (height / 100.0);
            } else {
                bmi = mPIHealthInfo.bmiValue;
            }

            if (height > 0) {
                heightEditText.setText(dfh1.format(height));
            }
            if (weight > 0) {
                weightEditText.setText(dfh1.format(weight));
            }
            if (bmi > 0) {
                bmiTextView.setText(dfh1.format(bmi));
            }
            if (waistline > 0) {
                waistlineEditText.setText(dfh1.format(waistline));
            }
            if (hipline > 0) {
                hiplineEditText.setText(dfh1.format(hipline));
            }
            if (waistline > 0 && hipline > 0) {
                whrTextView.setText(dfh1.format(waistline / hipline));
            }
            // 显示健康大V
            if (mPIHealthInfo.getBig() == null || mPIHealthInfo.getBig().equals("")) {
                bigTextView.setText("未填写");
            } else {
                bigTextView.setText(mPIHealthInfo.getBig());
            }
            // 设置光标
            Selection.setSelection(heightEditText.getText(), heightEditText.getText().length());
            // 为各个文本框添加文字改变监听
            heightEditText.addTextChangedListener(this);
            // The watchers are attached only after the fields are filled, so prefilling does not
            // trigger onTextChanged. With no incoming record nothing is filled and no watcher is
            // attached.
            weightEditText.addTextChangedListener(this);
            waistlineEditText.addTextChangedListener(this);
            hiplineEditText.addTextChangedListener(this);
        }
    }

    // 得到健康常规信息
    private PIHealthInfo getGeneralInfo() {
        // Stays null unless every field is filled and within range; each failure shows its own
        // toast, and the caller then does nothing.
        PIHealthInfo newPIHealthInfo = null;

        // All four measurements are required; any blank field stops here with one toast before
        // anything is parsed.
        if (heightEditText.getText().toString().trim() == null
                || "".equals(heightEditText.getText().toString().trim())
                || weightEditText.getText().toString().trim() == null
                || "".equals(weightEditText.getText().toString().trim())
                || waistlineEditText.getText().toString().trim() == null
                || "".equals(waistlineEditText.getText().toString().trim())
                || hiplineEditText.getText().toString().trim() == null
                || "".equals(hiplineEditText.getText().toString().trim())) {
            Toast.showToast(this, getString(R.string.generalinfo_isnull));
        } else {

            // 身高
            double height = heightEditText.getDouble();

            // 体重
            double weight = weightEditText.getDouble();

            // 腰围
            double waistline = waistlineEditText.getDouble();

            // 臀围
            double hipline = hiplineEditText.getDouble();

            // 体质指数
            double bmi = 0.0;
            // BMI is taken from the text the watcher already wrote and parsed back with the same
            // one-decimal format, so the saved value is the rounded figure, e.g. 22.5 rather than
            // 22.49. It is recomputed only when that text is blank or cannot be parsed.
            String bmiStr = bmiTextView.getText().toString().trim();
            if (TextUtils.isEmpty(bmiStr)) {
                if (height != 0 && weight != 0) {
                    bmi = weight / ((height / 100 * (height / 100)));
                }
            } else {
                try {
                    bmi = dfh1.parse(bmiStr).doubleValue();
                } catch (ParseException e) {
                    if (height != 0 && weight != 0) {
                        bmi = weight / ((height / 100 * (height / 100)));
                    }
                }
            }

            String big = bigTextView.getText().toString().trim();

            // Height must lie strictly between 10 and 300, weight between 0 and 1000, and hipline
            // between 0 and 300, while waistline accepts 30 to 150 inclusive. Only the first
            // failing check is reported.
            if (height >= 300 || height <= 10) {
                Toast.showToast(this, getString(R.string.generalinfo_height_hint));
            } else if (weight >= 1000 || weight <= 0) {
                Toast.showToast(this, getString(R.string.generalinfo_weight_hint));
            } else if (waistline > 150 || waistline < 30) {
                Toast.showToast(this, getString(R.string.generalinfo_waistline_hint));
            } else if (hipline >= 300 || hipline <= 0) {
                Toast.showToast(this, getString(R.string.generalinfo_hipline_hint));
            } else {
                newPIHealthInfo = new PIHealthInfo();

                newPIHealthInfo.heightValue = height;
                newPIHealthInfo.weightValue = weight;
                newPIHealthInfo.bmiValue = bmi;
                newPIHealthInfo.waistPerimeter = waistline;
                newPIHealthInfo.hipline = hipline;
                // The "not filled in" placeholder set by setGeneralInfo becomes an empty string so
                // it is never stored, which also means big is never null in the returned record.
                if (big == null || big.equals("") || big.equals("未填写")) {
                    newPIHealthInfo.big = "";
                } else {
                    newPIHealthInfo.big = big;
                }
                Log.i(TAG, "[GeneralInfoUpdateActivity] - getGeneralInfo() - newPIHealthInfo.big:" + newPIHealthInfo.big);
            }
        }
        return newPIHealthInfo;
    }

    // 判断是否有改变常规信息
    private boolean checkPageChange(PIHealthInfo healthInfo) {
        // With no original values to compare against, any valid entry counts as a change.
        if (mPIHealthInfo == null) {
            return true;
        }
        // Exact double comparison against values read back from one-decimal text, so a stored
        // height of 170.26, shown as 170.3, counts as changed even when untouched. A null stored
        // big is compared as an empty string.
        if (mPIHealthInfo.heightValue != healthInfo.heightValue
                || mPIHealthInfo.weightValue != healthInfo.weightValue
                || mPIHealthInfo.waistPerimeter != healthInfo.waistPerimeter
                || mPIHealthInfo.hipline != healthInfo.hipline
                || !healthInfo.big.equals(mPIHealthInfo.big == null ? "" : mPIHealthInfo.big)) {
            return true;

        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires for any of the four watched fields and recomputes both derived values from all four
     * fields each time.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String bmiStr;
            String whrStr;
            // 身高
            double popHeight = heightEditText.getDouble();

            // 体重
            double bodyWeight = weightEditText.getDouble();

            // 腰围
            double waistline = waistlineEditText.getDouble();

            // 臀围
            double hipline = hiplineEditText.getDouble();

            // A zero height or weight blanks the BMI text, which then makes getGeneralInfo compute
            // BMI itself; 65 kg at 170 cm shows 22.5.
            if (popHeight == 0 || bodyWeight == 0) {
                bmiStr = "";
            } else {
                bmiStr = dfh1.format(bodyWeight / ((popHeight / 100) * (popHeight / 100)));
            }
            bmiTextView.setText(bmiStr);

            // Ratio works the same way: 80 / 95 shows 0.8, and a zero on either side blanks it
            // instead of dividing by zero.
            if (waistline == 0 || hipline == 0) {
                whrStr = "";
            } else {
                whrStr = dfh1.format(waistline / hipline);
            }
            whrTextView.setText(whrStr);
        } catch (Exception e) {
            // Any failure while reading the fields is only printed, leaving the previous BMI and
            // ratio text in place.
            e.printStackTrace();
        }
    }

}
