/*
 * Runs the splash screen: on start it launches background jobs that check for a new app version,
 * delete the installer for the running version, sync consultation contacts, refresh home-page site
 * data and cache the city list. Auto-login is started exactly once by whichever comes first, the
 * version check or an 8-second fallback, guarded by autoForward; an incompatible version shows the
 * update dialog instead. Login results return to the main thread through mUIHandler, and if the
 * screen is paused the result is parked and replayed in onResume. The next screen opens only after
 * both the login and the home-page refresh have reported success.
 */
package cyvofen.cdpm.patient;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvofen.channel.base.rpc.thrift.app.VersionInfo;
import com.cyvofen.channel.base.rpc.thrift.app.VersionStatus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import cyvofen.cdpm.cdmanage.CDManageDoctorService;
import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.homepage.HomePageService;
import cyvofen.cdpm.homepage.entity.IndexBean;
import cyvofen.cdpm.homepage.entity.SiteFlagBean;
import cyvofen.cdpm.patient.account.AccountLoginActivity;
import cyvofen.cdpm.patient.activiesondisplay.ActivitiesShowActivity;
import cyvofen.cdpm.patient.location.LocationHandler;
import cyvofen.cdpm.patient.systemsetting.common.AppUpdateSharesConfig;
import cyvofen.cdpm.service.ANActivityNotificationShowType;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.cdpm.service.ANActivityService;
import cyvofen.cdpm.service.XKUpdateDownloadTool;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseActivity;
import cyvofen.frame.widget.Toast;
import cyvofen.service.AppConfig;
import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.account.XKUserType;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.Memory;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.downloader.XKDownloadManager;
import cyvofen.service.persistence.XKPersistenceService;

@SuppressLint("HandlerLeak")
public class LoadingActivity extends XKBaseActivity {
	private static final String TAG = "VerUpdate";
	/**
	 * Set true in onPause and on Back; while it is true, an arriving login result is stored in
	 * saveLoginAccountObject instead of being handled.
	 */
	private boolean loginCanceled;
	/**
	 * Message codes for mUIHandler; UPDATE_INDEX_BEAN below goes to a separate handler.
	 */
	private static final int RELOGIN_RESULT = 101;
	private static final int NEW_VERSION_RESULT = 102;
	private static final int UPDATE_APK_ERROR = 103;

	@ServiceInject
	private XKConsultationService consultaionService;

	@ServiceInject
	private XKPersistenceService persistenceService;

	@ServiceInject
	private HomePageService homePageService;
	
	@ServiceInject
	private CDManageDoctorService cdManageDoctorService;

	@ServiceInject
	private ANActivityService activityService;
	
	private AppUpdateSharesConfig mAppUpdateSharesConfig;
	private XKUpdateDownloadTool mXKUpdateDownloadTool;
	private static final int UPDATE_INDEX_BEAN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_loading_layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 禁止自动关闭屏幕
		// Runs on its own thread and does not hold up the rest of startup.
		saveConsulation();
		loginCanceled = false;

		// Only a hint; every startup job still runs without a connection.
		if (!ConnectionDetector.isConnectingToInternet(LoadingActivity.this)) {
			Toast.showToast(this, getString(R.string.network_hint));
		}

		mAppUpdateSharesConfig = new AppUpdateSharesConfig(LoadingActivity.this);
		mXKUpdateDownloadTool = new XKUpdateDownloadTool(LoadingActivity.this);
		// Lets the download tool start the background auto-login through this activity.
		mXKUpdateDownloadTool.setIUpdateDownloadListener(new XKUpdateDownloadTool.IUpdateDownloadListener() {
			@Override
			public void autoThreadLogin() {
				LoadingActivity.this.autoThreadLogin();
			}
		});

		new Thread() {
			@Override
			public void run() {
				// The result is stored in shared preferences, while checkNewVersion below
				// separately decides whether the UI is told about the version.
				boolean bNewversion = mXKUpdateDownloadTool.checkNewVersionInfo(); // 检查更新
				mAppUpdateSharesConfig.pubNewVersion(bNewversion);
				updateNewsionInfo(mXKUpdateDownloadTool, bNewversion); // 更新本地共享文件中的
																		// 新版本信息
																		// 及涉及信息（版本信息、更新说明、下载地址）
				mAppUpdateSharesConfig.commit();

				if (mXKUpdateDownloadTool.checkNewVersion()) {
					mUIHandler.obtainMessage(NEW_VERSION_RESULT, mXKUpdateDownloadTool.getVersionInfo()).sendToTarget();
				} else {
					// Skipped if the 8-second fallback has already started the login.
					if (!autoForward) {
						autoForward = true;
						LoadingActivity.this.autoRelogin();
					}
				}

			}
		}.start();

		// Removes the installer named after the version now running, since that update is already
		// installed.
		new DeleteUpdateThread().start(); // 删除当前版本的更新安装包

		// 启动如果在8s之内还没有进行登入，则直接开始登入
		getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread() {
					@Override
					public void run() {
						if (!autoForward) {
							autoForward = true;
							autoRelogin();
						}
					}
				}.start();
			};
		}, 8000);

		Thread updateIndexBeanThread = new Thread() {
			public void run() {
				// The message is sent in both branches, so the refresh counts as done even when no
				// data came back.
				Message msg = Message.obtain();
				msg.what = UPDATE_INDEX_BEAN;
				SiteFlagBean siteFlagBean = homePageService.getUserSiteFlagFromMemory();
				// With no saved site flag, all sites are fetched and stored; otherwise only the
				// user's site is requested and its result is not used here.
				if (siteFlagBean == null) {
					updateIndexBean(msg);
				} else {
					homePageService.getIndexBeanFromRPC(siteFlagBean.getSiteFlagCode());
				}
				updateIndexBeanHandler.sendMessage(msg);
			}
		};
		updateIndexBeanThread.start();
		updateCitysFromServer();
	}

	/**
	 * Fetches the "ALL" index and saves each site flag under the current user id; a null index or
	 * flag list saves nothing. The message argument is not read.
	 */
	private void updateIndexBean(Message msg) {
		IndexBean indexBean = homePageService.getIndexBeanFromRPC("ALL");
		if (indexBean != null && indexBean.getChConfSiteFlagBeans() != null) {
			for (SiteFlagBean siteFlagBean : indexBean.getChConfSiteFlagBeans()) {
				homePageService.updateSiteFlag(memory.getUserId(), siteFlagBean.getSiteFlagCode(), siteFlagBean);
			}
		}
	}

	/**
	 * A null tool is replaced with a new one. When a version exists, its number, message and link
	 * are stored; when none exists, all three are cleared with nulls. The caller commits
	 * afterwards.
	 */
	private void updateNewsionInfo(XKUpdateDownloadTool xkUpdateDownloadTool, boolean bNewversion) {
		if (xkUpdateDownloadTool == null) {
			xkUpdateDownloadTool = new XKUpdateDownloadTool(LoadingActivity.this);
		}
		if (bNewversion) {
			if (xkUpdateDownloadTool.getVersionInfo() != null) {
				Log.i(TAG, "[LoadingActivity] - updateNewsionInfo() 有新版本信息，内容如下"
						+ ", newVersionNumber:" + xkUpdateDownloadTool.getVersionInfo().getRecommendedVersion()
						+ ", newVersionMessage:" + xkUpdateDownloadTool.getVersionInfo().getCurrentMessage()
						+ ", newVersionLinkurl: " + xkUpdateDownloadTool.getVersionInfo().getLinkUrl() + ")");
				mAppUpdateSharesConfig.putNewVersionInfo(xkUpdateDownloadTool.getVersionInfo().getRecommendedVersion(),
						xkUpdateDownloadTool.getVersionInfo().getCurrentMessage(),
						xkUpdateDownloadTool.getVersionInfo().getLinkUrl());
			} else {
				Log.e(TAG, "[LoadingActivity] - updateNewsionInfo() 有新版本，但新版本 信息 却为空！！！");
			}
		} else {
			Log.i(TAG, "[LoadingActivity] - updateNewsionInfo() 没有新版本信息，把原有的新版本信息 清空！");
			mAppUpdateSharesConfig.putNewVersionInfo(null, null, null);
		}
	}

	// 创建更新主线程的消息通道
	Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RELOGIN_RESULT:
				// A result arriving while paused is kept for onResume to handle once.
				if (loginCanceled) {
					loginCanceled = false;
					Log.e("LoadingActivity", "登录被取消");
					saveLoginAccountObject = (XKAccountObject) msg.obj;
				} else {
					handleLoginResult((XKAccountObject) msg.obj);
				}
				break;
			case NEW_VERSION_RESULT: // 检测到新版本更新
				// Ignored if login has already started. An INCOMPATIBLE status shows the update
				// dialog and starts no login here; any other status starts login in the
				// background.
				if (!autoForward) {
					versionInfo = (VersionInfo) msg.obj;
					if (versionInfo != null) {
						if (versionInfo.getCurrentStatus() == VersionStatus.INCOMPATIBLE) {
							autoForward = true;
							mXKUpdateDownloadTool.showVersionInfoDialog(versionInfo.getRecommendedVersion(),
									versionInfo.getCurrentMessage(),
									versionInfo.getCurrentStatus() == VersionStatus.INCOMPATIBLE);
						} else {// 普通更新
							autoForward = true;
							LoadingActivity.this.autoThreadLogin();
						}

					}
				}
				break;
			case UPDATE_APK_ERROR:
				Toast.showToast(LoadingActivity.this, "无法下载APK");
				break;
			default:
				break;
			}
		}
	};

	Handler updateIndexBeanHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_INDEX_BEAN:
				// Both handlers run on the main thread, so needToNextPage sees this flag together
				// with reLoginSuccess.
				updateIndexBeanSuccess = true;
				needToNextPage();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Handles a login result that was parked while the screen was paused, then clears it so it
		// is handled only once.
		loginCanceled = false;
		if (saveLoginAccountObject != null) {
			handleLoginResult(saveLoginAccountObject);
			saveLoginAccountObject = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		loginCanceled = true;
	}

	private XKAccountObject saveLoginAccountObject = null;

	@ServiceInject
	private XKAccountService accountService;
	
	/**
	 * Instance memory holds the logged-in user's name and id; the static MEMORY stores the cached
	 * city list as a JSON string.
	 */
	private Memory memory = new Memory("thrift");
	private static Memory MEMORY = new Memory("CDManageCity");

	private VersionInfo versionInfo = null;

	private void autoThreadLogin() {
		new Thread() {
			@Override
			public void run() {
				autoRelogin();
			}

		}.start();
	}

	/**
	 * A missing location cache sends "0" for both coordinates. The result, even null, is always
	 * posted to mUIHandler as RELOGIN_RESULT.
	 */
	private void autoRelogin() {
		BDLocation location = LocationHandler.getInstance().getLocationCache();
		String longitude;// 经度
		String latitude;// 纬度
		if (location == null) {
			longitude = "0";
			latitude = "0";
		} else {
			longitude = String.valueOf(location.getLongitude());
			latitude = String.valueOf(location.getLatitude());
		}
		XKAccountObject xk = accountService.autoLogin(XKUserType.PATIENT,longitude, latitude);
		if (xk != null && xk.succeed) {
			// Login state and the user name are stored only when the login succeeded.
			XKappApplication.getInstance().loginInit(xk.casTgt);
			memory.setUserName(xk.username);
		}
		mUIHandler.obtainMessage(RELOGIN_RESULT, xk).sendToTarget();
	}

	/**
	 * Null means the network was unavailable and the screen stays. Success marks login done and
	 * may open the next page. Failure shows the server message and replaces this screen with the
	 * login screen.
	 */
	private void handleLoginResult(XKAccountObject result) {
		if (result == null) {
			Toast.showToast(getApplicationContext(), "当前网络不可用，请联网后使用", true);
		} else if (result.succeed) {
			// Tourist accounts log in without a success toast.
			if (accountService.getAccountType() != XKAccountType.TOURIST)
				Toast.showToast(getApplicationContext(), "登录成功!");
			Log.i("info", "登录成功，Id is " + result.id);
			reLoginSuccess = true;
			needToNextPage();
		} else {
			Toast.showToast(getApplicationContext(), result.errorMsg);
			Intent intent = new Intent(this, AccountLoginActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Delay in milliseconds between both jobs finishing and the next screen opening.
	 */
	private long time = 1000;
	private boolean reLoginSuccess = false;
	private boolean updateIndexBeanSuccess = false;

	/**
	 * Opens the next page only when both the login and the home-page refresh have set their flags;
	 * whichever finishes second triggers it.
	 */
	private synchronized void needToNextPage() {
		if (reLoginSuccess&&updateIndexBeanSuccess) {           //重新登入成功且首页数据已更新
			setNextPage();
		}
	}

	/**
	 * After the delay on a Timer thread, a first run opens the introduction; otherwise notices are
	 * synced and a splash-screen notice, if present, is shown instead of the main screen.
	 */
	private void setNextPage() {
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				boolean isRunFirst = persistenceService.isRunFirst("Introduce");
				Intent intent = null;
				if (isRunFirst) {
					intent = new Intent(LoadingActivity.this, IntroductionActivity.class);
				} else {
					intent = new Intent(LoadingActivity.this, MainActivity.class);
					// The start-page notice (activiesondisplay) is synced and shown before the main screen.
					activityService.update();
					ANActivityOject notice = activityService.getANActivityOject(ANActivityNotificationShowType.ANShowType_SPLASH_SCREEN);
					// The notice is passed as an extra keyed by its class name.
					if (notice != null) {
						intent = new Intent(LoadingActivity.this, ActivitiesShowActivity.class).putExtra(ANActivityOject.class.getName(), notice);
					}
				}
				startActivity(intent);
				finish();
			}
		};
		timer.schedule(task, time);
	}

	private boolean autoForward = false;
	Handler mHandler = new Handler();
	AsyncTask<?, ?, ?> mAsyncTask;
	ProgressDialog mProgressDialog;

	/**
	 * Builds the name from the package name and the installed version, for example version 2.1
	 * gives the package name followed by ".v2.1.apk". If package info is missing, nothing is
	 * deleted.
	 */
	private class DeleteUpdateThread extends Thread {
		@Override
		public void run() {
			super.run();
			XKDownloadManager xkDownloadManager = XKDownloadManager.getInstance(LoadingActivity.this);
			String filename = AppConfig.appPackageName;
			PackageInfo packInfo;
			try {
				packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				filename += ".v" + packInfo.versionName + ".apk";
				Log.i(TAG, "[LoadingActivity] - DeleteUpdateThread() - filename:" + filename);
				xkDownloadManager.deleteUpdateFile(filename);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}
	}
	
	private TimerTask task;
	private Timer timer;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back closes the splash after clearing cached avatars, and setting loginCanceled parks
		// any login result that still arrives.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			XKappApplication.emptyCacheAvatar();
			finish();
			loginCanceled = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Sends the stored phone name and number, empty when unset, and overwrites them with the
	 * server's values. A missing key raises JSONException, which is logged and leaves the stored
	 * values unchanged.
	 */
	private void saveConsulation() {
		final SharedPreferences sp = getSharedPreferences("phoneJson", MODE_PRIVATE);
		final String phoneName = sp.getString("phoneName", "");
		final String phoneNum = sp.getString("phoneNum", "");
		new Thread(new Runnable() {
			public void run() {

				JSONObject json = consultaionService.getConsultation(phoneName, phoneNum);
				if (json != null) {
					try {
						if (json.get("phoneName") != null && json.get("phoneNum") != null) {

							android.content.SharedPreferences.Editor editor = sp.edit();
							editor.putString("phoneName", json.get("phoneName").toString());
							editor.putString("phoneNum", json.get("phoneNum").toString());
							editor.commit();
						}
					} catch (JSONException e) {
						Log.e("JSONError", e.getMessage());
					}
				}
			}
		}).start();
	}
	
	/**
	 * Fetches the city list, serializes it to JSON with Jackson and stores it under
	 * "CDManageCity". A serialization failure is swallowed, leaving the earlier stored value in
	 * place.
	 */
	public void updateCitysFromServer() {
		// 更新常用城市列表
		new Thread(){
			public void run() {
				List<CDManageCity> list = cdManageDoctorService.getCDManageCityList();
				ObjectMapper om = new ObjectMapper();
				try {
					MEMORY.setPrefString("CDManageCity", om.writeValueAsString(list));
				} catch (JsonProcessingException e) {
				
				}
			}
		}.start();
	}

}
