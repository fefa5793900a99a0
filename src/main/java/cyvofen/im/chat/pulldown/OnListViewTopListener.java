/*
 * A single yes-or-no query, answered by whatever owns the list view.
 */
package cyvofen.im.chat.pulldown;

/** 列表是否已滚到顶部 */
public interface OnListViewTopListener {
	boolean getIsListViewToTop();
}
