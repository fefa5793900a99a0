/*
 * Service contract for emailing a report and keeping one saved address per user, naming
 * SendEmailSupport as its implementing support class.
 */
package cyvofen.cdpm.patient.mail;

import cyvofen.cdpm.patient.mail.support.SendEmailSupport;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;

@ServiceSupport(support=SendEmailSupport.class)
public  interface SendEmailService extends XKRelativeService {
	/**
	 * 发送邮件
	 */
	public boolean sendEmail(String reportNo,String reportTime,String email)throws NullPointerException;
	public void saveEmail(String email);
	public String getEmail();
}
