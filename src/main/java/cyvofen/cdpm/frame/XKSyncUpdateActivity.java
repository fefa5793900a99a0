/*
 * Base activity that keeps a page in step with a sync service. It binds whatever data is already
 * there, then registers itself as the service's update listener and starts an update on a new
 * thread. The service's beforeUpdate and afterUpdate callbacks post UI work through HANDLER: a
 * progress dialog is shown, and afterwards the page is rebound and the dialog hidden. The listener
 * is removed in onDestroy.
 */
package cyvofen.cdpm.frame;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.google.gson.JsonObject;

import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.common.service.XKSynchronizeService;

/**
 * 把界面数据更新命令集中在父类
 * 
 */
public abstract class XKSyncUpdateActivity extends XKActivity implements XKSynchronizeService.UpdateListener {

	private ProgressDialog progressDialog;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Binding before the update starts means the page shows existing data while the update
		// runs. afterUpdate binds again with the refreshed data.
		initPageData();
		final XKSynchronizeService xkSynchronizeService = getSynchronizeService();
		xkSynchronizeService.addUpdateListener(this);
		new Thread() {

			@Override
			public void run() {
				String relativePhrCode = getRelativePhrCode();
				// A null code, which is the default, asks for a general update. A non-null code is
				// used only when the service is an XKRelativeService; otherwise no update is
				// started.
				if (relativePhrCode == null) {
					getSynchronizeService().update();
				} else {
					if (xkSynchronizeService instanceof XKRelativeService) {
						((XKRelativeService) xkSynchronizeService).update(relativePhrCode);
					}
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getSynchronizeService().removeUpdateListener(this);
	}

	public void beforeUpdate() {
		HANDLER.post(new Runnable() {

			@Override
			public void run() {
				showWaiting("正在加载数据...");
			}
		});
	}

	protected void showWaiting(String msg) {
		// Each call creates a new dialog and overwrites the field, so hideWaiting dismisses only
		// the most recent one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	protected void hideWaiting() {
		// The null check and reset make hideWaiting a no-op when no dialog is showing, so repeated
		// calls are harmless.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void afterUpdate(JsonObject jsonObject) {
		HANDLER.post(new Runnable() {

			@Override
			public void run() {
				// The jsonObject argument is not used; the page reloads its data through
				// initPageData.
				initPageData();
				hideWaiting();
			}
		});
	}

	/**
	 * 初始化页面数据，把数据绑定到界面上
	 */
	protected abstract void initPageData();

	/**
	 * 获取相关更新的SERVICE
	 */
	protected abstract XKSynchronizeService getSynchronizeService();

	/**
	 * 获取和页面相关的PHRCODE
	 * 
	 */
	protected String getRelativePhrCode() {
		return null;
	}

}
