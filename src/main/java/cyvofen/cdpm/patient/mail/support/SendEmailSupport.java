/*
 * Implements SendEmailService by handing sendEmail to the injected SendEmailRPC and by keeping one
 * e-mail address per user in the private "email_addresses" preferences, keyed by
 * XKBaseThriftSupport.getUserId(). onUpdate and onCommit return null and do nothing else here.
 */
package cyvofen.cdpm.patient.mail.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import cyvofen.cdpm.patient.mail.SendEmailService;
import cyvofen.cdpm.patient.mail.rpc.SendEmailRPC;
import cyvofen.frame.XKBaseApplication;
import cyvofen.frame.inject.RpcInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

public class SendEmailSupport extends XKRelativeSupport implements SendEmailService {
	@RpcInject
	private SendEmailRPC rpc;
	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		return null;
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}

	

	@Override
	public boolean sendEmail(String reportNo,String reportTime,String email)
			throws NullPointerException {
		return rpc.sendEmail(reportNo,reportTime,email);
	}

	@Override
	public void saveEmail(String email) {
		SharedPreferences sp =XKBaseApplication.getInstance().getSharedPreferences(
				"email_addresses", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Keyed by the current user id, so each account keeps its own address and saving again
		// overwrites it; commit writes synchronously.
		editor.putString(XKBaseThriftSupport
				.getUserId(),email)
				.commit();
	}

	@Override
	public String getEmail() {
		SharedPreferences sp = XKBaseApplication.getInstance().getSharedPreferences(
				"email_addresses", Context.MODE_PRIVATE);
		// Gives an empty string when nothing was saved for this user.
		String emailStr =sp.getString(XKBaseThriftSupport
						.getUserId(), "");
		return emailStr;
	}

}
