/*
 * Keeps the step count and passes it to registered listeners whenever the detector reports a step
 * or setSteps replaces the count. It also forwards each swing value from the detector to the
 * listeners, together with a running sample index.
 */
package cyvofen.cdpm.sport.service;

import java.util.ArrayList;

public class StepDisplay implements StepListener {

	private int mCount = 0;
	private double subtractionValue = 0;
	private int count = 0;
	
	private ArrayList<Listener> mStepListeners = new ArrayList<Listener>();


	public StepDisplay() {

		notifyListener();
	}

	public void setSteps(int steps) {

		mCount = steps;
		notifyListener();
	}

	public void onStep() {

		mCount++;
		notifyListener();
	}

	public void addListener(Listener rl) {

		mStepListeners.add(rl);
	}

	private void notifyListener() {

		for (Listener listener : mStepListeners) {

			listener.stepsChanged(mCount);
		}
	}
	
	@Override
	public void passValue() {
		
	}
	
	@Override
	public void passMaxMin(double subtractionValue) {
		
		this.subtractionValue = subtractionValue;
		notifyMaxMin();
	}
	
	private void notifyMaxMin() {

		for (Listener listener : mStepListeners) {

			// The index starts at 0 and goes up after all listeners are told.
			listener.notifyMaxMin(count, subtractionValue);
		}
		count++;
	}

	public interface Listener {

		public void stepsChanged(int value);

		public void passValue();
		
		public void notifyMaxMin(int count, double subtractionValue);
	}
	
}
