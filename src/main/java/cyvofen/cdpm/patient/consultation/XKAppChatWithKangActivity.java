/*
 * A one-to-one chat screen built on IMChatActivity that supplies the two participants and turns
 * off most extra actions. prepareData takes the user's own id from XKBaseThriftSupport, and the
 * counterpart's code, name and avatar file from the same Intent extras that CSDoctorDetailActivity
 * writes. Between onStart and onStop it listens to LocationHandler, and when a non-zero position
 * differs from the last one seen, it uploads that position through the account service on the
 * executor. It hides the buy-again bar when the counterpart is the doctor returned by
 * getKangDoctorId, and tourist accounts cannot click their own avatar.
 */
package cyvofen.cdpm.patient.consultation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.baidu.location.BDLocation;

import java.io.File;

import cyvofen.cdpm.patient.CommonWebViewActivity;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.location.LocationHandler;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.im.chat.IMChatActivity;
import cyvofen.more.patient.personinfo.PersonalInformationActivity;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.XKConsultationService;

public class XKAppChatWithKangActivity extends IMChatActivity {

	@ServiceInject
	private XKAccountService accountService;
	@ServiceInject
	private XKConsultationService consultationService;

	private String myPhrCode;
	private File otherSideAvatarFile;

	private String otherSidePhrCode;

	private String otherSideName = "";

	// 取出intent中的数据
	@Override
	public void prepareData(Intent intent) {
		myPhrCode = XKBaseThriftSupport.getUserId();
		otherSideAvatarFile = (File) intent
				.getSerializableExtra("RELATIVE_AVATAR");
		// These extras may be absent, in which case the code and name become null.
		otherSidePhrCode = intent.getStringExtra("RELATIVE_CODE");
		otherSideName = intent.getStringExtra("RELATIVE_NAME");
	}

	private LocationHandler locationHandler = LocationHandler.getInstance();
	/**
	 * Only plain location fixes are handled; POI results are ignored.
	 */
	private LocationHandler.LocationReceiver iLocationReceiver = new LocationHandler.LocationReceiver() {
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}

		@Override
		public void onReceiveLocation(BDLocation bDLocation) {
			if (bDLocation != null) {
				final double longitude = bDLocation.getLongitude();
				// isLocationChange runs before the zero checks, so a fix of (0, 0) is still stored
				// as the last position even though it is not uploaded. For example, after (120.1,
				// 30.2), a (0, 0) fix and then (120.1, 30.2) again, the repeated fix counts as
				// changed and is uploaded.
				final double latitude = bDLocation.getLatitude();

				// 仅在位置移动后才上传客户端当前地址
				if (isLocationChange(longitude, latitude) && longitude != 0
						&& latitude != 0) {
					// The upload runs as a task on getExecutor() rather than inside the callback,
					// with coordinates sent as strings and a null first argument.
					getExecutor().execute(new Runnable() {

						@Override
						public void run() {
							accountService.updateUserLocation(null,
									String.valueOf(longitude),
									String.valueOf(latitude));
						}
					});
				}

			}
		}
	};

	/**
	 * Starts at 0, 0, so the first non-zero fix always counts as a change.
	 */
	double lastLongitude = 0, lastLatitude = 0;

	/**
	 * 判断定位信息是否变化
	 * 
	 * @param longtitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @return 位置变化时返回 true
	 */
	public boolean isLocationChange(double longtitude, double latitude) {
		// Uses exact double comparison, so any drift in either coordinate counts as a change; the
		// stored position is updated only in that case.
		boolean isChanged = true;
		// 判断经纬度 是否改变
		if (lastLongitude == longtitude && lastLatitude == latitude) {
			isChanged = false;
		}
		if (isChanged) {
			lastLongitude = longtitude;
			lastLatitude = latitude;
		}
		return isChanged;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with removal in onStop, so no location uploads happen while the screen is
		// stopped.
		locationHandler.addLocationListener(iLocationReceiver);
	}

	@Override
	public void onStop() {
		super.onStop();
		locationHandler.removeLocationListener(iLocationReceiver);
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
	public boolean isMyAcatarClickable() {
		// Tourist accounts cannot open their own profile; all other accounts defer to the base
		// class.
		if (accountService.getAccountType() == XKAccountType.TOURIST) {
			return false;
		} else {
			return super.isMyAcatarClickable();
		}
	}

	@Override
	public boolean isOtherAvatarClickable() {
		// The counterpart avatar is not clickable, which is why clickonOtherAvatar does nothing.
		return false;
	}

	@Override
	public void clickonMyAvatar() {
		startActivity(new Intent(this, PersonalInformationActivity.class));
	}

	@Override
	public void clickonOtherAvatar() {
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

	/**
	 * The long-press menu has a single entry.
	 */
	private String[] menuStrings = { "复制消息" };

	@Override
	public String[] getLongClickMenu() {
		return menuStrings;
	}

	// 隐藏 添加处方菜单
	@Override
	public void createPrescription() {
	}

	@Override
	public void onFinishFirstLoad() {
	}

	@Override
	public void showReport(String paramString) {
	}

	@Override
	public void showFollowUpReport(String reportId) {
		// The report id is appended to a relative path without any server prefix.
		CommonWebViewActivity.forwardCommonWebViewActivity(this,
				"/patient/followUp/reportIndex?reportId=" + reportId);
	}

	// 控制再次购买栏
	@Override
	public void updateBuyaginBarVisibility(int visibility) {
		// The base class computes its state first; the call below then overrides the visibility it
		// sets.
		super.updateBuyaginBarVisibility(visibility);

		Log.i("MyServiceListActivity",
				"[XKAppPatientChatActivity] - updateBuyaginBarVisibility()");
		Log.i("MyServiceListActivity",
				"[XKAppPatientChatActivity] consultationService.getKangDoctorId():"
						+ consultationService.getKangDoctorId()
						+ ", otherSidePhrCode:" + otherSidePhrCode);

		// 如果会话对象是 Kang 医生，则不显示该栏
		if (consultationService.getKangDoctorId().equals(otherSidePhrCode)) {
			// getKangDoctorId must not return null here because equals is called on it; a null
			// otherSidePhrCode just gives false and keeps the given visibility.
			super.setBuyaginBarVisibility(View.GONE);
		} else {
			super.setBuyaginBarVisibility(visibility);
		}
	}
}
