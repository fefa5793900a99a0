/*
 * IMPullDownView keeps one of these, set through setOnListViewBottomListener.
 */
package cyvofen.im.chat.pulldown;

/** 列表是否已滚到底部 */
public interface OnListViewBottomListener {
	boolean getIsListViewToBottom();
}
