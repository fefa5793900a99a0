/*
 * Keeps a user's basic account information both in a local SQLite store and on the server through
 * RPC. Reads try the local copy first and fill it from the server on a miss. Writes go to the
 * server first and reach the local store only when the server reports success. A modified flag
 * from the base class links local edits to onCommit, which pushes the current user's stored record
 * and clears the flag once the server accepts it; setBasicInfo also clears the flag after a
 * successful write.
 */
package cyvofen.service.account.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.DaoInject;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountReturnResult;
import cyvofen.service.account.persistence.sqlite.XKAccountInformationSQLite;
import cyvofen.service.account.rpc.thrift.XKAccountInformationThrift;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;
import cyvofen.service.consultation.InterfaceAsynchronousUpdateCallback;

public class XKAccountInformationSupport extends XKRelativeSupport implements XKAccountInformationService {

	@DaoInject
	XKAccountInformationSQLite xkAccountDAO;
	
	@RpcInject
	XKAccountInformationThrift xkAccountRPC;
	
	@Override
	public XKAccountReturnResult setBasicInfo(XKAccountInformationObject informationObject,boolean first) {

		// The server is written first and the local copy is saved only on success, so a failed or
		// null result leaves the stored record untouched.
		XKAccountReturnResult result = xkAccountRPC.setAccountBasicInfo(informationObject);
		if (result != null && result.isSucceed()) {

			xkAccountDAO.saveAccountBasicInfo(informationObject);
			
			// 首次使用时，为该用户写入首次标记
			if(first){
				// The current user id is read from the "user" preferences and then used both as
				// the name of a per-user preferences file and as the key of the marker stored in
				// it.
				SharedPreferences sp1 = XKBaseApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
				String userId = sp1.getString("userId", "");
				SharedPreferences sp = XKBaseApplication.getInstance().getSharedPreferences(userId, Context.MODE_PRIVATE);
				sp.edit().putString(userId, "1").commit();
			}

      // Clearing the modified flag makes a later onCommit skip this record, since it has just been
      // sent.
      setModified(false);
		}
		
		return result;
	}

	@Override
	public XKAccountInformationObject getBaseInfo() {
		// Reads the cached record first, so only a miss costs a server call; a fetched record is
		// cached so the next call stays local.
		XKAccountInformationObject informationObject = xkAccountDAO.getAccountBasicInfoById(null);
		if (informationObject == null) {
			informationObject = xkAccountRPC.getAccountBasicInfoById("");
			if (informationObject != null) {
				xkAccountDAO.saveAccountBasicInfo(informationObject);
			}
		}
		return informationObject;
	}

	@Override
	public XKAccountInformationObject getBaseInfoFromNet(){
		return xkAccountRPC.getAccountBasicInfoById("");
	}
	
	@Override
	public XKAccountInformationObject getBaseInfo(String relativePhrCode) {
		XKAccountInformationObject informationObject = xkAccountDAO
				.getAccountBasicInfoById(relativePhrCode);
		if (informationObject == null) {
			informationObject = xkAccountRPC.getAccountBasicInfoById(relativePhrCode);
			if (informationObject != null) {
				xkAccountDAO.saveAccountBasicInfo(informationObject);
			}
		}
		return informationObject;
	}

	@Override
	public void getBaseInfo(String relativePhrCode,
			InterfaceAsynchronousUpdateCallback<XKAccountInformationObject> interfaceAsynchronousUpdateCallback) {
		XKAccountInformationObject localInformationObject = xkAccountDAO
				.getAccountBasicInfoById(relativePhrCode);
		// Runs synchronously: the first callback gets the cached record, possibly null, then
		// update is called and the store is reread, so the second callback sees whatever the
		// refresh stored.
		interfaceAsynchronousUpdateCallback
				.getDatabaseComplete(localInformationObject);
		update(relativePhrCode);
		XKAccountInformationObject remoteInformationObject = xkAccountDAO
				.getAccountBasicInfoById(relativePhrCode);
		interfaceAsynchronousUpdateCallback
				.updateComplete(remoteInformationObject);
	}

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		XKAccountInformationObject informationObject = xkAccountRPC.getAccountBasicInfoById(relativePhrCode);
		// A record without a userId is not stored, save failures are printed and swallowed, and
		// the method always returns null.
		if (informationObject != null && informationObject.userId != null) {
			try {
				xkAccountDAO.saveAccountBasicInfo(relativePhrCode, informationObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
			// Nothing is sent unless a user id is set and the modified flag is on.
			if (!isModified()) {
				Log.e(this.getClass().getSimpleName(), "个人信息,没有修改标记,无需提交");
				return null;
			}
			
			XKAccountInformationObject informationObject = 
				xkAccountDAO.getAccountBasicInfoById(null);
			if (informationObject != null) {
				XKAccountReturnResult result = xkAccountRPC.setAccountBasicInfo(informationObject);
				// The flag stays set when the call fails or returns null, so a later commit sends
				// the record again.
				if (result != null && result.isSucceed()) {
					setModified(false);
				}
			}
		}
		return null;
	}

	@Override
	public String getFigureUrl() {
		String figureUrl = null;
		// Reads only the cached record and never the server; returns null when no record is
		// stored.
		XKAccountInformationObject  accountObject = xkAccountDAO.getAccountBasicInfoById(null);
		if(accountObject != null){
			figureUrl = accountObject.figureUrl;
		}
		return figureUrl;
	}
	
}
