/*
 * Holds one health-education article: its title, description, release date, image and link fields,
 * text, and the id of its package, all persisted as columns keyed by id. The fields are public and
 * also have getters and setters, so callers may use either. getEntityId hands id to the
 * XKSyncEntity base.
 */
package cyvofen.service.healtheducation;

import java.io.Serializable;

import cyvofen.service.common.sqlite.XKSyncEntity;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;

/**
 * 健康教育条目：一个健康教育包中的一篇文章，按包ID归组。
 */
public class HealthEducationRecordObject extends XKSyncEntity implements Serializable {

	private static final long serialVersionUID = 3620927014786515371L;

	@PersistenceColumn(isId = true)
	public String id;
	@PersistenceColumn
	public String title;
	@PersistenceColumn
	public String description;
	@PersistenceColumn
	public String releasedate;
	@PersistenceColumn
	public String titleimg;
	@PersistenceColumn
	public String contentimg;
	@PersistenceColumn
	public String link;
	@PersistenceColumn
	public String txt;
	@PersistenceColumn
	public String packageid;
	/**
	 * Persisted, but it has no getter or setter here, so code reaches it through the public field.
	 */
	@PersistenceColumn
	public boolean isDelete;

	public boolean isSynchronized = true;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReleasedate() {
		return releasedate;
	}

	public void setReleasedate(String releasedate) {
		this.releasedate = releasedate;
	}

	public String getTitleimg() {
		return titleimg;
	}

	public void setTitleimg(String titleimg) {
		this.titleimg = titleimg;
	}

	public String getContentimg() {
		return contentimg;
	}

	public void setContentimg(String contentimg) {
		this.contentimg = contentimg;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getPackageid() {
		return packageid;
	}

	public void setPackageid(String packageid) {
		this.packageid = packageid;
	}

	public boolean isSynchronized() {
		return isSynchronized;
	}

	public void setSynchronized(boolean isSynchronized) {
		this.isSynchronized = isSynchronized;
	}

	/**
	 * The entity id that XKSyncEntity asks for is the id column; it is null until setId or loading
	 * fills it.
	 */
	@Override
	public String getEntityId() {
		return id;
	}
}
