/*
 * Callback interface with one method, OnTaskGetComplete, which takes no arguments and returns
 * nothing.
 */
package cyvofen.cdpm.patient.prescription.util;

/**任务获取成功监听
 * @ClassName: OnTaskGetCompleteListener 
 */
public interface OnTaskGetCompleteListener {
	void OnTaskGetComplete();
}
