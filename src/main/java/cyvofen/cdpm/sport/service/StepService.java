/*
 * Runs step counting as a bound service. onCreate registers a StepDetector for the accelerometer
 * at the fastest rate and chains it to a StepDisplay. The display's listener stores the count in
 * mSteps and forwards counts and swing values to the one registered ICallback. Clients get the
 * service through StepBinder, then register a callback, tune the detector or reset the count.
 * onDestroy unregisters the detector.
 */
package cyvofen.cdpm.sport.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * 计步服务
 */
public class StepService extends Service {

	private StepDetector stepDetector;

	private StepBinder mBinder = new StepBinder();

	private int mSteps;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private StepDisplay mStepDisplay;
	private ICallback mCallback;

	/**
	 * Must be called after onCreate, because mStepDisplay is created there; the new count reaches
	 * the callback.
	 */
	public void setStep(int step) {
		mSteps = step;
		mStepDisplay.setSteps(mSteps);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		stepDetector = new StepDetector(this);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		registerDetector();

		mStepDisplay = new StepDisplay();
		mStepDisplay.addListener(mStepListener);
		mStepDisplay.setSteps(mSteps);
		// Added last, so the detector reaches the display only once the display's listener is in
		// place.
		stepDetector.addStepListener(mStepDisplay);
	}

	private void registerDetector() {

		mSensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(stepDetector, mSensor,
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	private void unregisterDetector() {

		mSensorManager.unregisterListener(stepDetector, mSensor);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		unregisterDetector();
	}

	/**
	 * Only one callback is held: a later call replaces the earlier one, and null stops forwarding.
	 */
	public void registerCallback(ICallback cb) {
		mCallback = cb;
	}

	/**
	 * 侦听器
	 */
	private StepDisplay.Listener mStepListener = new StepDisplay.Listener() {
		public void stepsChanged(int value) {
			mSteps = value;
			passValue();
		}

		public void passValue() {
			if (mCallback != null) {
				mCallback.stepsChanged(mSteps);
			}
		}

		public void notifyMaxMin(int count, double subtractionValue) {
			if (mCallback != null) {
				mCallback.notifyMaxMin(count, subtractionValue);
			}

		}
	};

	public class StepBinder extends Binder {
		public StepService getService() {
			return StepService.this;
		}
	}

	public void setSensitivity(float sensitivity) {

		stepDetector.setSensitivity(sensitivity);
	}

	public void setInternalTime(int minStepTime, int maxStepTime) {

		stepDetector.setInternalTime(minStepTime, maxStepTime);
	}

	public void resetValues() {
		// Resets the count to 0 and sends 0 to the callback through the display's listener.
		mStepDisplay.setSteps(0);
	}

	public interface ICallback {
		public void stepsChanged(int value);

		public void speedChanged(int value);

		public void notifyMaxMin(int counts, double subtractionValue);
	}
}
