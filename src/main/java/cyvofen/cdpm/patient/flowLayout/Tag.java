/*
 * Serializable value holder for one tag: an integer id, a title, three integer resource ids for
 * the background, left and right drawables, and a checked flag. The constructor sets only the id
 * and title. The other fields start at 0 or false until their setters are called.
 */
package cyvofen.cdpm.patient.flowLayout;

import java.io.Serializable;

public class Tag implements Serializable {

	/**
	 * Kept fixed so that Java serialization matches instances of this class across recompiles.
	 */
	private static final long serialVersionUID = 2684657309332033242L;
	
	private int id;
	private String title;
	private int backgroundResId;
	private int leftDrawableResId;
	private int rightDrawableResId;
	private boolean isChecked; 

	public Tag() {}

	public Tag(int id, String title) {
		this.id = id;
		this.title = title;
	}
	
	public int getBackgroundResId() {
		return backgroundResId;
	}
	public int getId() {
		return id;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public String getTitle() {
		return title;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setBackgroundResId(int resId) {
		backgroundResId = resId;
	}
	public void setChecked(boolean checked) {
		isChecked = checked;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLeftDrawableResId(int resId) {
		leftDrawableResId = resId;
	}
	public void setRightDrawableResId(int resId) {
		rightDrawableResId = resId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
