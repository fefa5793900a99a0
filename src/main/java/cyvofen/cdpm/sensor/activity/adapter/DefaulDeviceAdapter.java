/*
 * List adapter for the default device of each sensor type. For each SensorDeviceType, in enum
 * order, it shows the device whose address is saved in blueSp, if the manager's map holds that
 * address. initDevice rebuilds the list and then calls the base notifyDataSetChanged. The public
 * notifyDataSetChanged is overridden to run initDevice, so every refresh re-reads blueSp and the
 * manager's current map. Each row shows an icon looked up by device name, the name with the type
 * label, and a connected or not connected status from the shared status map; with no defaults
 * found, one placeholder row is shown.
 */
package cyvofen.cdpm.sensor.activity.adapter;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.sensor.XKBluetoothConnEventManager;
import cyvofen.cdpm.sensor.activity.BaseSensorSettingActivity;
import cyvofen.cdpm.sensor.activity.XKDeviceManager;
import cyvofen.cdpm.sensor.object.GBluetoothDevice;
import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;

public class DefaulDeviceAdapter extends BaseAdapter 
{
	private final static String TAG = "BT_BLE"; 
	
	/**
	 * 存放默认设备的adapter 默认设备集合由注册类型对应的设备名称决定
	 */
	private LayoutInflater inflater;
	// 默认的设备 根据shareprefenerence 中的列表进行排序 与相应的设备进行匹配

	private XKDeviceManager manager;
	// 通过此来获取默认的设备的列表 
	// 通过管理类中获取的设备集合
	private SharedPreferences blueSp;
	
	
	/**
	 * Never null: initDevice clears and refills it, so getCount and getItem use it without checks.
	 */
	private List<GBluetoothDevice> mBluetoothDeviceList = new ArrayList<GBluetoothDevice>();

	public DefaulDeviceAdapter(LayoutInflater inflater,
			SharedPreferences blueSp, XKDeviceManager manager)
	{
		this.inflater = inflater;
		this.manager = manager;
		this.blueSp = blueSp;

		Log.i(TAG, "[DefaulDeviceAdapter] - 构造 -> initDevice() ");
		
		initDevice();
		
		Log.i(TAG, "[DefaulDeviceAdapter] 构造！ 默认设备有"+mBluetoothDeviceList.size() + "个");
		
		for(int iLoop = 0 ; iLoop < mBluetoothDeviceList.size();iLoop++){
			
			Log.i(TAG, "DefaulDeviceAdapter - " +iLoop + " -- "+mBluetoothDeviceList.get(iLoop).toString());
			
		}
		
	}

	private void initDevice()
	{

		Log.i(TAG, "[DefaulDeviceAdapter] - initDevice()");
		
		mBluetoothDeviceList.clear();
		
		for (SensorDeviceType mSensorDeviceType : SensorDeviceType.values()) 
		{
			
			String deviceMac = blueSp.getString(mSensorDeviceType.name(), "");
			
			// Lists a type only when blueSp holds an address for it and that address is a key of
			// the manager's map; a stale saved address is skipped rather than looked up.
			if(!deviceMac.equals("") && manager.getgBluetoothDeviceMap().containsKey(deviceMac)){
				
				Log.i(TAG, "[DefaulDeviceAdapter] - initDevice() mBluetoothDeviceList.add(" + manager.getgBluetoothDeviceMap().get(deviceMac) +")");
				
				// Two types saved with the same address add the same device object twice.
				mBluetoothDeviceList.add(manager.getgBluetoothDeviceMap().get(deviceMac));
				
			}

		}

		
		// Calls the base implementation directly, because the overridden notifyDataSetChanged
		// calls initDevice and would recurse without end.
		super.notifyDataSetChanged();
		
	}

	/**
	 * Overrides the standard refresh call so that the list is rebuilt from blueSp and the manager
	 * before the view is told to redraw.
	 */
	public void notifyDataSetChanged()
	{
		Log.i(TAG, "[DefaulDeviceAdapter] - notifyDataSetChanged() -> initDevice() ");
		
		
		initDevice();
		
	}
	
	@Override
	public int getCount() {
		// Returns 1 for an empty list so the placeholder row is drawn; getItem then returns a
		// String, which getView tells apart by type.
		return mBluetoothDeviceList.size() == 0 ? 1
				: mBluetoothDeviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return (mBluetoothDeviceList.size() == 0) ? new String("没有可用设备")
				: mBluetoothDeviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Reuses any non-null view; both device and placeholder rows come from one layout here, so
		// a view this adapter recycles always carries a DefaulDeviceHolder tag.
		if (convertView == null) {

			convertView = inflater
					.inflate(R.layout.bluetooth_defauldevice_adapter_layout,
							null);

			DefaulDeviceHolder nDefaulDeviceHolder = new DefaulDeviceHolder();

			nDefaulDeviceHolder.deviceIcon = (ImageView) convertView
					.findViewById(R.id.deviceIcon);

			nDefaulDeviceHolder.deviceStatusIcon = (ImageView) convertView
					.findViewById(R.id.deviceStatusIcon);

			nDefaulDeviceHolder.devoiceStatusName = (TextView) convertView
					.findViewById(R.id.devoiceStatusName);

			nDefaulDeviceHolder.noContent = (LinearLayout) convertView
					.findViewById(R.id.noContent);

			nDefaulDeviceHolder.content = (RelativeLayout) convertView
					.findViewById(R.id.content);

			nDefaulDeviceHolder.devoiceName = (TextView) convertView
					.findViewById(R.id.devoiceName);

			convertView.setTag(nDefaulDeviceHolder);
		}

		DefaulDeviceHolder mDefaulDeviceHolder = (DefaulDeviceHolder) convertView.getTag();

		Object item = getItem(position);

		if (item instanceof GBluetoothDevice) {
			
			mDefaulDeviceHolder.noContent.setVisibility(View.GONE);
			
			mDefaulDeviceHolder.content.setVisibility(View.VISIBLE);
			
			GBluetoothDevice mGBluetoothDevice = mBluetoothDeviceList
					.get(position);
			
			// devicesIconMap maps a device name to an array of drawable ids and element 0 is used;
			// names not in it fall back to devices_icon.
			if (BaseSensorSettingActivity.devicesIconMap
					.containsKey(mGBluetoothDevice.getmBluetoothDevice().getName())) {

				mDefaulDeviceHolder.deviceIcon
						.setImageResource(BaseSensorSettingActivity.devicesIconMap

						.get(mGBluetoothDevice.getmBluetoothDevice()
								.getName())[0]);

			} else {
				mDefaulDeviceHolder.deviceIcon
						.setImageResource(R.drawable.devices_icon);

			}

			String deviceName = mGBluetoothDevice.getmBluetoothDevice().getName();

			// Any name containing HV12L is shown as just HV12L, e.g. a name with extra characters
			// around HV12L displays as HV12L.
			if(!TextUtils.isEmpty(deviceName) && deviceName.contains("HV12L")){
				deviceName = "HV12L";
			}
			
			// getmSensorDeviceType() is unset for names with no registered type, but defaults are
			// looked up by type, so listed devices normally have one; an unset type adds no label.
			SensorDeviceType mSensorDeviceType = mGBluetoothDevice.getmSensorDeviceType();
			// A device without a sensor type gets no label appended.
			mDefaulDeviceHolder.devoiceName.setText(deviceName
					+ (mSensorDeviceType == null ? "" : mSensorDeviceType.getLabel()));

			// Drawing a row also writes the latest shared status into the device object; an
			// address absent from the status map keeps the status already stored.
			if (XKBluetoothConnEventManager.statusMap
					.containsKey(mGBluetoothDevice.getmBluetoothDevice()
							.getAddress())) {

				mGBluetoothDevice
						.setmDevicesConnectionStatus(XKBluetoothConnEventManager.statusMap
								.get(mGBluetoothDevice.getmBluetoothDevice()
										.getAddress()));
			}

			// Every status other than SUCCESSFUL is shown as not connected.
			switch (mGBluetoothDevice.getmDevicesConnectionStatus()) 
			{
			case SUCCESSFUL:
				mDefaulDeviceHolder.deviceStatusIcon
						.setImageResource(R.drawable.devices_status_icon_ok);
				mDefaulDeviceHolder.devoiceStatusName.setText("已连接");
				break;
			default:
				mDefaulDeviceHolder.deviceStatusIcon
						.setImageResource(R.drawable.devices_status_icon_no);
				mDefaulDeviceHolder.devoiceStatusName.setText("未连接");
				break;
			}

		} else {
			// Placeholder row: only the no-content part of the layout is visible.
			mDefaulDeviceHolder.noContent.setVisibility(View.VISIBLE);
			mDefaulDeviceHolder.content.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	class DefaulDeviceHolder {

		RelativeLayout content;

		LinearLayout noContent;

		ImageView deviceIcon;

		ImageView deviceStatusIcon;

		TextView devoiceName;

		TextView devoiceStatusName;

	}

}
