/*
 * Finds the device's cameras once through the legacy android.hardware.Camera API, records each
 * camera's facing as a CameraType and caches that camera's supported preview sizes, then answers
 * preview-size queries from the cache. One lazily created instance holds this state.
 * InitCameraInfo must run before getPreviewSize, getOptimalPreviewSize or isSwitchCameraSupported,
 * because they read the arrays and facing flags it fills. Collecting the sizes opens and releases
 * each camera in turn.
 */
package cyvofen.im.chat.video;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;

import com.intel.webrtc.base.LocalCameraStreamParameters;
import com.intel.webrtc.base.LocalCameraStreamParameters.CameraType;

import java.util.Collections;
import java.util.List;

import cyvofen.frame.Log;

public class NativeCamera {
	private static NativeCamera nativeCamera;

	private String TAG = "VIDEO_LOG";
	private boolean hasCamera;
	private boolean hasFrontCamera;
	private boolean hasBackCamera;
	private int cameraNum;
	private LocalCameraStreamParameters.CameraType[] cameraList;
	/**
	 * Holds one List<Size> per camera id, indexed like cameraList, and is cast back to List<Size>
	 * wherever it is read.
	 */
	private Object[] cameraSupportedPreviewSizes;
	private CameraSizeComparator sizeComparator = new CameraSizeComparator();

	private NativeCamera() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static NativeCamera getNativeCamera() {
		if (null == nativeCamera) {
			nativeCamera = new NativeCamera();
		}
		return nativeCamera;
	}

	public void InitCameraInfo() {
		cameraNum = Camera.getNumberOfCameras();
		// Both arrays are sized to the camera count, so with no cameras they are empty and the
		// logging loop below does nothing.
		cameraList = new LocalCameraStreamParameters.CameraType[cameraNum];
		cameraSupportedPreviewSizes = new Object[cameraNum];

		if (cameraNum < 1) {
			hasCamera = false;
		} else {
			hasCamera = true;
			initCameraList();
		}

		
		Log.i(TAG, "dev--cameraNum = " + cameraNum);
		for (int i = 0; i < cameraNum; i++) {
			Log.i(TAG, "dev--cameraId = " + i + ", cameraType = " + cameraList[i]);
			// Only cameras with a known facing get a cached size list from initCameraList, so
			// UNKNOWN entries are skipped.
			if (LocalCameraStreamParameters.CameraType.UNKNOWN != cameraList[i]) {
				List<Size> supportedPreviewSizes = (List<Size>) cameraSupportedPreviewSizes[i];
				Log.i(TAG, "preview size...");
				Size size = null;
				for (int j = 0; j < supportedPreviewSizes.size(); j++) {
					size = supportedPreviewSizes.get(j);
					Log.i(TAG, size.width + " * " + size.height);
				}
				if (cameraList[i] == LocalCameraStreamParameters.CameraType.FRONT) {
					hasFrontCamera = true;
				} else {
					hasBackCamera = true;
				}
			}
		}
	}

	private void initCameraList() {
		if (cameraNum != 0) {
			CameraInfo info = new CameraInfo();
			for (int i = 0; i < cameraNum; i++) {
				Camera.getCameraInfo(i, info);
				if (info == null) {
					cameraList[i] = LocalCameraStreamParameters.CameraType.UNKNOWN;
				} else {
					// A facing of 0 is CameraInfo.CAMERA_FACING_BACK; every other value is treated
					// as front.
					if (info.facing == 0) {
						cameraList[i] = LocalCameraStreamParameters.CameraType.BACK;
					} else {
						cameraList[i] = LocalCameraStreamParameters.CameraType.FRONT;
					}

					getCameraInfo(i);
				}
			}
		}

	}

	private void getCameraInfo(int cameraId) {
		// Camera.open throws if the camera cannot be connected, and that exception propagates out
		// of InitCameraInfo.
		Camera camera = Camera.open(cameraId);
		Camera.Parameters parameters = camera.getParameters();
		List<Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes(); 
		camera.release();
		cameraSupportedPreviewSizes[cameraId] = supportedPreviewSizes;

	}

	/**
	 * Uses the first camera of the requested type and returns null if there is none.
	 */
	public Size getPreviewSize(CameraType cameraType, int width, int height) {
		Size size = null;
		int cameraId = -1;
		for (int i = 0; i < cameraNum; i++) {
			if (cameraList[i] == cameraType) {
				cameraId = i;
				break;
			}
		}

		if (-1 == cameraId) {
			size = null;
		} else {
			List<Size> supportedPreviewSizes = (List<Size>) cameraSupportedPreviewSizes[cameraId];
			// Sorts the cached list in place, so every later read of this camera's sizes sees the
			// comparator's order.
			Collections.sort(supportedPreviewSizes, sizeComparator);
			int expectPexel = width * height;
			size = supportedPreviewSizes.get(0);
			if (size.width * size.width < expectPexel) {
				size = supportedPreviewSizes.get(supportedPreviewSizes.size() - 1);
				if (size.width * size.height > expectPexel) {
					int index = 0;
					// Counts the sizes whose area is below the target, stops on an exact match,
					// and on the first larger area steps back one. With areas 100, 200, 400 in
					// list order and a target of 300, index rises to 2 and then steps back to 1.
					for (Size sz : supportedPreviewSizes) {
						int currentPexel = sz.width * sz.height;
						if (expectPexel > currentPexel) {
							index++;
						} else if (expectPexel == currentPexel) {
							break;
						} else {
							index--;
							break;
						}

					}
					size = supportedPreviewSizes.get(index);
				}
			}

		}
		return size;
	}

	/**
	 * Keeps only sizes whose width-to-height ratio is within 0.1 of the target ratio, then picks
	 * the one whose height is closest to the requested height. For a 640x480 request (ratio
	 * 1.333), 1280x720 (ratio 1.778) is skipped and 800x600 (ratio 1.333) scores a height
	 * difference of 120.
	 */
	public Size getOptimalPreviewSize(CameraType cameraType, int width, int height) {
		final double ASPECT_TOLERANCE = 0.1;
		double targetRatio = (double) width / height;
		Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;
		int targetHeight = height;

		int cameraId = -1;
		for (int i = 0; i < cameraNum; i++) {
			if (cameraList[i] == cameraType) {
				cameraId = i;
				break;
			}
		}

		if (-1 == cameraId) {
			optimalSize = null;
		} else {
			Log.i(TAG, "dev--targetRatio = " + targetRatio);
			List<Size> supportedPreviewSizes = (List<Size>) cameraSupportedPreviewSizes[cameraId];

			// Try to find an size match aspect ratio and size
			for (Size size : supportedPreviewSizes) {
				double ratio = (double) size.width / size.height;
				Log.i(TAG, "dev--size = " + size.width + " * " + size.height + ", ratio = " + ratio);
				if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
					continue;
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}

			// Cannot find the one match the aspect ratio, ignore the
			// requirement
			if (optimalSize == null) {
				// The fallback pass ignores the ratio and returns the size with the closest
				// height.
				minDiff = Double.MAX_VALUE;
				for (Size size : supportedPreviewSizes) {
					if (Math.abs(size.height - targetHeight) < minDiff) {
						optimalSize = size;
						minDiff = Math.abs(size.height - targetHeight);
					}
				}
			}
		}
		return optimalSize;
	}

	public boolean isSwitchCameraSupported() {
		// Switching requires at least one front camera and at least one back camera.
		return hasFrontCamera & hasBackCamera;
	}
}
