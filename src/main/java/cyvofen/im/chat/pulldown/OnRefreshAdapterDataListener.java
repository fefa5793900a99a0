/*
 * A single callback with no arguments and no result; the implementer does the loading.
 */
package cyvofen.im.chat.pulldown;

/** 下拉到顶时加载更早的数据 */
public interface OnRefreshAdapterDataListener {
	void refreshData();
}
