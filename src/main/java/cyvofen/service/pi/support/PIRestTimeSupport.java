/*
 * Keeps a rest schedule of meal and sleep times in a local DAO and syncs it with the server. Reads
 * use the local copy; the no-argument read runs update() once when none is stored. onUpdate stores
 * the server's schedule, or a built-in default when the server has none. Edits set the modified
 * flag and start an async commit, which onCommit clears only after a successful upload.
 */
package cyvofen.service.pi.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.pi.PIRestTime;
import cyvofen.service.pi.PIRestTimeService;
import cyvofen.service.pi.dao.PersonalInformationDao;
import cyvofen.service.pi.rpc.thrift.PIRestTimeThrift;

/**
 * 作息时间Service
 */

public class PIRestTimeSupport extends XKRelativeSupport implements PIRestTimeService {

	@DaoInject
	private PersonalInformationDao piDao;

	@RpcInject
	private PIRestTimeThrift pirtRPC = new PIRestTimeThrift();

	@Override
	public PIRestTime getRestSchedule() {
		PIRestTime pirt = piDao.getRestTime();
		if (pirt == null) {
			try {
				// A failed update is only printed, so the second read below can still return null.
				update();
			} catch (Exception e) {
				e.printStackTrace();
			}
			pirt = piDao.getRestTime();
		}
		return pirt;
	}

	@Override
	public void setRestTime(PIRestTime restTime) {
		piDao.setRestTime(restTime);
		setModified(true);
		asyncCommit();
	}

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		PIRestTime restTime = null;
		try {
			restTime = pirtRPC.getRestTime(relativePhrCode);
		} catch (Exception e) {
			Log.e("PIRestTimeSupport", "onUpdate", e);
			// A failed fetch stores nothing and skips the default, unlike a null reply.
			return null;
		}
		// Without a network nothing is stored. When the server has nothing, the default schedule is
		// stored and marked modified so the commit uploads it.
		if (restTime == null && !ConnectionDetector.isConnectingForApplication()) {
			return null;
		}
		if (restTime == null) {
			restTime = getDefalutRestTime();
			setModified(true);
			asyncCommit();
		}
		piDao.setRestTime(relativePhrCode, restTime);
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
			if (!isModified()) {
				Log.e(getClass().getSimpleName(), "作息时间,没有修改标记,无需提交");
			} else {
				PIRestTime restTime = piDao.getRestTime();
				// With no stored schedule nothing is sent and the flag stays set.
				if (restTime != null) {
					boolean isSucceed = pirtRPC.setRestTime(restTime);
					if (isSucceed) {
						setModified(false);
					}
				}
			}
		}
		return null;
	}

	@Override
	public PIRestTime getRestSchedule(String phrCode) {
		// Reads the local copy only, with no update fallback.
		return piDao.getRestTime(phrCode);
	}

	/**
	 * Default times are HH:mm strings: breakfast 07:00, lunch 12:00, dinner 18:00, sleep 21:00.
	 */
	public static final PIRestTime getDefalutRestTime() {
		PIRestTime restTime = new PIRestTime();
		restTime.setBreakfastTime("07:00");
		restTime.setLunchTime("12:00");
		restTime.setDinnerTime("18:00");
		restTime.setSleepTime("21:00");
		return restTime;
	}

}
