/*
 * Shows pending Bluetooth readings in a popup list, one row per event, and lets the user act on
 * each. An event with no data gets a manual-entry row with edit and delete buttons; a glucose
 * event with data gets a row showing the value with buttons to open the entry screen or upload it
 * directly. Every action removes its event from heList, updates the notification count through
 * XKSSNotificaManager and redraws. When the last event goes, the shared list in
 * XKBluetoothConnEventManager is cleared and the popup activity finishes.
 */
package cyvofen.cdpm.sensor.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.xk.service.xksensor.measure.Glucose;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.sensor.XKBluetoothConnEventManager;
import cyvofen.cdpm.sensor.XKSSNotificaManager;
import cyvofen.cdpm.sensor.activity.BluetoothDataPopupActivity;
import cyvofen.cdpm.sensor.object.BluetoothHistEvents;
import cyvofen.cdpm.sensor.receiver.UpLoadSensorData;
import cyvofen.cdpm.service.R;

/**
 * 蓝牙数据弹窗列表适配器
 *
 */
public class PopupDataListAdapter extends BaseAdapter {
	// 用于缓存设备列表的数据
	private List<BluetoothHistEvents> heList = new ArrayList<BluetoothHistEvents>();
	private LayoutInflater inflater;

	private BluetoothDataPopupActivity mBluetoothDataPopupActivity;

	public PopupDataListAdapter(LayoutInflater inflater, Activity mActivity) {
		this.inflater = inflater;
		// The activity passed in must be a BluetoothDataPopupActivity; any other activity makes
		// this cast throw.
		this.mBluetoothDataPopupActivity = (BluetoothDataPopupActivity) mActivity;
	}

	/**
	 * Returns the live list, so changes made by a caller show up at the next redraw.
	 */
	public List<BluetoothHistEvents> getHeList() {
		return heList;
	}

	public void setHeList(List<BluetoothHistEvents> heList) {
		this.heList = heList;
	}

	@Override
	public int getCount() {
		return heList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows read heList directly instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupDataListHolder holder;
		// Only one layout is inflated here and it is always tagged, so any convertView reaching
		// the getTag below has a holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bluetooth_popup_adapter_layout, null);
			holder = new PopupDataListHolder();
			holder.getDataText = (TextView) convertView.findViewById(R.id.getDataText);
			holder.getTimeStr = (TextView) convertView.findViewById(R.id.getTimeStr);
			holder.editorButton = (ImageButton) convertView.findViewById(R.id.editorButton);
			holder.setingButton = (ImageButton) convertView.findViewById(R.id.setingButton);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.deleteButton);
			holder.applyButton = (ImageButton) convertView.findViewById(R.id.applyButton);
			holder.closeButton = (ImageButton) convertView.findViewById(R.id.closeButton);
			convertView.setTag(holder);
		}
		holder = (PopupDataListHolder) convertView.getTag();

		final BluetoothHistEvents mBluetoothHistEvents = heList.get(position);
		// No data means the reading could not be fetched, so the row asks for manual entry.
		if (mBluetoothHistEvents.getHisData() == null) {
			holder.closeButton.setVisibility(View.GONE);
			holder.editorButton.setVisibility(View.VISIBLE);
			holder.setingButton.setVisibility(View.GONE);
			holder.applyButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.getDataText.setText("蓝牙服务未能获取到您的" + mBluetoothHistEvents.getmSensorDeviceType().getLabel() + "数据,\n请您手动录入数据.");
			holder.getTimeStr.setText(mBluetoothHistEvents.getGetTime());
			holder.editorButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Blood pressure and glucose open their entry screens; for any other type the
					// click does nothing and the event stays listed.
					switch (mBluetoothHistEvents.getmSensorDeviceType()) {
						case BLOOD_PRESSURE:
							Intent goIntent = new Intent("CYVOFEN.CDPM.OPEN.HRBLOODPRESSUREENTRYACTIVITY");
							goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							mBluetoothDataPopupActivity.startActivity(goIntent);

							// The event is removed by the captured object, not by position, so the
							// right entry goes even after earlier rows were dropped. The count
							// update, redraw and empty-list check follow in the same order in
							// every handler.
							heList.remove(mBluetoothHistEvents);
							XKSSNotificaManager.getInstance(
									mBluetoothDataPopupActivity)
									.updateNeedDealNum();
							notifyDataSetChanged();
							if (heList.size() == 0) {
								XKBluetoothConnEventManager.getInstance().getHeList().clear();
								mBluetoothDataPopupActivity.finish();
							}
							break;
						case BLOOD_GLUCOSE:
							goIntent = new Intent("CYVOFEN.CDPM.OPEN.HRBLOODSUGARENTRYACTIVITY");
							goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							mBluetoothDataPopupActivity.startActivity(goIntent);
							heList.remove(mBluetoothHistEvents);
							XKSSNotificaManager.getInstance(
									mBluetoothDataPopupActivity)
									.updateNeedDealNum();
							notifyDataSetChanged();
							if (heList.size() == 0) {
								XKBluetoothConnEventManager.getInstance().getHeList().clear();
								mBluetoothDataPopupActivity.finish();
							}
							break;
						default:
							break;
					}
				}
			});
			// Dropping the event without entering data; the same removal and close-on-empty steps
			// follow.
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					heList.remove(mBluetoothHistEvents);
					XKSSNotificaManager.getInstance(
							mBluetoothDataPopupActivity)
							.updateNeedDealNum();
					notifyDataSetChanged();
					if (heList.size() == 0) {
						XKBluetoothConnEventManager.getInstance().getHeList().clear();
						mBluetoothDataPopupActivity.finish();
					}
				}
			});

		} else {
			holder.closeButton.setVisibility(View.VISIBLE);
			holder.editorButton.setVisibility(View.GONE);
			holder.setingButton.setVisibility(View.VISIBLE);
			holder.applyButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			Object hisData = mBluetoothHistEvents.getHisData();
			// Listeners and text are cleared before rebinding because a recycled row may hold
			// handlers for another event; for types other than glucose the setting and apply
			// buttons stay visible but do nothing.
			holder.setingButton.setOnClickListener(null);
			holder.applyButton.setOnClickListener(null);
			holder.getDataText.setText("");
			switch (mBluetoothHistEvents.getmSensorDeviceType()) {
				case BLOOD_GLUCOSE:
					// hisData must be a list whose first element is the Glucose reading; an empty
					// list makes get(0) throw.
					Glucose glucose = (Glucose) (((ArrayList) hisData).get(0));
					// Tags are reset first, so a null reading leaves both buttons with no tag and
					// no listener.
					holder.setingButton.setTag(null);
					holder.applyButton.setTag(null);
					if (glucose != null) {
						holder.setingButton.setTag(glucose);
						holder.applyButton.setTag(glucose);
						String gcValue = glucose.getGlucose();
						glucose.getGlucoseUnit();
						holder.getDataText.setText("蓝牙服务发现仪器最近一次的记录为:\n血糖:"
								+ gcValue + "\n请确认录入");
						holder.setingButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (v.getTag() != null) {
									Glucose glucose = (Glucose) v.getTag();
									Intent goIntent = new Intent("CYVOFEN.CDPM.OPEN.HRBLOODSUGARENTRYACTIVITY");
									// The entry screen gets entryStyle 1, the sensor name and the
									// Glucose object as extras; the event is removed only when a
									// tag was present.
									goIntent.putExtra("entryStyle", 1);
									goIntent.putExtra("sensorname", mBluetoothHistEvents.getSensorName());
									goIntent.putExtra("sensorData", glucose);
									goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
									mBluetoothDataPopupActivity.startActivity(goIntent);

									heList.remove(mBluetoothHistEvents);
									XKSSNotificaManager.getInstance(
											mBluetoothDataPopupActivity)
											.updateNeedDealNum();
									notifyDataSetChanged();
									if (heList.size() == 0) {
										XKBluetoothConnEventManager.getInstance().getHeList().clear();
										mBluetoothDataPopupActivity.finish();
									}
								}
							}
						});
						holder.applyButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (v.getTag() != null) {
									//正式上传数据
									Glucose glucose = (Glucose) v.getTag();
									// The reading string is parsed to a double, for example "5.6"
									// becomes 5.6; a non-numeric value throws here before the
									// event is removed.
									UpLoadSensorData.getInstance().uploadGlucose(mBluetoothDataPopupActivity, mBluetoothHistEvents.getSensorName(), Double.parseDouble(glucose.getGlucose()));
								}
								// Unlike the setting button, removal runs even when the tag is
								// null.
								heList.remove(mBluetoothHistEvents);
								XKSSNotificaManager.getInstance(
										mBluetoothDataPopupActivity)
										.updateNeedDealNum();
								notifyDataSetChanged();
								if (heList.size() == 0) {
									XKBluetoothConnEventManager.getInstance().getHeList().clear();
									mBluetoothDataPopupActivity.finish();
								}
							}
						});

					}
					break;
				default:
					break;
			}
		}

		return convertView;
	}

	/**
	 * Caches a row's views so getView can skip repeated findViewById calls on recycled rows.
	 */
	class PopupDataListHolder {
		TextView getDataText;
		TextView getTimeStr;
		ImageButton editorButton;
		ImageButton deleteButton;
		ImageButton setingButton;
		ImageButton applyButton;
		ImageButton closeButton;
	}

}
