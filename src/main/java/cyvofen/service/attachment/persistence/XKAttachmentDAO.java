/*
 * Persistence contract for attachment records. The DaoSqlite annotation names XKAttachmentSQLite
 * as its implementation. updateAttachment inserts, keeps or rewrites a record and reports which
 * through XKAttachmentStatus.
 */
package cyvofen.service.attachment.persistence;

import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.persistence.sqlite.XKAttachmentSQLite;
import cyvofen.service.common.sqlite.DaoSqlite;

@DaoSqlite(support = XKAttachmentSQLite.class)
public interface XKAttachmentDAO {
	public void addAttachment(XKAttachmentObject attachmentObj);

	public String getAttachmentURL(XKAttachmentObject attachmentObj);
	
	public String getAttachmentURI(XKAttachmentObject attachmentObj);
	
	public void deleteAttachment(XKAttachmentObject attachmentObj);
	
	public XKAttachmentStatus updateAttachment(XKAttachmentObject attachmentObj);
}
