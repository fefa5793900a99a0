/*
 * List adapter for discovered devices passed in through setList, showing a single placeholder row
 * while that list is null or empty. getView inflates the placeholder layout in that case.
 * Otherwise it reuses a row view tagged with an AvailableHolder, shows the pairing label and sets
 * the device name. setList only swaps the reference, so the list view redraws only after
 * notifyDataSetChanged is called.
 */
package cyvofen.cdpm.sensor.activity.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.service.R;

public class AvailableAdapter extends BaseAdapter {
	
	/**
	 * 可用设备
	 */
	
	private LayoutInflater inflater;
	
	private List<BluetoothDevice> devices;
	
	class AvailableHolder {
		TextView name;
		TextView pairing;
	}

	public AvailableAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}
	
	@Override
	public int getCount() {
		
		// Reports one row for an empty or missing list so the placeholder can be drawn; getItem
		// returns null for that row.
		return (devices == null || devices.size() == 0) ? 1 : devices.size() ;
	}

	@Override
	public Object getItem(int position) {
		return (devices == null || devices.size() == 0) ? null : devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (position == 0 && (devices == null || devices.size() == 0)) {
			// The placeholder view is inflated each time and gets no tag, so when it is later
			// reused for a device row the tag check inflates a fresh row instead of casting a
			// missing holder.
			convertView = inflater.inflate(R.layout.bluetooth_list_notdate_row, null);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			name.setText("暂时未找到可用设备");
		} else {
			BluetoothDevice bluetoothDevice = (BluetoothDevice) getItem(position);
			
			if (convertView == null || convertView.getTag() == null) {
				
				convertView = inflater.inflate(R.layout.bluetooth_activity_layout_list_row, null);
				
				AvailableHolder holder = new AvailableHolder();
				
				holder.name = (TextView) convertView.findViewById(R.id.name);
				
				holder.pairing = (TextView) convertView.findViewById(R.id.pairing);

				convertView.setTag(holder);
				
				// This sets the name only when it is null or empty; the name is set again below
				// in every case.
				if (bluetoothDevice.getName() == null || "".equals(bluetoothDevice.getName())) {
					
					holder.name.setText(bluetoothDevice.getName());
					
				}
				
			}
			
			AvailableHolder holder = (AvailableHolder) convertView.getTag();
			
			holder.pairing.setVisibility(View.VISIBLE);
			
			holder.name.setText(bluetoothDevice.getName());
		}
		
		return convertView;
	}
	
	public void setList(List<BluetoothDevice> list) {
		this.devices = list;
	}

}
