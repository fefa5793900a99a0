/*
 * List adapter for each device in the manager's map that is not the saved default of some sensor
 * type; those defaults are the ones DefaulDeviceAdapter shows. initDevice finds the defaults the
 * same way, keeps the other map entries, and sorts them by PairingState declaration order. It then
 * calls the base notifyDataSetChanged, and the public notifyDataSetChanged is overridden to
 * rebuild first. getBluetoothDeviceList returns this same list instance, whose contents change on
 * every rebuild. Each row shows the device name, or its address when the name is missing, plus a
 * pairing status text; an empty list yields one placeholder row.
 */
package cyvofen.cdpm.sensor.activity.adapter;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cyvofen.cdpm.sensor.activity.BluetoothSettingActivity;
import cyvofen.cdpm.sensor.activity.XKDeviceManager;
import cyvofen.cdpm.sensor.object.GBluetoothDevice;
import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;

public class OtherDeviceAdapter extends BaseAdapter 
{
	
	private final static String TAG = "BT"; 
	
	/**
	 * 存放其他设备的adapter
	 */
	
	private LayoutInflater inflater;

	private XKDeviceManager manager;
	
	private SharedPreferences blueSp;
	
	private BluetoothSettingActivity mBluetoothSettingActivity;
	
	/**
	 * Never null and refilled in place by initDevice, so references returned by
	 * getBluetoothDeviceList see each rebuild.
	 */
	private List<GBluetoothDevice> mBluetoothDeviceList = new ArrayList<GBluetoothDevice>();

	public OtherDeviceAdapter(LayoutInflater inflater,
			SharedPreferences blueSp, XKDeviceManager manager,
			BluetoothSettingActivity mBluetoothSettingActivity)
	{
		this.inflater = inflater;
		this.manager = manager;
		this.blueSp = blueSp;
		this.mBluetoothSettingActivity = mBluetoothSettingActivity;
		
		initDevice();
		
		Log.i(TAG, "[OtherDeviceAdapter] 构造！ 其他设备有"+mBluetoothDeviceList.size() + "个");
		
		for(int iLoop = 0 ; iLoop < mBluetoothDeviceList.size();iLoop++){
			
			Log.i(TAG, "[OtherDeviceAdapter] - " +iLoop + " -- "+mBluetoothDeviceList.get(iLoop).toString());
			
			
		}
		
	}
	
	public List<GBluetoothDevice> getBluetoothDeviceList(){
		
		return mBluetoothDeviceList;
		
	}
	
	private void initDevice()
	{

		mBluetoothDeviceList.clear();

		Log.i(TAG, "[OtherDeviceAdapter] - initDevice()");
		
		// Defaults are gathered first only to be excluded below, so their order here has no
		// effect.
		List<GBluetoothDevice> selectBluetoothDeviceList = new ArrayList<GBluetoothDevice>();
		
		// 根据注册表中设备的类型 筛选出其他设备
		for (SensorDeviceType mSensorDeviceType : SensorDeviceType.values()) 
		{
			String deviceMac = blueSp.getString(mSensorDeviceType.name(), "");
			
			Log.i(TAG, "[OtherDeviceAdapter] - initDevice() - mSensorDeviceType.name():" + mSensorDeviceType.name() + ", deviceMac:"+ deviceMac);
			
			// A type counts only when blueSp holds an address for it and the manager's map has
			// that address, matching the check the default adapter uses.
			if(!deviceMac.equals("") && manager.getgBluetoothDeviceMap().containsKey(deviceMac))
			{
				selectBluetoothDeviceList.add(manager.getgBluetoothDeviceMap().get(deviceMac));
			}

		}
		
		// A map entry is excluded when any default shares its address; the inner scan is short
		// because there is at most one default per sensor type.
		for(GBluetoothDevice gBluetoothDevice : manager.getgBluetoothDeviceMap().values()){
			
				boolean result = true;
		
				for(GBluetoothDevice sBluetoothDevice : selectBluetoothDeviceList){
					
					if(sBluetoothDevice.getmBluetoothDevice().getAddress().equals(gBluetoothDevice.getmBluetoothDevice().getAddress())){
						
						result = false;
						
						break;
						
					}
					
				}
			
			if(result){
				
				Log.i(TAG, "[OtherDeviceAdapter] - initDevice() - mBluetoothDeviceList.add( gBluetoothDevice:"+gBluetoothDevice.getBluetoothDeviceName()+", Mac:"+gBluetoothDevice.getmBluetoothDevice().getAddress());
				
				mBluetoothDeviceList.add(gBluetoothDevice);
				
			}
			
		}
		
		// Sorts ascending by PairingState ordinal, so devices follow the enum's declaration order
		// of states; Collections.sort is stable, so devices in the same state keep the map's
		// iteration order, which a HashMap does not fix.
		Collections.sort(mBluetoothDeviceList, new Comparator<GBluetoothDevice>(){

			@Override
			public int compare(GBluetoothDevice lhs, GBluetoothDevice rhs) {
				return lhs.getPairing().ordinal() - rhs.getPairing().ordinal();
			}
			
			
			
		});
		
		// Uses the base call, because the overridden notifyDataSetChanged would call initDevice
		// again without end.
		super.notifyDataSetChanged();
		
	}
	
	public void notifyDataSetChanged()
	{
		Log.i(TAG, "[OtherDeviceAdapter] - notifyDataSetChanged() -> initDevice()");
		
		initDevice();
		
		Log.i(TAG, "[OtherDeviceAdapter] - notifyDataSetChanged()！ 其他设备有"+mBluetoothDeviceList.size() + "个");
		
		for(int iLoop = 0 ; iLoop < mBluetoothDeviceList.size();iLoop++){
			
			Log.i(TAG, "[OtherDeviceAdapter] - " +iLoop + " -- "+mBluetoothDeviceList.get(iLoop).toString());
			
		}
		
	}

	@Override
	public int getCount() {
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
		
		// A reused view without a holder tag is replaced, so only views built here are recycled.
		if (convertView == null || convertView.getTag() == null) {

			convertView = inflater
					.inflate(R.layout.bluetooth_otherdevice_adapter_layout,
							null);

			OtherDeviceHolder nOtherDeviceHolder = new OtherDeviceHolder();

			nOtherDeviceHolder.devoiceName = (TextView) convertView
					.findViewById(R.id.devoiceName);

			nOtherDeviceHolder.devoiceState = (TextView) convertView
					.findViewById(R.id.devoiceState);

			nOtherDeviceHolder.content = (RelativeLayout) convertView
					.findViewById(R.id.content);

			nOtherDeviceHolder.noContent = (LinearLayout) convertView
					.findViewById(R.id.noContent);

			convertView.setTag(nOtherDeviceHolder);

		}

		StringBuffer devoiceNameStr = new StringBuffer();

		OtherDeviceHolder mOtherDeviceHolder = (OtherDeviceHolder) convertView.getTag();

		Object item = getItem(position);

		if (item instanceof GBluetoothDevice) {
			
			GBluetoothDevice mGBluetoothDevice = (GBluetoothDevice) item;
			
			String deviceName = mGBluetoothDevice.getmBluetoothDevice().getName();
			
			// A missing name, an empty name or the literal text null falls back to the address,
			// e.g. an unnamed device shows as its MAC address.
			if (deviceName == null || deviceName.equals("")
					|| deviceName.equals("null")) {
				
				devoiceNameStr.append(mGBluetoothDevice.getmBluetoothDevice()
						.getAddress());
				
			} else {
				
				// Names containing HV12L are shortened to HV12L, the same way the default list
				// shows them.
				if(!TextUtils.isEmpty(deviceName) && deviceName.contains("HV12L")){
					deviceName = "HV12L";
				}
				
				devoiceNameStr.append(deviceName);
				
			}
			
			// Sets the status text from the pairing state: paired, not paired, or pairing in
			// progress.
			switch (mGBluetoothDevice.getPairing()) 
			{
			case HASPAIRED:
				mOtherDeviceHolder.devoiceState.setText("已配对");
				break;
			case NOPAIRING:
				mOtherDeviceHolder.devoiceState.setText("未配对");
				break;
			case PAIRING:
				mOtherDeviceHolder.devoiceState.setText("正在配对...");
				break;
			}
			
			mOtherDeviceHolder.devoiceName.setText(devoiceNameStr.toString());

			mOtherDeviceHolder.content.setVisibility(View.VISIBLE);
			
			mOtherDeviceHolder.noContent.setVisibility(View.GONE);
			
		} else {
			
			// Placeholder row: hides the device content and shows the no-content part.
			mOtherDeviceHolder.content.setVisibility(View.GONE);
			
			mOtherDeviceHolder.noContent.setVisibility(View.VISIBLE);

		}

		return convertView;
	}
	
	class OtherDeviceHolder {

		RelativeLayout content;

		LinearLayout noContent;

		TextView devoiceName;

		TextView devoiceState;

	}
}
