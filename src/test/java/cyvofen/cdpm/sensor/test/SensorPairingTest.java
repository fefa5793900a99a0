/*
 * Checks that choosing a bonded glucose meter on BluetoothSettingActivity stores it in the sensor
 * database. A bonded device of no known kind is listed too, but choosing it stores nothing. The
 * stored meter then heads the default list, and its row starts SensorSettingActivity. Deleting it
 * there, confirming the dialog and delivering the system's bond-removed broadcast takes it out of
 * the database again.
 */
package cyvofen.cdpm.sensor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.xk.service.xksensor.database.SensorDBService;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import cyvofen.cdpm.sensor.activity.BluetoothSettingActivity;
import cyvofen.cdpm.sensor.activity.SensorSettingActivity;
import cyvofen.cdpm.service.R;
import cyvofen.test.AppHarness;

/**
 * Pairing on the Bluetooth setting screens: a paired glucose meter is chosen and kept in the
 * sensor database; unpairing it on its kind's screen takes it out again.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorPairingTest {

    private static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void aPairedMeterIsKeptAndUnpairingRemovesIt() {
        AppHarness.login("13900101001", "secret1");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice meter = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(meter).setName("SINOCARE");
        // Only the meter gets a bond state of its own; the headset is merely in the adapter's
        // bonded set, yet both are expected in the list.
        shadowOf(meter).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(headset).setName("Headset");
        Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>();
        bonded.add(meter);
        bonded.add(headset);
        shadowOf(adapter).setBondedDevices(bonded);

        BluetoothSettingActivity settings = Robolectric.buildActivity(BluetoothSettingActivity.class).setup().get();
        ListView others = (ListView) settings.findViewById(R.id.otherDeviceList);
        // Both devices of the bonded set are offered here, whether or not their kind is known.
        assertEquals(2, others.getAdapter().getCount());
        clickDevice(others, ADDRESS);
        // a device of no known kind is not kept
        clickDevice(others, "00:11:22:33:44:66");
        // A second handle on the database, opened by file name with the screen as context, through
        // which the test reads what was stored.
        SensorDBService db = new SensorDBService(settings, "sensors.db");
        // Exactly one entry, the meter's address, shows that the headset click added nothing.
        assertEquals(1, db.select().size());
        assertTrue(db.select().contains(ADDRESS));

        // the chosen meter is now the glucose device; it leads to the glucose setting screen
        ListView chosen = (ListView) settings.findViewById(R.id.defaultDeviceList);
        // Position 0 of the default list is the meter, the only device that was kept.
        chosen.performItemClick(chosen.getAdapter().getView(0, null, chosen), 0, 0);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SensorSettingActivity.class.getName(), next.getComponent().getClassName());

        SensorSettingActivity glucose = Robolectric.buildActivity(SensorSettingActivity.class, next).setup().get();
        ListView paired = (ListView) glucose.findViewById(R.id.pairedList);
        assertEquals(1, paired.getAdapter().getCount());
        View row = paired.getAdapter().getView(0, null, paired);
        row.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The database is not checked after the confirmation alone; it is read only once the
        // bond-change broadcast below has been handled.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the system reports the bond gone
        Intent bondGone = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bondGone.putExtra(BluetoothDevice.EXTRA_DEVICE, meter);
        bondGone.putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        glucose.sendBroadcast(bondGone);
        // Idling runs the broadcast's receiver before the database is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(db.select().contains(ADDRESS));
    }

    /**
     * Finds the row whose GBluetoothDevice has the given address and clicks it through the list,
     * as a tap would. Other item types are skipped, and an address not listed fails the test.
     */
    private static void clickDevice(ListView list, String address) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof cyvofen.cdpm.sensor.object.GBluetoothDevice
                    && ((cyvofen.cdpm.sensor.object.GBluetoothDevice) item).getmBluetoothDevice().getAddress().equals(address)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
                return;
            }
        }
        throw new AssertionError(address + " is not listed");
    }
}
