/*
 * Binds the list of already paired Bluetooth devices to rows and marks the device whose address is
 * stored in preferences for the chosen sensor type. The caller hands over a list with setList, and
 * getCount and getView then read it. When that list is null or empty, a single placeholder row is
 * shown instead. Each device row's delete icon opens a confirm dialog; confirming unbonds the
 * device, removes it from the shared list and redraws.
 */
package cyvofen.cdpm.sensor.activity.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import cyvofen.cdpm.frame.XKAlertDialog;
import cyvofen.cdpm.sensor.activity.SensorSettingActivity;
import cyvofen.cdpm.sensor.object.SensorDeviceType;
import cyvofen.cdpm.service.R;

/**
 * 配对蓝牙列表adpter
 * 已经配对的设备列表数据适配器
 * */
public class PairedAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BluetoothDevice> devices;
	private Context mContext;
	/**
	 * Address read from preferences under the selected type's name; the row whose device address
	 * equals it shows the select icon and tag.
	 */
	private String selectbluetoothAddress;
	private SensorDeviceType selectBluetoothType;

	/**
	 * The first selection is read here with an empty default when the key is missing. The device
	 * list stays null until setList is called, which getCount treats as empty.
	 */
	public PairedAdapter(Context context, LayoutInflater inflater, SharedPreferences blueSp,
						 SensorDeviceType selectBluetoothType) {
		super();
		this.inflater = inflater;
		this.mContext = context;
		this.selectBluetoothType = selectBluetoothType;
		this.selectbluetoothAddress = blueSp.getString(selectBluetoothType.name(), "");
	}

	/**
	 * Rereads the stored selection before redrawing, so a new choice saved in blueSp is shown; the
	 * plain notifyDataSetChanged used after unpairing keeps the old address.
	 */
	public void notifyDataSetChanged(SharedPreferences blueSp) {
		this.selectbluetoothAddress = blueSp.getString(selectBluetoothType.name(), "");
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty or null list still gives one row, the placeholder that getView draws at
		// position 0.
		if (devices == null || devices.size() == 0) {
			return 1;
		}
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		if (devices == null || devices.size() == 0) {
			return null;
		}
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0 && (devices == null || devices.size() == 0)) {
			// 当前没有数据,显示 没有搜索到设备
			convertView = inflater.inflate(R.layout.bluetooth_list_notdate_row, null);
			TextView mName = (TextView) convertView.findViewById(R.id.name);
			mName.setText("暂时未找到已配对设备");
		} else {
			final BluetoothDevice device = (BluetoothDevice) getItem(position);
			PairedHolder holder;
			// The placeholder row is never tagged, so a recycled placeholder is inflated over
			// instead of being reused as a device row.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.bluetooth_activity_layout_list_row, null);
				holder = new PairedHolder();
				holder.name = ((TextView) convertView.findViewById(R.id.name));
				holder.tagView = (TextView) convertView.findViewById(R.id.tagView);
				holder.delete = (ImageView) convertView.findViewById(R.id.delete);
				holder.select = (ImageView) convertView.findViewById(R.id.select);
				holder.delete.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			}
			holder = (PairedHolder) convertView.getTag();
			// Both branches set visibility, so a recycled row never keeps another device's
			// selection marker.
			if(device.getAddress().equals(selectbluetoothAddress)){
				holder.select.setVisibility(View.VISIBLE);
				holder.tagView.setVisibility(View.VISIBLE);
			} else {
				holder.select.setVisibility(View.INVISIBLE);
				holder.tagView.setVisibility(View.GONE);
			}
			holder.name.setText(device.getName());
			// The listener is attached again on every bind and captures this row's device, so a
			// recycled view acts on the device it now shows.
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					XKAlertDialog.getAlertDialogBuilder(mContext)
							.setTitle("取消配对")
							.setCancelable(false)
							.setMessage(
									"你确定要解除与"
											+"XXX".replace("XXX",
													device.getName() != null ? device.getName() : device.getAddress())
											+ "的配对吗?")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int id) {
											try {
												// The flag is raised before the unbond attempt, so
												// it stays set even when the reflective call throws.
												SensorSettingActivity.CANCEL_PAIRING=true;
												// removeBond is found by name through reflection and
												// invoked on the device; if lookup or invocation
												// throws, the exception is only printed and the
												// device stays in the list.
												Method m = device.getClass().getMethod("removeBond");
												m.invoke(device);
												// This removes from the same list object passed to
												// setList, so the caller's list shrinks too.
												devices.remove(device);
												notifyDataSetChanged();
											} catch (IllegalArgumentException e) {
												e.printStackTrace();
											} catch (NoSuchMethodException e) {
												e.printStackTrace();
											} catch (IllegalAccessException e) {
												e.printStackTrace();
											} catch (InvocationTargetException e) {
												e.printStackTrace();
											}
										}
									}).setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int id) {
											dialog.cancel();
										}
									}).show();
				}
			});
		}

		return convertView;
	}

	/**
	 * Keeps the caller's list reference without copying it; call notifyDataSetChanged afterwards
	 * to redraw.
	 */
	public void setList(List<BluetoothDevice> paramList) {
		this.devices = paramList;
	}

	class PairedHolder {
		TextView name;
		ImageView delete;
		TextView tagView;
		ImageView select;
	}

}
