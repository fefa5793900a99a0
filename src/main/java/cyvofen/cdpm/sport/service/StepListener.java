/*
 * Receives each detected step and each sample's swing value.
 */
package cyvofen.cdpm.sport.service;

/**
 *计步监听器
 */
public interface StepListener {

	public void onStep();
	
	public void passValue();
	
	public void passMaxMin(double subtractionValue);
	
}
