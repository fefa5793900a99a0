/*
 * Collects the user's real name, prefilled from the account's base info, and matches it with the
 * phone number taken from the fragment arguments. After the name is checked, a background executor
 * calls matchUserCheckupReport. If that returns true, a non-cancelable dialog appears; its button
 * broadcasts "getReport" and finishes the host activity. The fragment relies on its host being
 * AssociatedReportActivity, which supplies the executor and the wait dialog.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.hygea.report.ReportHygeaService;
import cyvofen.service.hygea.report.support.ReportHygeaSupport;
import cyvofen.utils.CommonUtil;

/**
 * <p>
 *    输入姓名点击获取报告fragment
 */
@SuppressLint("NewApi")
@TargetApi(11)
public class GetReportFragment extends Fragment {

    private static final String TAG = "GetReportFragment";

    // 手机号
    private TextView mobileNumber;
    // 姓名
    private EditText realName;
    // 获取报告按钮
    private Button getReport;

    private AssociatedReportActivity activity;
    private ReportHygeaService hygeaService;
    private ExecutorService executorService;

    // 手机号码
    private String number;

    private XKAccountInformationObject informationObject;
    XKAccountInformationObject accountInformationObject;

    /**
     * The field is filled by the framework's injection and can be null, which onCreateView checks
     * before reading the base info.
     */
    @ServiceInject private XKAccountInformationService accountInformationService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        // The executor and wait-dialog calls below depend on it.
        activity = (AssociatedReportActivity) getActivity();
        executorService = activity.getExecutor();
        hygeaService = new ReportHygeaSupport();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_get_report, container, false);
        mobileNumber = (TextView)layout.findViewById(R.id.mobile_number);
        realName = (EditText)layout.findViewById(R.id.real_name);
        realName.setFocusable(true);
        realName.setFocusableInTouchMode(true);
        realName.requestFocus();
        // 获取焦点并打开键盘
        realName.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(realName, 0);
            }
        },500);

        // 默认个人姓名
        if(accountInformationService!=null) {
            accountInformationObject = accountInformationService.getBaseInfo();
        } else {
            Log.e(TAG, "[] - accountInformationService is null!");
        }
        // If the service was null or returned no base info, this stays null and the name field is
        // left empty for the user to fill.
        if (accountInformationObject!=null) {
            String personName = accountInformationObject.personName;
            if (!TextUtils.isEmpty(personName)) {
                realName.setText(personName);
            }
        }

        getReport = (Button)layout.findViewById(R.id.get_report);
        Bundle bundle = getArguments();
        if (bundle!=null) {
            // number stays null when the fragment has no arguments.
            number = bundle.getString("mobileNumber");
            // 显示手机号提示
            if(bundle.getInt("action")==0) {
                mobileNumber.setVisibility(View.VISIBLE);
                mobileNumber.setText("如果您在体检中心预留的手机号为"+number+"，请输入体检时登记的姓名，即可完成报告获取。");
                CommonUtil.setTextViewStyle(mobileNumber, "#00aac6", 15, 26, 0, 0);
            }
        }

        // 点击获取报告
        getReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty, then the literal text "null", then a length
                // above 30 as counted by CommonUtil.getStringLength. Typing "null" is therefore
                // rejected with the invalid-name message.
                String name = realName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.showToast(getActivity(), "请输入真实姓名");
                    return;
                }
                if ("null".equals(name)) {
                    Toast.showToast(getActivity(), "真实姓名不合法");
                    return;
                }
                if (CommonUtil.getStringLength(name)>30) {
                    Toast.showToast(getActivity(), "真实姓名过长，请输入1到30个字符");
                    return;
                }
                // 总绑定操作
                activity.showWaitDialog();
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The call blocks the executor thread until it returns. The name is read
                        // again from the field at this point.
                        boolean result = hygeaService.matchUserCheckupReport(number,
                                realName.getText().toString());
                        // The wait dialog is dismissed on both outcomes. A false result shows
                        // nothing further, and the user stays on the form.
                        activity.dismissDialog();
                        if (result) {
                            // The dialog is built through runOnUiThread because this code runs on
                            // the executor thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setCancelable(false).setMessage("报告正在获取中，请耐心等待1~2分钟。完成之后，我们会立即通知您。")
                                            .setTitle("提示").setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 通知我的报告更新
                                            Intent intent = new Intent("getReport");
                                            activity.sendBroadcast(intent);
                                            // Finishing the activity closes the whole retrieval
                                            // flow after the broadcast has been sent.
                                            activity.finish();
                                        }
                                    }).show();
                                }
                            });

                        }
                    }
                });
            }
        });

        return layout;
    }
}
