/*
 * A settings screen that checks for, shows and starts app updates. Pressing the check control
 * opens a progress dialog and runs a worker thread. Results come back to the UI thread through the
 * Handler as XK_UPDATA_VERSION_STATUS and, when a newer version exists, as SHOW_NEW_VERSION_INFO.
 * State is shared between mbCheckButtonState, the versionInfo field and AppUpdateSharesConfig, and
 * onResume reads the stored state back to pick the button label and the version rows. The first
 * successful check switches the button from "check" to "update", so the next press either
 * downloads or shows the version dialog.
 */
package cyvofen.more.patient.setting.appupdate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvofen.channel.base.rpc.thrift.app.VersionInfo;
import com.cyvofen.channel.base.rpc.thrift.app.VersionStatus;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.systemsetting.common.AppUpdateSharesConfig;
import cyvofen.cdpm.service.XKUpdateDownloadTool;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.service.update.XKUpdateService;
import cyvofen.service.update.XKUpdateVersionStatus;

@SuppressLint("HandlerLeak") public class AppUpdateActivity extends XKMineActivity {

    /**
     * Prefixes prepended by updateNewversionInfoToShow; the message prefix ends in a newline so
     * the update text starts on its own line.
     */
    public static final String STR_NEW_VERSION_NUMBER_TITIE = "最新版本：";
    
    public static final String STR_NEW_VERSION_MESSAGE_TITIE = "更新信息：\n";
	@ServiceInject
	private XKUpdateService xkUpdateService;
	@ServiceInject
	private XKSettingService xkSettingService;

	@ViewInject(R.id.setting_update_auto_checkbox)
	private CheckBox aotuCheckUpdateCheckBox;

	@ViewInject(R.id.setting_update_version_textview)
	private TextView versionTextView;

	/**
	 * Written by worker threads and read on the UI thread; SHOW_NEW_VERSION_INFO reads this field
	 * rather than the message object.
	 */
	private VersionInfo versionInfo;
	/**
	 * The progress dialog from showProgressDialog; it stays null until the first check, so every
	 * dismiss site tests it.
	 */
	private Dialog mDiaolg;
	private XKUpdateDownloadTool mXKUpdateDownloadTool;

    AsyncTask<?, ?, ?> mAsyncTask;
    ProgressDialog mProgressDialog;
    /**
     * Starts in the check state; updateNewversionContent flips it, and it chooses the branch taken
     * in SHOW_NEW_VERSION_INFO.
     */
    private int mbCheckButtonState = 1;
    private static final int CHECKBUTTON_UPDATE = 0;
    private static final int CHECKBUTTON_CHECK = 1;
    
    private AppUpdateSharesConfig mAppUpdateSharesConfig = null;
    
    private LinearLayout mNewversionInfoLinearLayout;
    private TextView mNewversionInfoVersionNumber;
    private TextView mNewversionInfoVersionMessage;
    private TextView mNewversionInfoTitleTextView;
    
    private TextView mSettingUpdateCheckTextView;

    private static final String TAG = "AppUpdateActivity";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity_update);
		setCenterTitle(getString(R.string.setting_update_activity_title));
		// Both this listener and onAutoUpdateClick store isChecked under the same key, so the
		// setting follows the box either way.
		aotuCheckUpdateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				xkSettingService.setEnabled(NotifyReminder.AUTO_CHECK_UPDATE, isChecked);
			}
		});

		this.mXKUpdateDownloadTool = new XKUpdateDownloadTool(this);
		initNewversionView();
		// Created here, before onResume, which reads it through updateNewversionInfoToShow.
		mAppUpdateSharesConfig = new AppUpdateSharesConfig(this);
		
		mSettingUpdateCheckTextView = (TextView)findViewById(R.id.setting_update_check);
	}
	
	private void initNewversionView(){
	    mSettingUpdateCheckTextView = (TextView)findViewById(R.id.setting_update_check);
	    mNewversionInfoLinearLayout = (LinearLayout)findViewById(R.id.newversion_layout);
	    mNewversionInfoVersionNumber = (TextView)findViewById(R.id.setting_new_version_number_txv);
	    mNewversionInfoVersionMessage = (TextView)findViewById(R.id.setting_new_version_updateinfo_txv);
	    mNewversionInfoTitleTextView = (TextView)findViewById(R.id.setting_new_version_title_textview);
	}
	
	protected void onResume() {
		super.onResume();
		// Uses the stored new-version flag, not a network call, so the screen shows the result of
		// the last stored check.
		updateNewversionContent(checkNewversion());
	}
	
	/**
	 * Sets the button label and state together with the visibility of the new-version rows; the
	 * stored details are refreshed in both branches.
	 */
	private void updateNewversionContent(boolean bNewversion) {
	    if(bNewversion){
	        mSettingUpdateCheckTextView.setText(getString(R.string.setting_update_now));
	        mbCheckButtonState = CHECKBUTTON_UPDATE;
	        mNewversionInfoLinearLayout.setVisibility(View.VISIBLE);
	        mNewversionInfoTitleTextView.setVisibility(View.VISIBLE);
	        updateNewversionInfoToShow();
	    } else {
	        mSettingUpdateCheckTextView.setText(getString(R.string.setting_update_check));
            mbCheckButtonState = CHECKBUTTON_CHECK;
            mNewversionInfoLinearLayout.setVisibility(View.GONE);
            mNewversionInfoTitleTextView.setVisibility(View.GONE);
            updateNewversionInfoToShow();
	    }
	}
	
	/**
	 * Persists the current versionInfo when a new version exists, otherwise clears it; commit runs
	 * after either branch.
	 */
	private void updateNewversionContentToSharesConfig(boolean bNewversion) {
	    if(bNewversion){
	        if(versionInfo != null){
	            mAppUpdateSharesConfig.putNewVersionInfo(versionInfo.getRecommendedVersion(), 
	                    versionInfo.getCurrentMessage(), 
	                    versionInfo.getLinkUrl());
	        } else {
	            Log.e(TAG, "[LoadingActivity] - updateNewsionInfo() 有新版本，但新版本 信息 却为空！！！");
	        }
	    } else {
	        Log.i(TAG, "[LoadingActivity] - updateNewsionInfo() 没有新版本信息，把原有的新版本信息 清空！");
	        // Storing nulls makes the stored strings null, so updateNewversionInfoToShow hides
	        // both rows.
	        mAppUpdateSharesConfig.putNewVersionInfo(null, null, null);
	    }
	    
	    mAppUpdateSharesConfig.commit();
	}
	
	/**
	 * A null or empty stored value hides its row; otherwise the prefix is prepended, e.g. stored
	 * number 2.4 shows STR_NEW_VERSION_NUMBER_TITIE followed by 2.4.
	 */
	private void updateNewversionInfoToShow() {
	    String strNewVerisonNumber = mAppUpdateSharesConfig.getNewVersionNumber();
	    if(strNewVerisonNumber == null || "".equals(strNewVerisonNumber)){
	        mNewversionInfoVersionNumber.setVisibility(View.GONE);
	    } else {
	        mNewversionInfoVersionNumber.setText(STR_NEW_VERSION_NUMBER_TITIE + strNewVerisonNumber);
	        mNewversionInfoVersionNumber.setVisibility(View.VISIBLE);
	    }
	    
        String strNewVerisonMessage = mAppUpdateSharesConfig.getNewVersionMessage();
        if(strNewVerisonMessage == null || "".equals(strNewVerisonMessage)){
            mNewversionInfoVersionMessage.setVisibility(View.GONE);
        } else {
            mNewversionInfoVersionMessage.setText(STR_NEW_VERSION_MESSAGE_TITIE + strNewVerisonMessage);
            mNewversionInfoVersionMessage.setVisibility(View.VISIBLE);
        }
	}
	
	private boolean checkNewversion() {
	    // Recreates the tool if needed, so this can run before or after onCreate's assignment.
	    if(mXKUpdateDownloadTool == null){
	        mXKUpdateDownloadTool = new XKUpdateDownloadTool(this);
	    }
	    return mXKUpdateDownloadTool.checkNewVersionFromShareConfig();
	}
	
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate, once the injected checkbox exists, so the box reflects the saved
		// setting.
		aotuCheckUpdateCheckBox.setChecked(xkSettingService.isEnabled(NotifyReminder.AUTO_CHECK_UPDATE));
		try {
			PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String txt = "当前版本：";
			// A positive server index shows the full versionName plus the index in brackets;
			// otherwise the last dotted part is dropped, e.g. 2.3.1 becomes 2.3, which needs at
			// least one dot in versionName.
			if (XKBaseThriftSupport.getServerAddressIndex() > 0) {
				txt += packInfo.versionName;
				txt += "[";
				txt += XKBaseThriftSupport.getServerAddressIndex();
				txt += "]";
			} else {
				String versionName = packInfo.versionName;
				txt += versionName.substring(0, versionName.lastIndexOf("."));
			}
			versionTextView.setText(txt);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionTextView.setText("获取版本号异常");
		}

	}

	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.setting_update_check_textview) public void onCheckUpdateClick(View v) {
		// Without a network connection it only toasts, so no dialog is left open.
		if (!ConnectionDetector.isConnectingToInternet(this)) {
			Toast.showToast(this, "网络连接错误，请检查网络设置。");
			return ;
		}
		// The dialog is shown before the worker starts, so every result path has a dialog to
		// dismiss.
		showProgressDialog("正在获取最新版本信息。");
		new Thread(new RunnableXKUpdateVersionStatus()).start();
	}

	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.setting_update_auto_checkbox) public void onAutoUpdateClick(CheckBox checkBox) {
		xkSettingService.setEnabled(NotifyReminder.AUTO_CHECK_UPDATE, checkBox.isChecked());
	}

	/**
	 * Busy-waits until three seconds have passed, then dismisses the dialog.
	 */
	private class ThreadCloseDialog extends Thread {
		/**
		 * Held in whole seconds, not milliseconds.
		 */
		private long startTime;
		private boolean stop;
		private Dialog dialog;

		public ThreadCloseDialog(Dialog dialog) {
			this.dialog = dialog;
		}

		public void run() {
			// Truncating to seconds makes the real wait 2 to 3 seconds, e.g. a start at 10.999 s
			// reaches bucket 13 at 13.000 s, after 2.001 s.
			startTime = System.currentTimeMillis() / 1000;
			while (!stop) {
				long endTime = System.currentTimeMillis() / 1000;
				if (3 == (endTime - startTime)) {
					dialog.dismiss();
					stop = true;
				}
			}
		}
	}

	private class RunnableXKUpdateVersionStatus implements Runnable {
		public void run() {
			// Runs off the UI thread; the result replaces the shared versionInfo.
			versionInfo = mXKUpdateDownloadTool.getNewVersion();
			XKUpdateVersionStatus mXKUpdataVersionStatus = null;
			if (versionInfo == null) {
				if (mDiaolg != null) {
					mDiaolg.dismiss();
				}
			} else {
				// Only the three known statuses map across; a null or other status leaves the
				// local status null.
				if (versionInfo.getCurrentStatus() != null) {
					switch (versionInfo.getCurrentStatus()) {
						case COMPATIBLE:
							mXKUpdataVersionStatus = XKUpdateVersionStatus.COMPATIBLE;
							break;
						case INCOMPATIBLE:
							mXKUpdataVersionStatus = XKUpdateVersionStatus.INCOMPATIBLE;
							break;
						case RECOMMENDED:
							mXKUpdataVersionStatus = XKUpdateVersionStatus.RECOMMENDED;
							break;
						default:
							break;
					}
				}

				// A failed check posts a toast, and the status message is still sent with a null
				// object, which the handler only uses to dismiss the dialog.
				if (mXKUpdataVersionStatus == null) {
					handler.post(new Runnable() {
						public void run() {
							Toast.showToast(AppUpdateActivity.this, "检查更新失败");
							if (mDiaolg != null) {
								mDiaolg.dismiss();
							}
						}
					});

				}
				handler.obtainMessage(XK_UPDATA_VERSION_STATUS, mXKUpdataVersionStatus).sendToTarget();
			}
		}
	}

    private class RunnableGetNewVersionInfo implements Runnable {
        public void run() {
            // Fetches the full details that SHOW_NEW_VERSION_INFO needs and stores them before
            // messaging the UI thread.
            versionInfo = xkUpdateService.getVersionInfo();
            handler.obtainMessage(SHOW_NEW_VERSION_INFO, versionInfo).sendToTarget();
        }
    }

	private static final int XK_UPDATA_VERSION_STATUS = 0;
	private static final int SHOW_NEW_VERSION_INFO = 1;
	private static final int UPDATE_APK_ERROR = 2;

	/**
	 * Built while the activity is constructed on the main thread, so it handles every message on
	 * the main looper and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(final android.os.Message msg) {
			switch (msg.what) {
				case UPDATE_APK_ERROR:
					Toast.showToast(AppUpdateActivity.this, "无法下载APK");
					break;
				case XK_UPDATA_VERSION_STATUS:
					XKUpdateVersionStatus mXKUpdataVersionStatus = (XKUpdateVersionStatus) msg.obj;
					if (mDiaolg != null) {
						mDiaolg.dismiss();
					}
					// Runs for every status result, including a null one.
					ThreadCloseDialog threadCloseDialog = new ThreadCloseDialog(mDiaolg);
					threadCloseDialog.start();
					// RECOMMENDED means the installed version is current: the new-version flag and
					// stored details are cleared and the button returns to the check state.
					if (XKUpdateVersionStatus.RECOMMENDED == mXKUpdataVersionStatus) {
						Toast.showToast(AppUpdateActivity.this, "该版本已经是最新版本。");
						mXKUpdateDownloadTool.setNewVersionToShareConfig(false);
						updateNewversionContentToSharesConfig(false);
						updateNewversionContent(false);
						threadCloseDialog = new ThreadCloseDialog(mDiaolg);
						threadCloseDialog.start();

					} else if (XKUpdateVersionStatus.COMPATIBLE == mXKUpdataVersionStatus
							|| XKUpdateVersionStatus.INCOMPATIBLE == mXKUpdataVersionStatus) {
						threadCloseDialog = new ThreadCloseDialog(mDiaolg);
						threadCloseDialog.start();
						new Thread(new RunnableGetNewVersionInfo()).start();
					}
					break;
					
				case SHOW_NEW_VERSION_INFO:
                    if (mDiaolg != null) {
                        mDiaolg.dismiss();
                    }

                    // With no details, one fallback fetch runs; success re-sends this message with
                    // the info, failure only toasts, so the retry never loops.
                    if (versionInfo == null) {
                        // Fallback fetch, which runs on a worker thread when the message carried
                        // no info.
                        new Thread(new Runnable() {
                            public void run() {
                                versionInfo = xkUpdateService.getVersionInfo();
                                if (versionInfo == null) {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            Toast.showToast(AppUpdateActivity.this, "未能获取新版本信息，请重新检测！");
                                        }
                                    });
                                } else {
                                    handler.obtainMessage(SHOW_NEW_VERSION_INFO, versionInfo).sendToTarget();
                                }
                            }
                        }).start();
                        break;
                    }

                    // First discovery in the check state: the flag and details are stored, the
                    // button switches to update, and the dialog opens, forced when the status is
                    // INCOMPATIBLE. This happens only when no progress dialog exists or it is
                    // hidden.
                    if (CHECKBUTTON_CHECK == mbCheckButtonState) {
                        if (mDiaolg == null) {
                            mXKUpdateDownloadTool.setNewVersionToShareConfig(true);
                            updateNewversionContentToSharesConfig(true);
                            updateNewversionContent(true);
                            mXKUpdateDownloadTool.showVersionInfoDialog(versionInfo.getRecommendedVersion(),
                                    versionInfo.getCurrentMessage(),
                                    versionInfo.getCurrentStatus() == VersionStatus.INCOMPATIBLE);
                        } else {
                            if(!mDiaolg.isShowing()){
                                mXKUpdateDownloadTool.setNewVersionToShareConfig(true);
                                updateNewversionContentToSharesConfig(true);
                                updateNewversionContent(true);
                                mXKUpdateDownloadTool.showVersionInfoDialog(versionInfo.getRecommendedVersion(),
                                        versionInfo.getCurrentMessage(),
                                        versionInfo.getCurrentStatus() == VersionStatus.INCOMPATIBLE);
                            }
                        }
					} else if (CHECKBUTTON_UPDATE == mbCheckButtonState) {
						// A download starts only for a COMPATIBLE version not yet marked as
						// downloaded, and the mark is set first, so pressing again for the same
						// version, e.g. 2.4, shows the dialog instead.
						if (!(mXKUpdateDownloadTool.checkNewVersionDownFromShareConfig(versionInfo.getRecommendedVersion()))
								&& VersionStatus.COMPATIBLE == versionInfo.getCurrentStatus()){
							mXKUpdateDownloadTool.setNewVersionDownToShareConfig(versionInfo.getRecommendedVersion(), true);
							mXKUpdateDownloadTool.updateNewversion();
						} else {
							mXKUpdateDownloadTool.showVersionInfoDialog(versionInfo.getRecommendedVersion(),
									versionInfo.getCurrentMessage(),
									versionInfo.getCurrentStatus() == VersionStatus.INCOMPATIBLE);
						}
					} else {
						Log.e(TAG, "[SSUpdateActivity] - [handleMessage(SHOW_NEW_VERSION_INFO)] - Button 未知状态。");
					}

					break;
					
			}
		}
	};

	/**
	 * Falls back to the unthemed constructor when the themed one is missing; the dialog is stored
	 * in mDiaolg for the result paths to dismiss.
	 */
	private void showProgressDialog(String title) {
		ProgressDialog progressDialog;
		try {
			progressDialog = new ProgressDialog(this, R.style.NewDialogTheme);
		} catch (java.lang.NoSuchMethodError e) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(title);
		progressDialog.setCancelable(true);
		mDiaolg = progressDialog;
		mDiaolg.show();
	}

}
