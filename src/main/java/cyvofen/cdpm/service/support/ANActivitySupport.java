/*
 * Syncs activity notifications and serves them from local storage. onUpdate pulls the records
 * changed since the last sync time from the Thrift client and fills in each record's attachment
 * name and URL. It then saves each record to SQLite and starts downloading the attachments of
 * records not marked deleted. Lookups go straight to the SQLite store, and onCommit sends nothing.
 */
package cyvofen.cdpm.service.support;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import cyvofen.cdpm.service.ANActivityNotificationShowType;
import cyvofen.cdpm.service.ANActivityOject;
import cyvofen.cdpm.service.ANActivityService;
import cyvofen.cdpm.service.persistence.sqlite.ANActivitySqlite;
import cyvofen.cdpm.service.rpc.thrift.ANActivityThrift;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.account.XKUserType;
import cyvofen.service.attachment.AttachmentLoaded;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.common.thrift.XKUpdateResult;

/**
 * 获取活动通知 支持类
 * 
 */
public class ANActivitySupport extends XKRelativeSupport implements
		ANActivityService {

	ANActivitySqlite activitySqlite = new ANActivitySqlite();
	ANActivityThrift activityThrift = new ANActivityThrift();

	@ServiceInject
	private XKAttachmentService attachmentService;

	public ANActivitySupport() {
		XKBaseApplication.initService(this, XKRelativeSupport.class, null);
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		// A non-empty relativePhrCode selects counselor notifications. A null or empty one selects
		// patient notifications.
		XKUserType userType;
		if (relativePhrCode != null && !"".equals(relativePhrCode)) {
			userType = XKUserType.COUNSULTANT;
		} else {
			userType = XKUserType.PATIENT;
		}
		final String lastSyncTime = activitySqlite.getLastSyncTime();
		XKUpdateResult<ANActivityOject> updateResult = activityThrift
				.getActivityList(lastSyncTime,userType);
		// A null result, returned when the server sends nothing or an empty list, skips all saving
		// and leaves the stored sync time unchanged.
		if (updateResult != null && updateResult.isSucceed()) {
			List<ANActivityOject> list = updateResult.getRecordList();
			if (!list.isEmpty()) {
				for (int i = 0; i < list.size(); i++) {
					ANActivityOject object = list.get(i);
					
					// The attachment is identified by the record Id as text plus its resource URL.
					// Its local URI and download URL are copied onto the record before saving so
					// later reads can find the file.
					XKAttachmentObject attachmentObj = new XKAttachmentObject(
							XKBaseApplication.getInstance().getClass(), String
							.valueOf(object.Id), object.resoureUrl);
					
					object.fileName =  attachmentObj.getAttachmentURI();
					object.fileUrl =  attachmentObj.getAttachmentURL();
					// 更新下载地址
					activitySqlite.setActivityObject(object);
					// The sync time is rewritten after each saved record, using the same server
					// update time every time.
					activitySqlite.setLastSyncTime(updateResult.getUpdateTime());
					
					// Records marked deleted are still saved, but no attachment download is
					// started for them.
					if(!object.deleteState){
						attachmentService.loadAttachment(attachmentObj,
								new AttachmentLoaded() {
									
									@Override
									public void loaded(File f) {
										// The callback only prints the file when a non-null one is
										// delivered.
										if(f!=null){System.out.println(f);}
									}
								});
					}
				}
			}
		}
		return null;
	}

	@Override
	public ANActivityOject getANActivityOject(
			ANActivityNotificationShowType anShowType) {
		
		return activitySqlite.getANActivityOject(anShowType);
	}

	@Override
	public ANActivityOject getANActivityOjectById(long id) {
		return activitySqlite.getANActivityOjectById(id);
	}
	
	

}
