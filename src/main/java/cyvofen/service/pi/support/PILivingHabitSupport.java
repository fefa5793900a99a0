/*
 * Keeps the living-habit record in a local DAO and syncs it with the server through a Thrift
 * client. A local edit is written to the DAO, the modified flag is set and an async commit is
 * started. onCommit uploads the DAO's current record only when a user id exists and the flag is
 * set. onUpdate pulls a relative's record into the DAO when a user id exists.
 */
package cyvofen.service.pi.support;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import cyvofen.frame.Log;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.pi.PILivingHabitObject;
import cyvofen.service.pi.PILivingHabitSerivce;
import cyvofen.service.pi.dao.PersonalInformationDao;
import cyvofen.service.pi.rpc.thrift.PILivingHabitThrift;

public class PILivingHabitSupport extends XKRelativeSupport implements PILivingHabitSerivce {

	// 生活习惯接口
	@RpcInject
	private PILivingHabitThrift livingHabitRPC = new PILivingHabitThrift();
	// 个人信息DAO
	@DaoInject
	private PersonalInformationDao piDao;

	@Override
	public PILivingHabitObject getLivingHabitObject() {
		return piDao.getLivingHabitObject();
	}

	@Override
	public void setLivingHabitObject(PILivingHabitObject livingHabitObject) {
		// The DAO receives null in place of a relative code here, unlike the store in onUpdate.
		piDao.setLivingHabitObject(null, livingHabitObject);
		setModified(true);
		asyncCommit();
	}

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
			PILivingHabitObject info = livingHabitRPC
					.getLivingHabitObject(relativePhrCode);
			if (info != null) {
				// A null server reply leaves the stored record untouched.
				piDao.setLivingHabitObject(relativePhrCode, info);
			}
		}
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
			if (!isModified()) {
				Log.e(getClass().getSimpleName(), "生活习惯,没有修改标记,无需提交");
			} else {
				boolean isSucceed = livingHabitRPC.setLivingHabitObject(piDao
						.getLivingHabitObject());
				if (isSucceed) {
					// On failure the flag stays set, so the next onCommit sends the record again.
					setModified(false);
				}
			}
		}
		return null;
	}

	@Override
	public PILivingHabitObject getLivingHabitObject(String phrCode) {
		return piDao.getLivingHabitObject(phrCode);
	}
}
