/*
 * Report screen that places ReportFragment in the hygeareport_fragmentContent container under the
 * tag "GENERALINFO". It adds a compare icon to the action menu. On a tap while no progress bar is
 * showing, the icon opens SelectReportActivity if the contrast service reports comparable reports,
 * and shows a toast otherwise.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.hygea.reportContrast.SelectReportActivity;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.Log;
import cyvofen.frame.widget.Toast;
import cyvofen.service.hygea.report.ReportHygeaContrastService;
import cyvofen.service.hygea.report.support.ReportHygeaContrastSupport;

/**
 * 报告Activity
 */

public class HygeaReportActivity extends XKMineActivity {

    private static final String TAG = "HygeaReportActivity";
    ReportHygeaContrastService reportHygeaContrastService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.i(TAG, "[HygeaReportActivity] - onCreate()");

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hygeareport_activity_layout);
        setCenterTitle(getString(R.string.hygeareport_title));
        setLeftArrowVisibility(View.VISIBLE);
        //setting the default content fragment
        ReportFragment demoFragment = new ReportFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container. The tag lets the fragment be
        // found later with findFragmentByTag.
        fragmentTransaction.replace(R.id.hygeareport_fragmentContent, demoFragment, "GENERALINFO");
        fragmentTransaction.commit();

        addContractReportActionButton();
    }

    private void addContractReportActionButton() {
        ActionButton capButton = new ActionButton();
        capButton.setType(ActionButtonType.ICON);
        capButton.setResId(R.drawable.icon_contract);
        capButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View argView) {
                Log.i(TAG, "[HygeaReportActivity] - 对比 action button is clicked!");
                // Taps are ignored while the progress bar is visible.
                if (!getProgressbar().isShown()){
                    // A new ReportHygeaContrastSupport is created on every tap and stored in the
                    // field, replacing the previous instance.
                    reportHygeaContrastService = new ReportHygeaContrastSupport();
                    if (reportHygeaContrastService.isReportCanContrast()) {
                        // No request code is used, so this activity does not receive a result from
                        // the selection screen.
                        startActivity(new Intent(HygeaReportActivity.this, SelectReportActivity.class));
                    } else {
                        Toast.showToast(HygeaReportActivity.this, "暂时没有可对比的报告");
                    }
                }
            }
        });
        addActionMenuButton(capButton);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The override only delegates, so results reach the activity's fragments through the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
