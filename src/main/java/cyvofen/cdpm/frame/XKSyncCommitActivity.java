/*
 * Shows a progress dialog while an XKSynchronizeService commit runs. beforeCommit and afterCommit
 * post onto HANDLER, so the dialog is shown and dismissed there rather than on the calling thread,
 * using one dialog held in a field.
 */
package cyvofen.cdpm.frame;

import android.app.ProgressDialog;

import com.google.gson.JsonObject;

import cyvofen.service.common.service.XKSynchronizeService;

public class XKSyncCommitActivity extends XKActivity implements XKSynchronizeService.CommitListener {
	private ProgressDialog progressDialog;

	@Override
	public void beforeCommit() {
		HANDLER.post(new Runnable() {

			@Override
			public void run() {
				showWaiting("正在加载数据...");
			}
		});
	}

	protected void showWaiting(String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	protected void hideWaiting() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void afterCommit(JsonObject jsonObject) {
		HANDLER.post(new Runnable() {

			@Override
			public void run() {
				hideWaiting();
			}
		});
	}
}
