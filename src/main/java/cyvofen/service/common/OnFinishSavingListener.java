/*
 * Callback that receives string results once a save has finished.
 */
package cyvofen.service.common;

public interface OnFinishSavingListener {

	/**
	 * 保存完成的事件
	 * 
	 * @param values
	 */
	public void onFinishSaving(String... values);
}
