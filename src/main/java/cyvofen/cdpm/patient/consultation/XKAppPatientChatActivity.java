/*
 * The patient's chat screen with a doctor, built on IMChatActivity. prepareData reads the identity
 * and avatar file from the Intent and decodes the file into a bitmap, and init adds a toolbar icon
 * that opens the doctor's web detail page. Tapping the doctor's avatar opens
 * CSDoctorDetailActivity by id. finish can refresh sessions and start MainActivity, depending on
 * Intent flags. showReport looks up a follow-up report locally or refreshes the report service on
 * a background thread, then posts back through mainHandler. Meanwhile the static UPDATING flag
 * turns away repeat requests, and the pay-again action also opens the doctor detail page.
 */
package cyvofen.cdpm.patient.consultation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.report.ReportDetailActivity;
import cyvofen.cdpm.patient.report.ReportListActivity;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ActivityManager;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.widget.Toast;
import cyvofen.im.chat.IMChatActivity;
import cyvofen.more.patient.personinfo.PersonalInformationActivity;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.chat.CMSessionService;
import cyvofen.service.common.thrift.XKBaseHybirdSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.report.ReportObject;
import cyvofen.service.report.ReportService;

public class XKAppPatientChatActivity extends IMChatActivity {

	/**
	 * When this flag is true in the launching Intent, finish refreshes the session service on the
	 * executor.
	 */
	public static final String KEY_FROM_FEED = "KEY_FROM_FEED";
	public static final String KEY_SELECTED_PHRCODE = "SELECTED_PHRCODE";
	@ServiceInject
	private CMSessionService sessionService;
	// 咨询服务
	@ServiceInject
	private XKConsultationService consultationService;

	private String myPhrCode;
	/**
	 * Bitmap decoded from otherSideAvatarFile; it stays null when no file was passed or decoding
	 * fails.
	 */
	private Bitmap otherSideAvatar;

	private File otherSideAvatarFile;

	private String otherSidePhrCode;

	private String otherSideName = "";

	@Override
	public void prepareData(Intent intent) {
		myPhrCode = XKBaseThriftSupport.getUserId();
		otherSideAvatarFile = (File) intent
				.getSerializableExtra("RELATIVE_AVATAR");
		if (otherSideAvatarFile != null) {
			// The previous bitmap is recycled before a new one is decoded, so repeated prepareData
			// calls do not keep two avatars in memory.
			if (otherSideAvatar != null) {
				otherSideAvatar.recycle();
			}
			otherSideAvatar = BitmapFactory.decodeFile(otherSideAvatarFile
					.getPath());
		}
		otherSidePhrCode = intent.getStringExtra("RELATIVE_CODE");
		otherSideName = intent.getStringExtra("RELATIVE_NAME");
	}

	@Override
	public void init() {
		super.init();

		// 添加医生详情按钮
		ActionButton actionButton = new ActionButton()
				.setType(ActionButtonType.ICON)
				.setResId(R.drawable.consult_icon_yzs)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The URL is the hybrid server plus the family-doctor path with doctorCode
						// set to otherSidePhrCode, the same URL gotoDoctorDetailPage builds.
						String strDovtorDetailUrl = XKBaseHybirdSupport
								.getServer()
								+ "/patient/familyDoctor/index?doctorCode="
								+ otherSidePhrCode;
						Log.i("VerUpdate", "[] - 进入 医生详情页 - strDovtorDetailUrl:"
								+ strDovtorDetailUrl);

						// 跳转到 医生详情页
						CommonWebViewActivity.forwardCommonWebViewActivity(
								XKAppPatientChatActivity.this,
								strDovtorDetailUrl);
					}
				});
		addActionMenuButton(actionButton);
	}

	/**
	 * The flag is static, so it is shared by every instance. It stays true from the start of a
	 * fetch until showReport() runs or the fetch throws.
	 */
	private static boolean UPDATING = false;
	@ServiceInject
	private ReportService reportService;
	private ReportObject reportObject;

	@Override
	public Bitmap getOtherSideAvatar() {
		return otherSideAvatar;
	}

	@Override
	public String getMyPhrCode() {
		return myPhrCode;
	}

	@Override
	public String getOtherSidePhrCode() {
		return otherSidePhrCode;
	}

	@Override
	public String getOtherSideName() {
		return otherSideName;
	}

	@Override
	public void clickonMyAvatar() {
		startActivity(new Intent(this, PersonalInformationActivity.class));
	}

	@Override
	public void clickonOtherAvatar() {
		// 打开医生详情页
		Intent intent = new Intent(this, CSDoctorDetailActivity.class);
		// CSDoctorDetailActivity uses "id" to fetch the doctor and show its send-message button;
		// the shown code of that screen does not read "name".
		intent.putExtra("id", otherSidePhrCode);
		intent.putExtra("name", otherSideName);
		startActivity(intent);
	}

	@Override
	public File getOtherSideAvatarFile() {
		return otherSideAvatarFile;
	}

	@Override
	public Bitmap getMyAvatarBitmap() {
		return XKappApplication.getUserAvatarBitmap();
	}

	@Override
	public void forwardMessage(CMChatObject chatObject) {
	}

	private String[] menuStrings = { "复制消息" };

	@Override
	public String[] getLongClickMenu() {
		return menuStrings;
	}

	@Override
	public void finish() {
		if (getIntent().getBooleanExtra(KEY_FROM_FEED, false)) {
			getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					sessionService.update();
				}
			});
		}

		if (getIntent().getBooleanExtra("finishToFrame", false)) {
			// MainActivity is started only when finishToFrame is set and ActivityManager reports
			// exactly three references; super.finish runs in every case.
			int size = ActivityManager.getReferencesSize();
			if (size == 3) {
				Intent intent = new Intent(this, MainActivity.class);
				this.startActivity(intent);
			}
		}
		super.finish();
	}

	@Override
	public void onFinishFirstLoad() {
	}

	@Override
	public void showReport(final String paramString) {
		// There are three cases: an empty id shows an error toast, a fetch in progress shows a
		// wait toast, and otherwise the report is looked up.
		if (TextUtils.isEmpty(paramString)) {
			Toast.showToast(this, "获取随诊报告信息失败");
			Log.e("XKAppPatientChat", "获取随诊报告信息失败:reportId is null");
		} else if (UPDATING) {
			Toast.showToast(this, "别急，正在获取随诊报告信息");
		} else {
			// The lookup is local first; a background refresh starts only when it returns null.
			reportObject = reportService.getReportById(null, paramString);
			if (reportObject == null) {
				UPDATING = true;
				Toast.showToast(this, "正在获取随诊报告信息");
				new Thread() {
					@Override
					public void run() {
						try {
							// The refresh runs off the main thread, and the result is posted back.
							// showReport() then clears UPDATING and opens either the detail screen
							// or, if the report is still null, the report list. If an exception is
							// thrown, only the flag is reset and no screen opens.
							reportService.update();
							reportObject = reportService.getReport(paramString);
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									showReport();
								}
							});
						} catch (Exception e) {
							Log.e("XKAppPatientChat", "获取随诊报告信息失败" + e.getMessage());
							UPDATING = false;
						}
					}
				}.start();
			} else {
				showReport();
			}
		}
	}

	@Override
	public void showFollowUpReport(String reportId) {
		CommonWebViewActivity.forwardCommonWebViewActivity(this,
				"/patient/followUp/reportIndex?reportId=" + reportId);
	}

	private void showReport() {
		// The flag is cleared first, so every completed lookup re-enables requests whichever
		// screen opens.
		UPDATING = false;
		if (reportObject == null) {
			Intent localIntent = new Intent(this, ReportListActivity.class);
			startActivity(localIntent);
		} else {
			Intent mIntent = new Intent(this, ReportDetailActivity.class);
			// The report is passed under its class name as the extra key.
			mIntent.putExtra(ReportObject.class.getName(), reportObject);
			startActivity(mIntent);
		}
	}

	// 隐藏 添加处方菜单
	@Override
	public void createPrescription() {
	}

	// 控制再次购买栏
	@Override
	public void updateBuyaginBarVisibility(int visibility) {
		super.updateBuyaginBarVisibility(visibility);

		Log.i("MyServiceListActivity",
				"[XKAppPatientChatActivity] - updateBuyaginBarVisibility()");
		Log.i("MyServiceListActivity",
				"[XKAppPatientChatActivity] consultationService.getKangDoctorId():"
						+ consultationService.getKangDoctorId()
						+ ", otherSidePhrCode:" + otherSidePhrCode);

		// 如果会话对象是 Kang 医生，则不显示该栏
		if (consultationService.getKangDoctorId().equals(otherSidePhrCode)) {
			super.setBuyaginBarVisibility(View.GONE);
		} else {
			super.setBuyaginBarVisibility(visibility);
		}
	}

	@Override
	public void dealwithPayagin() {
		// The doctor detail page opens before the base class handles pay-again.
		gotoDoctorDetailPage();
		super.dealwithPayagin();
	}

	// 跳转到 医生详情页
	private void gotoDoctorDetailPage() {
		String strDovtorDetailUrl = XKBaseHybirdSupport.getServer()
				+ "/patient/familyDoctor/index?doctorCode=" + otherSidePhrCode;
		Log.i("VerUpdate", "[] - 进入 医生详情页 - strDovtorDetailUrl:"
				+ strDovtorDetailUrl);

		CommonWebViewActivity.forwardCommonWebViewActivity(
				XKAppPatientChatActivity.this, strDovtorDetailUrl);
	}
}
