/*
 * Receives a value of type E after a database read and after a network sync.
 */
package cyvofen.service.consultation;

public interface InterfaceAsynchronousUpdateCallback<E> {

	/**
	 * 获得数据库结果后的回调
	 */
	public void getDatabaseComplete(E e);

	/**
	 * 从网络同步数据 获得结果后的回调
	 */
	public void updateComplete(E e);
}
