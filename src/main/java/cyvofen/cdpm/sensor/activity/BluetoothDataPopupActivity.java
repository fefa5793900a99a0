/*
 * Shows, in a popup, the events held by the connection event manager singleton. The adapter
 * receives the manager's list once, on creation. Each return to the screen redraws the rows from
 * whatever the adapter holds.
 */
package cyvofen.cdpm.sensor.activity;

import android.os.Bundle;
import android.widget.ListView;

import cyvofen.cdpm.sensor.XKBluetoothConnEventManager;
import cyvofen.cdpm.sensor.activity.adapter.PopupDataListAdapter;
import cyvofen.cdpm.service.R;
import cyvofen.frame.XKBaseActivity;

/**
 * Popup with the devices that disconnected without a measurement (XKBluetoothConnEventManager's
 * history events): each row offers the history read back from the device, or manual entry.
 */
public class BluetoothDataPopupActivity extends XKBaseActivity {

	private PopupDataListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth_data_popup_activity);
		adapter = new PopupDataListAdapter(getLayoutInflater(), this);
		adapter.setHeList(XKBluetoothConnEventManager.getInstance().getHeList());
		((ListView) findViewById(R.id.popupDataList)).setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
}
