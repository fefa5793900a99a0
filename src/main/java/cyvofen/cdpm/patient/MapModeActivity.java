/*
 * Shows a Baidu map centred on the user and marks the nearby hospitals on it, combining the app's
 * own hospital list with Baidu's nearby-hospital search results. onResume calls inteView, which
 * starts a LocationClient whose callbacks reach MyLocationListenner. The first fix stores the
 * position in mLocationObject and, if the device is online, starts GetHospitalTask. That thread
 * fills hospitalList from NearService and posts boundSearch back to the main thread.
 * onGetPoiResult adds the Baidu results that are not already in the list, redraws all markers
 * through addInfosOverlay and attaches the marker click listener that fills the detail panel.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.Log;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.near.HospitalObject;
import cyvofen.service.near.HospitalType;
import cyvofen.service.near.LocationObject;
import cyvofen.service.near.NearService;
import cyvofen.service.near.support.NearSupport;

/**
 * Implementing the listener lets both the nearby search started by boundSearch and the detail
 * search started from the panel deliver their results to this activity.
 */
public class MapModeActivity extends Activity implements
		OnGetPoiSearchResultListener{
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private RelativeLayout mapView_layout;
	private RelativeLayout hospitalDetail_Layout;
	private TextView hospitalNameTextView;
	
	private ImageView near_hospitalType;
	private TextView hospital_detail;
	private TextView near_distance;
	private TextView near_address;


	// UI相关
	boolean isFirstLoc = true;// 是否首次定位
	/**
	 * Set in inteView and read by the location listener when it builds the MyLocationConfiguration
	 * on every fix.
	 */
	private MyLocationConfiguration.LocationMode mCurrentMode;

	// 定位相关
	LocationClient mLocClient;
	/**
	 * Latest fix, overwritten on every location callback; setHospitalDetail measures distances
	 * from here, and it is 0 until the first fix arrives.
	 */
	private double mLatitude = 0;
	private double mLongitude = 0;

	/**
	 * One listener instance is registered with each new LocationClient that inteView creates.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	
	private PoiSearch mPoiSearch = null;
	/**
	 * Built during field initialisation on the main thread, so runnables posted from
	 * GetHospitalTask run on the UI thread.
	 */
	Handler mHandler = new Handler();
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.near_mapmode_layout);
		mapView_layout = (RelativeLayout) findViewById(R.id.mapView_layout);
		hospitalDetail_Layout = (RelativeLayout) findViewById(R.id.near_hospitaldetail_layout);
		hospitalNameTextView = (TextView) findViewById(R.id.near_hospitalName);
		near_hospitalType = (ImageView) findViewById(R.id.near_hospitalType);
		hospital_detail = (TextView) findViewById(R.id.hospital_detail);
		near_distance = (TextView) findViewById(R.id.near_distance);	
		near_address = (TextView) findViewById(R.id.near_address);
		// When neither GPS nor network location is on, the two-button dialog offers a jump to the
		// location settings; the map still loads either way.
		if(!isOPen(this)){
			showAlertDialog("如需获取更精准的定位服务，请到“设置”中开启定位",true);
		}

		// 地图初始化
		mMapView = (MapView) findViewById(R.id.mMapView);
		// 初始化搜索模块，注册搜索事件监听
		mPoiSearch = PoiSearch.newInstance();
		// Registered once here, before onResume, so that results of searches started later come
		// back to onGetPoiResult and onGetPoiDetailResult.
		mPoiSearch.setOnGetPoiSearchResultListener(this);

	}
	
	/**
	 * Returns true when either the GPS provider or the network provider is enabled; it is false
	 * only when both are off.
	 */
	public static final boolean isOPen(final Context context) {
		// 判断是否开启GPS和基站
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// GPS定位
		boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 基站定位
		boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (isGps || isNetwork) {
			return true;
		} else {
			return false;
		}
	}	
	
	// 以当前位置为中心搜索附近医院
	private void boundSearch() {
		PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
		// Centres on mLocationObject, which is written once on the first fix, not on the
		// continuously updated mLatitude/mLongitude.
		poiNearbySearchOption.location(new LatLng(mLocationObject.latitude,mLocationObject.longitude));
		poiNearbySearchOption.keyword("医院");
		poiNearbySearchOption.pageNum(0);
		// Only the first page of at most 20 results within 20000 m (20 km), the same radius passed
		// to the hospital service and quoted in the empty-result dialog.
		poiNearbySearchOption.pageCapacity(20);
		poiNearbySearchOption.radius(20000);
		// The search can be posted from the worker thread after onDestroy has destroyed
		// mPoiSearch, so it is skipped once the flag is set.
		if (!baiduMapIsDestory) {
			mPoiSearch.searchNearby(poiNearbySearchOption);
		}
	}
	
	
	/**
	 * Called from every onResume. Each call stops the previous LocationClient, then builds a new
	 * one and registers the listener again.
	 */
	public void inteView(){
		mBaiduMap = mMapView.getMap();
		MapStatus mapStatus = new MapStatus.Builder()
				.target(new LatLng(41.8, 123.4)).zoom(12).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);
		if (isFirstLoc) {
			mBaiduMap.setMapStatus(mMapStatusUpdate);
		}
		
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		if (mLocClient != null) {
			// Stops the client from the previous resume before replacing it.
			mLocClient.stop();
		}
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setServiceName("com.baidu.location.service");
		option.setPriority(2);// 设置定位优先级
		option.setAddrType("all");// 返回的定位结果包含地址信息
		// Fixes arrive every 500 ms; only the first one recentres the map and starts the hospital
		// fetch.
		option.setScanSpan(500);// 设置发起定位请求的间隔时间为500ms
		mLocClient.setLocOption(option);
		mLocClient.start();
	}	

	/**
	 * Shows the bottom panel for one hospital and rebinds the detail button to that hospital each
	 * time, so a click always acts on the hospital currently shown.
	 */
	private void setHospitalDetail(final HospitalObject info) {
		hospitalDetail_Layout.setVisibility(View.VISIBLE);
		setHospitalIcon(info);
		if(info.hospitalType.equals(HospitalType.HospitalType_SIGN)){
			hospitalNameTextView.setText("(签约医院)" + info.hospitalName);
		}else{
			hospitalNameTextView.setText(info.hospitalName);
		}
		near_address.setText(info.hospitalAddress);
		LatLng latLng = new LatLng(info.locationObject.latitude,info.locationObject.longitude);
		// DistanceUtil gives metres, divided by 1000 for kilometres and formatted with one
		// decimal, e.g. 1234 m becomes 1.234 and then "1.2公里".
		double distance = DistanceUtil.getDistance(new LatLng(mLatitude, mLongitude), latLng)/1000;
		near_distance.setText(dfh1.format(distance) + "公里");
		hospital_detail.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Hospitals of type SIGN or MEC open the native detail screen with the object as
				// an extra; any other type, such as a Baidu result, starts a Baidu detail search
				// by uid whose answer arrives in onGetPoiDetailResult.
				if(info.hospitalType.equals(HospitalType.HospitalType_SIGN) || info.hospitalType.equals(HospitalType.HospitalType_MEC)){
					Intent intent = new Intent();
					intent.setClass(
							MapModeActivity.this,
							HospitalDetailActivity.class);
					intent.putExtra(HospitalObject.class.getName(),
							info);
					MapModeActivity.this.startActivity(intent);					
				}else{
					PoiDetailSearchOption option = new PoiDetailSearchOption();
					option.poiUid(info.hospitalId);
					if(!baiduMapIsDestory){
						mPoiSearch.searchPoiDetail(option);
					}
				}
			}			
		});	
	}
	
	/**
	 * Uses the pressed-state images, the same set that setBitmapIcon gives the highlighted marker.
	 */
	private void setHospitalIcon(HospitalObject info){
		Bitmap bitmap;
		switch (info.hospitalType) {
		case HospitalType_SIGN:
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sign_hospital_pressed);
			break;
		case HospitalType_MEC:
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.health_management_centre_pressed);
			break;
		default:
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_sign_hospital_pressed);
			break;
		}	
		near_hospitalType.setImageBitmap(bitmap);
	}

	/**
	 * 当前用户的地理位置
	 */
	private LocationObject mLocationObject = new LocationObject();
	/**
	 * 本地缓存医院列表
	 */
	private List<HospitalObject> hospitalList = new ArrayList<HospitalObject>();
	
	/**
	 * Set at the end of onDestroy and checked before every mPoiSearch request.
	 */
	private boolean baiduMapIsDestory = false;
	DecimalFormat dfh1 = new DecimalFormat("0.0");
	/**
	 * 百度地图添加Infos Overlay
	 */
	public void addInfosOverlay(List<HospitalObject> infos,String hId) {
		// Clears every overlay and redraws the whole list, so calling it again with another hId
		// moves the highlight instead of stacking markers.
		mBaiduMap.clear();
		if(infos != null){
			HospitalObject object = null;
			for (HospitalObject info : infos) {
				BitmapDescriptor mIconMaker;
				// Passing null for hId highlights nothing, since equals(null) is false for every
				// id.
				if(info.hospitalId.equals(hId)){
					mIconMaker = setBitmapIcon(info);
					object = info;
				}else{
					mIconMaker = getBitmapIcon(info);
				}
				LatLng latLng = new LatLng(info.locationObject.latitude,
						info.locationObject.longitude);
				OverlayOptions ooA;
				Marker marker;
				ooA = new MarkerOptions().position(latLng).icon(mIconMaker)
						.zIndex(3);
				// Each marker carries its HospitalObject under "info", which the click listener
				// reads back.
				marker = (Marker) mBaiduMap.addOverlay(ooA);
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", info);
				marker.setExtraInfo(bundle);
			}
			// The highlighted hospital gets a second marker with the same zIndex, added after all
			// the others so it is the last overlay on the map.
			if(object != null){
				BitmapDescriptor mIconMaker = setBitmapIcon(object);
				LatLng latLng = new LatLng(object.locationObject.latitude,
						object.locationObject.longitude);
				OverlayOptions ooA;
				Marker marker;
				ooA = new MarkerOptions().position(latLng).icon(mIconMaker)
						.zIndex(3);
				marker = (Marker) mBaiduMap.addOverlay(ooA);
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", object);
				marker.setExtraInfo(bundle);
			}
		}	
	}
	
	/**
	 * Normal marker icons by hospital type; setBitmapIcon below returns the pressed variants used
	 * for the selected hospital.
	 */
	private BitmapDescriptor getBitmapIcon(HospitalObject info){
		BitmapDescriptor mIconMaker;
		switch (info.hospitalType) {
		case HospitalType_SIGN:
			mIconMaker = BitmapDescriptorFactory
					.fromResource(R.drawable.sign_hospital);
			break;

		case HospitalType_MEC:
			mIconMaker = BitmapDescriptorFactory
					.fromResource(R.drawable.health_management_centre);
			break;
		default:
			mIconMaker = BitmapDescriptorFactory
					.fromResource(R.drawable.no_sign_hospital);
			break;
		}
		return mIconMaker;
	}
	
	private BitmapDescriptor setBitmapIcon(HospitalObject info){
		BitmapDescriptor mIconMaker;
		switch (info.hospitalType) {
		case HospitalType_SIGN:
			mIconMaker = BitmapDescriptorFactory
					.fromResource(R.drawable.sign_hospital_pressed);
			break;

		case HospitalType_MEC:
			mIconMaker = BitmapDescriptorFactory
					.fromResource(R.drawable.health_management_centre_pressed);
			break;
		default:
			mIconMaker = BitmapDescriptorFactory
					.fromResource(R.drawable.no_sign_hospital_pressed);
			break;
		}	
		return mIconMaker;
	}
		
	/**
	 * 百度地图Marker点击响应事件
	 */
	private OnMarkerClickListener listener = new OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(final Marker marker) {
			// Reads the object stored under "info" by addInfosOverlay; a marker without it hides
			// the panel.
			HospitalObject info = (HospitalObject) marker.getExtraInfo().get("info");
			if(info == null){
				hospitalDetail_Layout.setVisibility(View.GONE);
			}else{
				// Redraws the markers with the tapped hospital highlighted, then shows its
				// details.
				addInfosOverlay(hospitalList,info.hospitalId);
				setHospitalDetail(info);
			}
			// Returning true marks the tap as handled by this listener.
			return true;
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时销毁定位
		if (mLocClient != null)
			mLocClient.stop();

		// Location and overlays are torn down before mPoiSearch is destroyed, and the flag is set
		// last so callbacks that arrive later skip their searches.
		mBaiduMap.setMyLocationEnabled(false);
		mBaiduMap.clear();
		mPoiSearch.destroy();
		mMapView.onDestroy();
		baiduMapIsDestory = true;
	}
	
	 @Override
	protected void onResume() {
		super.onResume();
		// inteView runs before mMapView.onResume, so the map and a fresh location client are set
		// up on every resume.
		inteView();
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}
	 @Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult mPoiDetailResult) {		
		// Any error code shows a "not found" toast; a success without a detail URL shows a "no
		// detail page" toast instead of opening the web screen.
		if (mPoiDetailResult.error != ERRORNO.NO_ERROR) {
			Toast.showToast(this,"抱歉，未找到结果");
		} else {
			String url = mPoiDetailResult.getDetailUrl();
			if(!TextUtils.isEmpty(url)){
				Intent intent = new Intent();
				intent.setClass(MapModeActivity.this,
						HospitalDetailWebActivity.class);
				intent.putExtra("mapUrl", url);
				startActivity(intent);
			}else{
				Toast.showToast(this, "暂无详情页");
			}
		}	
	}

	@Override
	public void onGetPoiResult(PoiResult mPoiResult) {
		// On a null or failed search the map falls back to the service hospitals alone with
		// nothing highlighted; if there are none, a one-button dialog reports that there is no
		// hospital within 20 km.
		if (mPoiResult == null
				|| mPoiResult.error != ERRORNO.NO_ERROR) {
			if (hospitalList == null || hospitalList.isEmpty()) {
				showAlertDialog("当前20公里内没有医院",false);
			} else {
				addInfosOverlay(hospitalList, null);
				mBaiduMap.setOnMarkerClickListener(listener);
			}
			return;
		}
		if (mPoiResult.error == ERRORNO.NO_ERROR) {
			HospitalObject noSignhospital = null;
			List<PoiInfo> poiInfoList = mPoiResult.getAllPoi();		
			// Each Baidu result becomes a HospitalObject of type NONE, keyed by its Baidu uid.
			for(PoiInfo poiInfo : poiInfoList){
				HospitalObject object = new HospitalObject();
				object.hospitalType = HospitalType.HospitalType_NONE;;
				object.hospitalName = poiInfo.name;
				object.hospitalAddress = poiInfo.address;
				LocationObject mLocationObject = new LocationObject();
				mLocationObject.latitude = poiInfo.location.latitude;
				mLocationObject.longitude = poiInfo.location.longitude;
				object.locationObject = mLocationObject;
				object.hospitalId = poiInfo.uid;
				object.isHasCaterDetails = poiInfo.hasCaterDetails;
				// A result is skipped (only logged) when it lies within 0.001 degrees on both axes
				// of a listed hospital, e.g. 41.8005,123.4008 against 41.8000,123.4000 differs by
				// 0.0005 and 0.0008. Kept results join the list, so later results close to them
				// are skipped as well.
				if(isSignHospital(mLocationObject)){
					Log.e("XXXXXXXXXX", poiInfo.name);
				}else{
					// The first result kept is the one that gets highlighted and shown in the
					// panel.
					if(noSignhospital == null){
						noSignhospital = object;
					}
					// Handles a null list by creating a new one before adding.
					if (hospitalList != null) {
						hospitalList.add(object);
					}else{
						hospitalList = new ArrayList<HospitalObject>();
						hospitalList.add(object);
					}
				}
			}
			// 所有结果都已在签约医院中时，不选中任何医院
			addInfosOverlay(hospitalList,noSignhospital == null ? null : noSignhospital.hospitalId);
			if(noSignhospital != null){
				setHospitalDetail(noSignhospital);
			}
			mBaiduMap.setOnMarkerClickListener(listener);
		}
		}
	
	
	/**
	 * Any exception during the scan, such as a null list, is caught and counted as no match, so
	 * the result is kept.
	 */
	private boolean isSignHospital(LocationObject mLocationObject){
		try {
			for(int i = 0 ;i <hospitalList.size();i++){
				HospitalObject object = hospitalList.get(i);
				double latitude = Math.abs(object.locationObject.latitude - mLocationObject.latitude);
				double longitude = Math.abs(object.locationObject.longitude - mLocationObject.longitude);
				if(latitude < 0.001 && longitude < 0.001){
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	
	/**
	 * 地理位置获取监听器
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix or an absent map view is ignored.
			if (location == null || mMapView == null)
				return;
			// Accuracy comes from the fix radius while the direction is fixed at 100.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_navigation);
			MyLocationConfiguration config = new MyLocationConfiguration(
					mCurrentMode, true, mCurrentMarker);
			mBaiduMap.setMyLocationConfigeration(config);

			mLatitude = location.getLatitude();
			mLongitude = location.getLongitude();
			// isFirstLoc starts true and is cleared here, so the recentring and the hospital fetch
			// happen only once for the activity's lifetime; later fixes only move the location dot
			// and update mLatitude/mLongitude.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);

				mLocationObject.latitude = mLatitude;
				mLocationObject.longitude = mLongitude;
				// When offline, no fetch and no Baidu search run, so no hospital markers appear.
				if (ConnectionDetector.isConnectingToInternet(MapModeActivity.this)) {
					new GetHospitalTask().start();
				}
			}
		}
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	/**
	 * 获取医院列表
	 */
	class GetHospitalTask extends Thread{
		/**
		 * Loads the service list off the main thread, then posts boundSearch through mHandler so
		 * the Baidu search and its results are handled on the UI thread; hospitalList is assigned
		 * from this worker thread.
		 */
		@Override
		public void run() {
			NearService nearService = new NearSupport();
			hospitalList = nearService.getNearHospitalList(mLocationObject,20000);
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					Log.e("*************", "*****************调用搜索");
					boundSearch();
				}			
			});
		}		
	}
	
	
	/**
	 * 提示警告框
	 * 
	 * @param message
	 */
	private void showAlertDialog(final String message, final boolean isShowTwoButton) {
		// With isShowTwoButton true the dialog has a cancel button and its confirm button opens
		// the location settings; with false, confirm only dismisses.
		AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton(
				"确认", 
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
						if(isShowTwoButton){
							// 进入定位设置界面
							Intent checkInternetIntent = new Intent();
							// Above API level 10 the standard location settings action is used;
							// older versions address the Settings activity by component name.
							if (Build.VERSION.SDK_INT > 10) {
								checkInternetIntent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							} else {
								ComponentName cm = new ComponentName(
										"com.android.settings",
										"com.android.settings.Settings");
								checkInternetIntent.setComponent(cm);
								checkInternetIntent
										.setAction("android.intent.action.VIEW");
							}
							startActivityForResult(checkInternetIntent, 0);
						}
					}
				});

		if(isShowTwoButton){
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});		
		}


		final AlertDialog alertDialog = builder.create();
		// Touching outside the dialog does not close it, so one of its buttons must be pressed.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}
}
