/*
 * Shares a single Baidu LocationClient among LocationReceiver callbacks. getInstance lazily builds
 * the one handler, whose constructor configures the client and registers the handler as its
 * listener. Adding a receiver starts the client if it is stopped; each fix is cached in
 * locationCache and passed to every receiver, and the client stops again once a fix or a removal
 * finds no receivers left. serviceIsStoped records whether start or stop ran last, so the try
 * methods do nothing on repeated calls.
 */
package cyvofen.cdpm.patient.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cyvofen.cdpm.frame.XKApplication;

public class LocationHandler implements BDLocationListener {
	LocationClient mLocClient;
	List<LocationReceiver> listeners = null;
	private boolean serviceIsStoped = true;

	/**
	 * Receivers are told apart by a random id drawn in the constructor, so listeners.contains and
	 * remove compare these ids rather than field contents.
	 */
	public abstract static class LocationReceiver {

		private int id = 0;

		public LocationReceiver() {
			id = new Random().nextInt(99999999);
		}

		public abstract void onReceivePoi(BDLocation arg0);

		public abstract void onReceiveLocation(BDLocation arg0);

		@Override
		public boolean equals(Object o) {
			if (o instanceof LocationReceiver) {
				LocationReceiver rev = (LocationReceiver) o;
				return this.id == rev.id;
			}
			return false;
		}

	}

	private static LocationHandler instance;

	private BDLocation locationCache;

	private LocationHandler() {
		initBDClient();
	}

	private void initBDClient() {
		mLocClient = new LocationClient(XKApplication.getInstance());
		mLocClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setServiceName("com.baidu.location.service");
		option.setPriority(2); // 设置网络优先
		option.setAddrType("all");
		// Asks for a fix every 5000 ms, i.e. every 5 seconds while the client is started.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
	}

	/**
	 * Starts the client even with no receivers; the next fix then stops it through
	 * onReceiveLocation if none are registered.
	 */
	public void initLocationService() {
		startLocationService();
	}

	public static synchronized LocationHandler getInstance() {
		if (instance == null) {
			instance = new LocationHandler();
		}
		return instance;
	}

	public boolean serviceIsStoped() {
		return this.serviceIsStoped;
	}

	private boolean startLocationService() {
		boolean result = false;
		if (mLocClient != null) {
			mLocClient.start();
			serviceIsStoped = false;
			result = true;
		}
		return result;
	}

	private boolean stopLocationService() {
		boolean result = true;
		if (mLocClient == null) {
			result = false;
		} else {
			mLocClient.stop();
			serviceIsStoped = true;
		}
		return result;
	}

	/**
	 * A receiver already in the list is ignored; a new one may restart the client and is handed
	 * locationCache at once, which is null until the first fix arrives.
	 */
	public synchronized void addLocationListener(LocationReceiver rev) {
		if (rev != null) {
			if (listeners == null) {
				listeners = new ArrayList<LocationReceiver>();
			}
			if (!listeners.contains(rev)) {
				listeners.add(rev);
				tryStartLocationService();
				rev.onReceiveLocation(locationCache);
			}
		}

	}

	public BDLocation getLocationCache() {
		return this.locationCache;
	}

	public void tryStartLocationService() {
		if (this.serviceIsStoped && listeners != null && !listeners.isEmpty()) {
			startLocationService();
		}
	}

	public synchronized void removeLocationListener(LocationReceiver rev) {
		if (rev != null && listeners != null) {
			listeners.remove(rev);
			tryStopLocationService();
		}
	}

	/**
	 * Drops the list after stopping, so addLocationListener builds a fresh one on next use.
	 */
	public void tryStopLocationService() {
		if (!this.serviceIsStoped && (listeners == null || listeners.isEmpty())) {
			stopLocationService();
			listeners = null;
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		this.locationCache = location;
		// Runs before the loop, so with no receivers the client stops after this fix, while
		// registered receivers keep it running.
		tryStopLocationService();
		if (listeners != null) {
			for (LocationReceiver ll : listeners) {
				ll.onReceiveLocation(location);
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}

}
