/*
 * Callback for redrawing a selection count after it changes.
 */
package cyvofen.image.gallery;

public interface IContentSelection {
	public void refreshSelect();		//抽象方法
}
