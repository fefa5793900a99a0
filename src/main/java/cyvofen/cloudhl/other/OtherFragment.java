/*
 * Fragment of entry buttons, where each annotated click handler logs the tapped entry and then
 * opens one destination. A destination is an introduction activity, a web view at a relative path
 * under /patient/seniorService, another activity, or the login screen. Nothing in the class calls
 * the handlers itself; they are reached through ListenerInject with the view id named in each
 * annotation. Only the women-and-children entry reads state: it asks accountService for the
 * account type to choose between its own activity and login.
 */
package cyvofen.cloudhl.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cyvofen.cdpm.patient.CDManageIntroductionActivity;
import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.cdpm.patient.cdmanage.HomeCareWebBridge;
import cyvofen.cdpm.patient.order.MineOrderActivity;
import cyvofen.frame.ActivityUtils;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ListenerInject.ListenerType;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKFragment;
import cyvofen.healtheducation.patient.WomenAndChildrenHealthActivity;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;

public class OtherFragment extends XKFragment {
	final static private String TAG = "OtherFragment";

	@ServiceInject
	private XKAccountInformationService accountInformationService;
	@ServiceInject
	private XKAccountService accountService;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.cloudhl_find_fragment_layout;
	}

	// View.OnClickListener 可用此注解替代
	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.chDisManageButton)
	private void onClickChDisManageButton(View view) {
        Log.i(TAG, "慢病管理");
        CDManageIntroductionActivity.forwardCDManage(getActivity());
	}

    @ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.healthManageCenterButton)
    private void onClickHealthManageCenterButton(View view) {
        Log.i(TAG, "健康管理中心");
        // The web entries all go through forwardCommonWebViewActivity and differ only in the
        // relative path, except the home care entry below.
        CommonWebViewActivity.forwardCommonWebViewActivity(getActivity(), "/patient/seniorService/healthManage");
    }

    @ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.intellectiveDeviceButton)
    private void onClickIntellectiveDeviceButton(View view) {
        Log.i(TAG, "智能设备");
        CommonWebViewActivity.forwardCommonWebViewActivity(getActivity(), "/patient/seniorService/intelligenceDevice");
    }

    @ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.homeCareButton)
    private void onClickHomeCareButton(View view) {
        Log.i(TAG, "居家关爱");
        // Unlike the other web entries, this one passes a new HomeCareWebBridge as an extra
        // argument, so it uses a different overload of the web view helper.
        CommonWebViewActivity.forwardCommonWebViewActivity(getActivity(), "/patient/seniorService/homeCare", new HomeCareWebBridge());
    }

    @ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.remoteConsultationButton)
    public void clickOnRemoteConsultation(View view) {
        Log.i(TAG, "远程会诊");
        CommonWebViewActivity.forwardCommonWebViewActivity(getActivity(), "/patient/seniorService/remoteConsultation");
    }

	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.womenChildrenHealthButton)
	private void onWomenChildrenHealthButton(View view) {
		Log.i(TAG, "妇幼健康");
        // Any account type other than TOURIST goes straight to the activity. A TOURIST is sent to
        // AccountLoginActivity instead, and this handler does not open the requested screen after
        // login.
        if(!accountService.getAccountType().equals(XKAccountType.TOURIST)){
            ActivityUtils.startActivity(getActivity(),
                    WomenAndChildrenHealthActivity.class);
        }else{
            Intent loginIntent = new Intent(getActivity(), AccountLoginActivity.class);
            startActivity(loginIntent);
        }
	}

	private void showAlertDialog(String title, String content) {

		final AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT > 11) {
			builder = new AlertDialog.Builder(getActivity(),
					R.style.NewDialogTheme);

		} else {
			builder = new AlertDialog.Builder(getActivity());
		}

		builder.setTitle(title);
		builder.setMessage(content);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	@ListenerInject(listenerType = ListenerType.ON_CLICK, viewId = R.id.knowledgeLibConsultationButton)
	public void clickKnowledgeLibConsultation(View view) {
		Log.i(TAG, "知识库");
		// Opens MineOrderActivity with a plain intent and does no account check, unlike the
		// women-and-children entry.
		Intent intent = new Intent(getActivity(), MineOrderActivity.class);
		startActivity(intent);
	}
}
