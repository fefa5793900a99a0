/*
 * Counts steps from accelerometer readings. Each sample's vector length is smoothed by a
 * four-sample moving average. Falling and rising runs feed trough and peak buffers, whose averages
 * give a swing and a center line. A step is reported to every StepListener when the smoothed
 * signal rises through the center line while the swing exceeds the sensitivity threshold and the
 * time since the last rising crossing is within the interval limits. Each sample also reports the
 * current swing through passMaxMin.
 */
package cyvofen.cdpm.sport.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;

/**
 * 计步器.
 */
public class StepDetector implements SensorEventListener {

	long mLastTime;
	long mCurrentTime;
	float[] preCoordinate;

	private float[] mScale = new float[2];
	private int intervalSimpleCounter = 0;

	private static final int BUFFER_NUMBER = 4;
	private static final int V_BUFFER_NUMBER = 4;
	// 采样周期，完成一次顶峰的判断
	private static final int LOOP_CYCLE_SIMPLE_NUMBER = 50;

	private ArrayList<StepListener> mStepListeners = new ArrayList<StepListener>();

	// ///////////////////////////TIME///////////////////////////////////
	// 单位ms
	private int INTERVAL_TIME_LOWER_LIMIT = 200;
	/**
	 * A step counts only when the gap between rising crossings lies strictly between the lower and
	 * upper limits in ms.
	 */
	private int INTERVAL_TIME_UPPER_LIMIT = 2000;

	// //////////////////////////ALGORITHM//////////////////////////////
	// DC=(MAX+MIN)/2
	// 此值与灵敏度相关 小 很灵敏 大 不易感应
	private float DYNAMIC_PRECISION = 0.392f;

	/**
	 * Each buffer holds four entries with the newest at index 0; a push shifts older entries right
	 * and drops the oldest.
	 */
	private double[] maxBufferValue = new double[BUFFER_NUMBER];
	private double[] minBufferValue = new double[BUFFER_NUMBER];
	private double[] simpleBufferValue = new double[BUFFER_NUMBER];
	private double[] accBufferValue = new double[BUFFER_NUMBER];
	private double dcValue = 0;
	private double maxValue = 0;
	private double minValue = 0;
	private double accValue = 0.;
	private double simpleValue = 0.;
	private long lastStepTime = 0;
	private long currentTime;
	private int stepTimeDiffrentValue = 0;
	private boolean rasingFlag = false;

	/** 设置灵敏度 **/
	public void setSensitivity(float sensitivity) {

		// A sensitivity of 0 selects 0.394 instead of keeping the current threshold.
		if (0 == sensitivity) {
			DYNAMIC_PRECISION = 0.394f;
		} else {
			DYNAMIC_PRECISION = sensitivity;
		}
	}

	/** 设置间隔时间 **/
	public void setInternalTime(int minStepTime, int maxStepTime) {

		// If either bound is 0, both fall back to 200 and 2000 ms.
		if (minStepTime == 0 || maxStepTime == 0) {

			INTERVAL_TIME_LOWER_LIMIT = 200;
			INTERVAL_TIME_UPPER_LIMIT = 2000;
		} else {

			INTERVAL_TIME_LOWER_LIMIT = minStepTime;
			INTERVAL_TIME_UPPER_LIMIT = maxStepTime;
		}
	}

	final int WALKFREQUENCY = 20;

	public StepDetector(Context context) {
		int h = 480;
		// 1 / (2 * standard gravity)
		mScale[0] = -(h * 0.5f * 0.05098581f);
		// 1 / maximum earth magnetic field
		mScale[1] = -(h * 0.5f * 0.016666668f);
	}

	public void addStepListener(StepListener sl) {

		mStepListeners.add(sl);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Sensor sensor = event.sensor;
		// Buffer updates run under the instance lock, so overlapping callbacks cannot interleave
		// them.
		synchronized (this) {
			if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
			} else {
				int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
				if (j == 1) {
					intervalSimpleCounter++;
					double valueSum = 0;
					// Equals the acceleration vector's length divided by the square root of 8.
					simpleValue = Math
							.sqrt((event.values[0] * event.values[0]
									+ event.values[1] * event.values[1] + event.values[2]
										* event.values[2]) / 8.0f);
					for (int m = simpleBufferValue.length - 1; m >= 0; m--) {
						if (m == 0) {
							simpleBufferValue[m] = simpleValue;
						} else {
							simpleBufferValue[m] = simpleBufferValue[m - 1];
						}
						valueSum += simpleBufferValue[m];
					}
					// Until four samples have arrived, the zero-filled slots pull this average
					// down.
					accValue = valueSum / 4;
					double maxSum = 0, minSum = 0;
					// The smoothed value fell this sample and did not rise the sample before, so
					// it is pushed as a trough candidate.
					if (accValue < accBufferValue[0]
							&& accBufferValue[0] <= accBufferValue[1]) {

						for (int m = minBufferValue.length - 1; m >= 0; m--) {
							if (m == 0) {
								minBufferValue[m] = accValue;
							} else {
								minBufferValue[m] = minBufferValue[m - 1];
							}
							minSum += minBufferValue[m];
						}
					}
					if (accValue > accBufferValue[0]
							&& accBufferValue[0] >= accBufferValue[1]) {

						for (int m = maxBufferValue.length - 1; m >= 0; m--) {
							if (m == 0) {
								maxBufferValue[m] = accValue;
							} else {
								maxBufferValue[m] = maxBufferValue[m - 1];
							}
							maxSum += maxBufferValue[m];
						}
					}
					// A zero sum means nothing was pushed this sample, so the previous average is
					// kept.
					maxValue = maxSum != 0 ? maxSum / 4 : maxValue;
					minValue = minSum != 0 ? minSum / 4 : minValue;
					// Every 50 samples the center line moves to the midpoint of the peak and
					// trough averages; before the 50th sample it stays 0.
					if (intervalSimpleCounter % LOOP_CYCLE_SIMPLE_NUMBER == 0) {
						intervalSimpleCounter = 0;
						dcValue = (maxValue + minValue) / 2;
					}
					for (StepListener listener : mStepListeners) {
						listener.passMaxMin(maxValue - minValue);
					}
					if (maxValue - minValue > DYNAMIC_PRECISION) {

						// Uses the two previous smoothed values, because accBufferValue is shifted
						// only at the end; rasingFlag allows one crossing per rise.
						if (accBufferValue[0] > accBufferValue[1]
								&& accBufferValue[1] > dcValue
								&& rasingFlag == false) {
							rasingFlag = true;
							currentTime = System.currentTimeMillis();
							// Crossings at 1000 and 1500 ms give 500 and the step counts;
							// crossings at 1000 and 1150 give 150 and it is rejected, yet
							// lastStepTime still moves to 1150.
							stepTimeDiffrentValue = (int) (currentTime - lastStepTime);
							if (INTERVAL_TIME_LOWER_LIMIT < stepTimeDiffrentValue
									&& stepTimeDiffrentValue < INTERVAL_TIME_UPPER_LIMIT) {
								for (StepListener listener : mStepListeners) {
									listener.onStep();
								}
								// Clearing the raw buffer restarts the moving average from zero
								// after each counted step.
								for (int i = 0; i < simpleBufferValue.length; i++) {
									simpleBufferValue[i] = 0;
								}
							}
							stepTimeDiffrentValue = 0;
							lastStepTime = currentTime;
						}

						// Falling below the center line arms detection of the next rise.
						if (accBufferValue[0] < accBufferValue[1]
								&& accBufferValue[1] < dcValue) {
							rasingFlag = false;
						}
					}
					for (int m = accBufferValue.length - 1; m >= 0; m--) {
						if (m == 0) {
							accBufferValue[m] = accValue;
						} else {
							accBufferValue[m] = accBufferValue[m - 1];
						}
					}
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
