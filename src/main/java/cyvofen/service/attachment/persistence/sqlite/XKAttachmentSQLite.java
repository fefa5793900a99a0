/*
 * Keeps attachment records in the common SQLite database. Lookups and updates match on the owner
 * (class name, simple name and id), while the name lookup and deletion match on the URL.
 * updateAttachment compares the stored URL for the owner with the object's URL. It inserts a row
 * when none exists, reports SAME when they match, and otherwise rewrites the owner's row. For
 * example, with u1 stored for owner Msg/a123, a call with u2 gives DIFFERENT and a second call
 * with u2 gives SAME. Each query's cursor is closed through closeCursor before returning.
 */
package cyvofen.service.attachment.persistence.sqlite;

import android.database.Cursor;
import android.text.TextUtils;

import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.persistence.XKAttachmentDAO;
import cyvofen.service.attachment.persistence.XKAttachmentStatus;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;

public class XKAttachmentSQLite extends XKBaseSQLiteSupport implements
		XKAttachmentSQL, XKAttachmentDAO {

	public XKAttachmentSQLite() {
		super(DatabaseCategory.COMMON);
	}

	@Override
	public void addAttachment(XKAttachmentObject attachmentObj) {
		// The owner class is stored by its full name, which the lookups compare against. A null
		// owner class throws a NullPointerException here.
		getWritableDatabase().execSQL(
				"INSERT INTO "
						+ TABLE_NAME
						+ "("
						+ ATTACHMENT_ID_FIELD
						+ ","
						+ ATTACHMENT_SUBSIDIARY_CLASS_FIELD
						+ ","
						+ ATTACHMENT_SUBSIDIARY_FIELD_FIELD
						+ ","
						+ ATTACHMENT_SUBSIDIARY_FIELD_ID_FIELD
						+ ","
						+ ATTACHMENT_URL_FIELD
						+ ","
						+ ATTACHMENT_URI_FIELD
						+ ")"
						+ "VALUES(?, ?, ?, ?, ?, ?)",
				new String[] { attachmentObj.getAttachmentId(),
						attachmentObj.getAttachmentSubsidiaryClass().getName(),
						attachmentObj.getAttachmentSubsidiaryField(),
						attachmentObj.getAttachmentSubsidiaryFieldId(),
						attachmentObj.getAttachmentURL(),
						attachmentObj.getAttachmentURI() });
	}

	@Override
	public String getAttachmentURL(XKAttachmentObject attachmentObj) {
		// Matches every row for the owner. If there are duplicates, the loop keeps the URL of the
		// last row.
		Cursor c = getReadableDatabase().rawQuery("SELECT * from " + TABLE_NAME + " WHERE "
				+ ATTACHMENT_SUBSIDIARY_CLASS_FIELD + "=? AND "
				+ ATTACHMENT_SUBSIDIARY_FIELD_FIELD + "=? AND "
				+ ATTACHMENT_SUBSIDIARY_FIELD_ID_FIELD + "=?", new String[] {
				attachmentObj.getAttachmentSubsidiaryClass().getName(),
				attachmentObj.getAttachmentSubsidiaryField(),
				attachmentObj.getAttachmentSubsidiaryFieldId() });
		String resultURL = null;
		if (c.getCount() == 0) {
			closeCursor(c);
			return null;
		}
		while (c.moveToNext()) {
			resultURL = c.getString(c.getColumnIndex(ATTACHMENT_URL_FIELD));

		}
		closeCursor(c);
		return resultURL;
	}

	@Override
	public String getAttachmentURI(XKAttachmentObject attachmentObj) {
		// Matches on the URL only, so if several rows share a URL the last row's name is returned.
		Cursor c = getReadableDatabase().rawQuery("SELECT " + ATTACHMENT_URI_FIELD + " from "
				+ TABLE_NAME + " WHERE " + ATTACHMENT_URL_FIELD + "=?",
				new String[] { attachmentObj.getAttachmentURL() });
		String resultURI = null;
		if (c.getCount() == 0) {
			closeCursor(c);
			return null;
		}
		while (c.moveToNext()) {
			resultURI = c.getString(c.getColumnIndex(ATTACHMENT_URI_FIELD));

		}
		closeCursor(c);
		return resultURI;
	}

	@Override
	public XKAttachmentStatus updateAttachment(XKAttachmentObject attachmentObj) {
		XKAttachmentStatus result = null;
		// A null or empty URL returns NONE without touching the table.
		if (TextUtils.isEmpty(attachmentObj.getAttachmentURL())) {
			result = XKAttachmentStatus.NONE;
		} else if (getAttachmentURL(attachmentObj) == null) {
			synchronized (this) {
				addAttachment(attachmentObj);
			}
			// After a fresh insert the result is still NONE, meaning no record existed before.
			result = XKAttachmentStatus.NONE;
		} else if (attachmentObj.getAttachmentURL().equals(
				getAttachmentURL(attachmentObj))) {
			result = XKAttachmentStatus.SAME_ATTACHMENT;
		} else {
			synchronized (this) {
				// The WHERE clause matches on the owning entity (class, simple name, id), as the
				// lookup does, so the row holding the stored URL is rewritten.
				getWritableDatabase().execSQL(
						"UPDATE "
								+ TABLE_NAME
								+ " SET "
								+ ATTACHMENT_ID_FIELD
								+ "=?, "
								+ ATTACHMENT_SUBSIDIARY_CLASS_FIELD
								+ "=?, "
								+ ATTACHMENT_SUBSIDIARY_FIELD_FIELD
								+ "=?, "
								+ ATTACHMENT_SUBSIDIARY_FIELD_ID_FIELD
								+ "=?, "
								+ ATTACHMENT_URL_FIELD
								+ "=?, "
								+ ATTACHMENT_URI_FIELD
								+ "=? WHERE "
								+ ATTACHMENT_SUBSIDIARY_CLASS_FIELD + "=? AND "
								+ ATTACHMENT_SUBSIDIARY_FIELD_FIELD + "=? AND "
								+ ATTACHMENT_SUBSIDIARY_FIELD_ID_FIELD + "=?",
						new String[] {
								attachmentObj.getAttachmentId(),
								attachmentObj.getAttachmentSubsidiaryClass()
										.getName(),
								attachmentObj.getAttachmentSubsidiaryField(),
								attachmentObj
										.getAttachmentSubsidiaryFieldId(),
								attachmentObj.getAttachmentURL(),
								attachmentObj.getAttachmentURI(),
								attachmentObj.getAttachmentSubsidiaryClass()
										.getName(),
								attachmentObj.getAttachmentSubsidiaryField(),
								attachmentObj
										.getAttachmentSubsidiaryFieldId() });
				// Signals that the owner's URL changed. The rewrite also replaces the stored id
				// with this object's id.
				result = XKAttachmentStatus.DIFFERENT_ATTACHMENT;
			}

		}
		return result;
	}

	@Override
	public void deleteAttachment(XKAttachmentObject attachmentObj) {
		// Removes every row with this URL, whichever owner it belongs to.
		getWritableDatabase().execSQL("DELETE from " + TABLE_NAME + " WHERE "
				+ ATTACHMENT_URL_FIELD + "=?",
				new String[] { attachmentObj.getAttachmentURL() });
	}

	private void closeCursor(Cursor c) {
		// Closes the cursor only while it is still open, so a cursor that is already closed is
		// left alone.
		if (!c.isClosed()) {
			c.close();
		}
	}

}
