package cyvofen.cdpm.sensor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose.BloodGlucoseObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen.BloodOxygenObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.BloodPressureObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat.BodyFatObject;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg.EcgObject;
import com.xk.service.xksensor.service.BtConstants;
import com.xk.service.xksensor.service.XKSensorService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.SequenceInputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cyvofen.cdpm.patient.MainActivity;
import cyvofen.cdpm.sensor.DevicesConnectionStatus;
import cyvofen.cdpm.sensor.HspSensorService;
import cyvofen.cdpm.sensor.XKBluetoothConnEventManager;
import cyvofen.cdpm.sensor.XKSensorGetDataManager;
import cyvofen.cdpm.sensor.activity.BluetoothDataPopupActivity;
import cyvofen.cdpm.sensor.activity.BluetoothSettingActivity;
import cyvofen.cdpm.sensor.object.BluetoothHistEvents;
import cyvofen.cdpm.sensor.object.GBluetoothDevice;
import cyvofen.cdpm.sensor.receiver.XKSensorMeasureReceiver;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.setting.NotifyReminder;
import cyvofen.service.setting.XKSettingService;
import cyvofen.test.AppHarness;
import cyvofen.test.Screens;
import standin.platform.VitalsServices;

/**
 * Under the app's own application: devices chosen on the Bluetooth setting screen start the
 * listening service (HspSensorService), which starts the sensor service; what the devices send
 * becomes vital-sign records, held and synced to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorRecordsTest {

    private static int next;

    @ServiceInject
    private XKSettingService settingService;

    private Application app;
    private XKSensorService service;
    private String owner;
    private final Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        String mobile = String.format("1390010%04d", next++);
        assertTrue(AppHarness.login(mobile, "secret1").succeed);
        owner = VitalsServices.ownerOf(AppHarness.server().data.account(mobile).userId);
        XKBaseApplication.initService(this);
        // the switch for listening to the devices (no screen of the app sets it)
        settingService.setEnabled(NotifyReminder.AUTO_BLUETOOTH_LISTENER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // as in a new process: the paired-device manager keeps the adapter it first saw
        ReflectionHelpers.setStaticField(XKSensorGetDataManager.class, "mXKSensorGetDataManager", null);
        // the system binds the sensor service for its client (XkSensorManager)
        service = Robolectric.buildService(XKSensorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, XKSensorService.class), service.onBind(new Intent()));
    }

    @Test
    public void aChosenMeterIsListenedToAndItsReadingBecomesARecord() throws Exception {
        BluetoothDevice meter = bond("SINOCARE", "00:11:22:33:55:01");
        // from the main screen: the "more" tab's Bluetooth entry opens the setting screen
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.my_page_bluetooth) != null, 5000);
        main.findViewById(R.id.my_page_bluetooth).performClick();
        BluetoothSettingActivity settings = Screens.open(Screens.nextStarted(5000));
        HspSensorService listener = chooseAndListen(settings, meter);
        // the listening service has the sensor service take up the chosen meter
        service.onStartCommand(started(XKSensorService.class), 0, 1);

        // the service's polling thread connects to the meter, which sends a reading of 9.0 mmol/L
        BluetoothSocket socket = meter.createRfcommSocketToServiceRecord(BtConstants.MY_UUID);
        OutputStream sends = shadowOf(socket).getInputStreamFeeder();
        sends.write(new byte[] { 0x53, 0x4E, 0, 0, 0, 0x04, 16, 5, 20, 8, 30, 0x00, 0x5A, 0, 0 });
        sends.flush();
        List<BloodGlucoseObject> held = waitForRecords(platform().bloodGlucose);
        assertEquals(9.0, held.get(0).getGlucoseValues(), 0.001);
        assertEquals("SINOCARE", held.get(0).getEquCode());
        sends.close();
        // stopping the listening service lets go of the receivers that saved the reading
        listener.onDestroy();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(wrapper.getBroadcastReceiver() instanceof XKSensorMeasureReceiver);
        }
    }

    @Test
    public void anEcgOfTwelveLeadsBecomesOneRecord() throws Exception {
        BluetoothDevice ecg = bond("HVP12-8BT", "00:11:22:33:55:02");
        chooseAndListen(ecg);
        // the recorder announces 14740 bytes (220 rows of 64 samples and 3 more bytes), waits for
        // the phone's STX, then sends them: every sample 0x85, i.e. 5 above the base line
        byte[] header = new byte[60];
        header[2] = (byte) 0x94; header[3] = 0x39; header[6] = (byte) 0xF8; header[7] = 0x03;
        byte[] data = new byte[14740];
        java.util.Arrays.fill(data, (byte) 0x85);
        connect(ecg, new SequenceInputStream(new ByteArrayInputStream(header), new ByteArrayInputStream(data)));

        List<EcgObject> held = waitForRecords(platform().ecg);
        assertEquals("HVP12-8BT", held.get(0).getEquCode());
        assertEquals(12, held.get(0).getEcgDetailListSize());
        assertEquals("II", held.get(0).getEcgDetailList().get(0).getEcgLeadType());
        assertTrue(held.get(0).getEcgDetailList().get(0).getEcgData().startsWith("5,5,5"));
        assertEquals("375", held.get(0).getEcgDetailList().get(0).getADSampleFrequency());
    }

    @Test
    public void readingsOfEachKindOfDeviceBecomeTheirRecords() throws Exception {
        BluetoothDevice monitor = bond("HHW-UART-S10", "00:11:22:33:55:03");
        BluetoothDevice oximeter = bond("techtion BT", "00:11:22:33:55:04");
        BluetoothDevice scale = bond("XK-WT001", "00:11:22:33:55:05");
        BluetoothDevice fatScale = bond("FAT:HC-301B", "00:11:22:33:55:06");
        chooseAndListen(monitor, oximeter, scale, fatScale);

        // a blood-pressure monitor: 130/85, pulse 72
        byte[] bp = new byte[24];
        bp[0] = (byte) 0xFF; bp[1] = 0x01; bp[2] = 0x01; bp[10] = (byte) 130; bp[11] = 85; bp[12] = 72;
        connect(monitor, new ByteArrayInputStream(bp));
        BloodPressureObject pressure = waitForRecords(platform().bloodPressure).get(0);
        assertEquals(130, pressure.getSBPValue(), 0.001);
        assertEquals(85, pressure.getDBPValue(), 0.001);
        assertEquals(72, pressure.getPulseRateValue(), 0.001);
        // an oximeter: SpO2 97, pulse 66, kept until the oximeter goes
        connect(oximeter, new ByteArrayInputStream(new byte[] { 0x00, 97, 66, 0 }));
        BloodOxygenObject oxygen = waitForRecords(platform().bloodOxygen).get(0);
        assertEquals(97, oxygen.getOxygenValue(), 0.001);
        assertEquals(66, oxygen.getPulseRateValue(), 0.001);
        assertEquals("techtion BT", oxygen.getEquCode());
        // a scale: two frames of 0x02BC (70.0 kg) masked with 0x08/0x10
        byte[] w = { (byte) 0xFF, 0x02, 0x02 ^ 0x08, (byte) (0xBC ^ 0x10), 0, (byte) 0xFE };
        byte[] two = new byte[12];
        System.arraycopy(w, 0, two, 0, 6);
        System.arraycopy(w, 0, two, 6, 6);
        connect(scale, new ByteArrayInputStream(two));
        assertEquals(70.0, waitForRecords(platform().heightWeight).get(0).getWeightValue(), 0.001);
        // a body-fat scale: fat 22.4, BMI 21.3, basal 1450
        byte[] fat = new byte[24];
        fat[0] = (byte) 0xAA; fat[1] = (byte) 0xAA; fat[2] = (byte) 0xEE; fat[4] = (byte) 170;
        fat[5] = (byte) (655 & 0xFF); fat[6] = (byte) (655 >> 8); fat[9] = 16;
        fat[14] = (byte) (224 & 0xFF); fat[16] = (byte) (213 & 0xFF);
        fat[18] = (byte) (1450 & 0xFF); fat[19] = (byte) (1450 >> 8);
        connect(fatScale, new ByteArrayInputStream(fat));
        BodyFatObject body = waitForRecords(platform().bodyFat).get(0);
        assertEquals(22.4, body.getFatValue(), 0.001);
        assertEquals(21.3, body.getBMIValue(), 0.001);
        assertEquals(1450, body.getBaselineValue(), 0.001);
    }

    @Test
    public void theSameWeightOnALaterConnectionIsRecordedAgain() throws Exception {
        BluetoothDevice scale = bond("XK-WT001", "00:11:22:33:55:0A");
        chooseAndListen(scale);
        // on each of two connections, two frames of 0x028A (65.0 kg)
        byte[] w = { (byte) 0xFF, 0x02, 0x02 ^ 0x08, (byte) (0x8A ^ 0x10), 0, (byte) 0xFE };
        byte[] two = new byte[12];
        for (int i = 0; i < 12; i++) {
            two[i] = w[i % 6];
        }
        for (int n = 1; n <= 2; n++) {
            final int records = n;
            connect(scale, new ByteArrayInputStream(two));
            Screens.waitFor(() -> platform().heightWeight.current(owner).size() == records
                    && XKBluetoothConnEventManager.statusMap.get(scale.getAddress()) == DevicesConnectionStatus.DISCONNECT, 20000);
        }
        assertEquals(65.0, platform().heightWeight.current(owner).get(1).getWeightValue(), 0.001);
    }

    @Test
    public void aMeterThatWentWithoutAReadingHandsOverItsStoredOneToSave() throws Exception {
        BluetoothDevice meter = bond("SINOCARE", "00:11:22:33:55:07");
        chooseAndListen(meter);
        // the meter connects and goes again without a reading: the app notes it
        final List<BluetoothHistEvents> events = XKBluetoothConnEventManager.getInstance().getHeList();
        final int before = events.size();
        connect(meter, new ByteArrayInputStream(new byte[0]));
        Screens.waitFor(() -> events.size() > before, 10000);
        final BluetoothHistEvents event = events.get(before);
        assertEquals("00:11:22:33:55:07", event.getSensorId());

        // when it connects again the app asks for what it stored: a page of two readings
        PipedOutputStream sends = new PipedOutputStream();
        connect(meter, new PipedInputStream(sends));
        ShadowLooper.idleMainLooper();
        byte[] frame = new byte[26];
        frame[0] = 0x53; frame[1] = 0x4E; frame[5] = 0x05; frame[6] = 1; frame[7] = 1; frame[8] = 2;
        byte[][] records = { { 16, 5, 20, 8, 30, 0, 61 }, { 16, 5, 21, 19, 5, 0, 74 } };
        for (int i = 0; i < 2; i++) {
            System.arraycopy(records[i], 0, frame, i * 8 + 9, 7);
        }
        sends.write(frame);
        sends.flush();
        Screens.waitFor(() -> event.getHisData() != null, 15000);
        sends.close();

        // the data popup offers its latest reading; applying it saves it as a record
        BluetoothDataPopupActivity popup = Robolectric.buildActivity(BluetoothDataPopupActivity.class).setup().get();
        ListView list = (ListView) popup.findViewById(R.id.popupDataList);
        View row = list.getAdapter().getView(events.indexOf(event), null, list);
        row.findViewById(R.id.applyButton).performClick();
        List<BloodGlucoseObject> held = waitForRecords(platform().bloodGlucose);
        assertEquals(6.1, held.get(0).getGlucoseValues(), 0.001);
        assertFalse(events.contains(event));
        // the service's second connection to the meter (for the history) has ended too
        Screens.waitFor(() -> ReflectionHelpers.getField(service, "mConnectThread") == null, 20000);
    }

    @Test
    public void withTheListeningSwitchOffNoDeviceIsListenedTo() {
        settingService.setEnabled(NotifyReminder.AUTO_BLUETOOTH_LISTENER, false);
        HspSensorService listener = chooseAndListen(bond("SINOCARE", "00:11:22:33:55:08"));
        assertTrue(shadowOf(listener).isStoppedBySelf());
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            assertFalse(intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(XKSensorService.class.getName()));
        }
    }

    @Test
    public void aPressureReadingOutOfRangeIsRefused() throws Exception {
        BluetoothDevice monitor = bond("HHW-UART-S10", "00:11:22:33:55:09");
        chooseAndListen(monitor);
        // systolic 0: the monitor misread
        byte[] bp = new byte[24];
        bp[0] = (byte) 0xFF; bp[1] = 0x01; bp[2] = 0x01; bp[10] = 0; bp[11] = 85; bp[12] = 72;
        connect(monitor, new ByteArrayInputStream(bp));
        Screens.waitFor(() -> "错误数据，数据无法使用".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(platform().bloodPressure.current(owner).isEmpty());
    }

    private static VitalsServices platform() {
        return VitalsServices.of(AppHarness.server());
    }

    private BluetoothDevice bond(String name, String address) {
        // the adapter's own device object, as the sensor service looks it up by address
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        bonded.add(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        return device;
    }

    /**
     * Chooses the devices on the Bluetooth setting screen, which starts the listening service;
     * the service then runs as the system would run it.
     */
    private HspSensorService chooseAndListen(BluetoothDevice... devices) {
        return chooseAndListen(Robolectric.buildActivity(BluetoothSettingActivity.class).setup().get(), devices);
    }

    private HspSensorService chooseAndListen(BluetoothSettingActivity settings, BluetoothDevice... devices) {
        ListView others = (ListView) settings.findViewById(R.id.otherDeviceList);
        for (BluetoothDevice device : devices) {
            for (int i = 0; i < others.getAdapter().getCount(); i++) {
                Object item = others.getAdapter().getItem(i);
                if (item instanceof GBluetoothDevice
                        && ((GBluetoothDevice) item).getmBluetoothDevice().getAddress().equals(device.getAddress())) {
                    others.performItemClick(others.getAdapter().getView(i, null, others), i, 0);
                    break;
                }
            }
        }
        return Robolectric.buildService(HspSensorService.class, started(HspSensorService.class)).create().startCommand(0, 1).get();
    }

    /** The next start of a service of the given class (the app starts others too). */
    private Intent started(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The device answers the service's connection and sends what the stream holds, then goes. */
    private void connect(BluetoothDevice device, InputStream sends) throws Exception {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BtConstants.MY_UUID);
        ReflectionHelpers.setField(shadowOf(socket), "inputStream", sends);
        service.multiConnected(socket, device);
    }

    private <T extends org.apache.thrift.TBase<?, ?>> List<T> waitForRecords(final standin.platform.VitalsRecords<T> records) {
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !records.current(owner).isEmpty();
            }
        }, 20000);
        return records.current(owner);
    }
}
