/*
 * Action provider whose menu item opens a submenu with two entries, report comparison and send
 * email. The comparison entry logs the tap. The email entry shows a toast for a test login and
 * logs for any other account.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.utils.CommonUtil;
import cyvofen.frame.Log;
import cyvofen.frame.widget.Toast;

@SuppressLint("NewApi")
@TargetApi(14)
public class ReportDetailActionProvider extends ActionProvider {

    private static final String TAG = "ReportDetailActionProvider";

    private Context context;

    private String reportNo;

    public ReportDetailActionProvider(Context context, String reportNo) {
        super(context);
        this.context = context;
        this.reportNo = reportNo;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        super.onPrepareSubMenu(subMenu);
        // The submenu is cleared first, so preparing it again does not add duplicate items.
        subMenu.clear();

        // 报告对比
        subMenu.add(0,0,0,"报告对比").setIcon(R.drawable.img_contrast).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.i(TAG, "[ReportDetailActionProvider] - 报告对比 ");
                // Returning true marks the click as handled, so no further handling runs for it.
                return true;
            }
        });

        // 发邮件
        subMenu.add(0,1,1, "发送邮件").setIcon(R.drawable.img_mail).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // CommonUtil.isTestLogin decides from the context whether the current account is a
                // test login.
                if(CommonUtil.isTestLogin(context)) {
                    Toast.showToast(context, "亲，体验账号不能使用此功能");
                } else {
                    Log.i(TAG, "[ReportDetailActionProvider] - 报告对比 ");
                }
                return true;
            }
        });

    }

    @Override
    public View onCreateActionView() {
        // Returning null lets the menu item use its default view. Because hasSubMenu is true,
        // selecting the item opens the submenu built above.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }
}
