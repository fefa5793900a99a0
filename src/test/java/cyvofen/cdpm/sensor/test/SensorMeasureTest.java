/*
 * Drives the sensor service under Robolectric, from a device's bytes to the client's handler.
 * setUp creates the service, registers its binder so the client manager's bind succeeds, and idles
 * the main looper so the bind completes. Each measurement test first calls listen, which starts
 * measuring through the client with a handler that collects into values. It then calls feed, which
 * gives the bytes to the proxy chosen by the device's model name together with the service's
 * messenger, so parsed results travel back through the service to that handler. The values list is
 * shared and is cleared by each listen, so counts refer only to results since the last listen.
 */
package cyvofen.cdpm.sensor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Messenger;

import org.robolectric.RuntimeEnvironment;

import com.xk.service.xksensor.client.ISensorEventHandler;
import com.xk.service.xksensor.client.ISensorHisDataHandler;
import com.xk.service.xksensor.client.XkSensorManager;
import com.xk.service.xksensor.measure.BloodPressure;
import com.xk.service.xksensor.measure.BodyComposition;
import com.xk.service.xksensor.measure.Glucose;
import com.xk.service.xksensor.measure.Oxygen;
import com.xk.service.xksensor.measure.Weight;
import com.xk.service.xksensor.proxy.Proxy;
import com.xk.service.xksensor.proxy.ProxyFactory;
import com.xk.service.xksensor.service.BtConstants;
import com.xk.service.xksensor.service.XKSensorService;
import com.xk.service.xksensor.util.Sensor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sensor service started and bound through the client API, and the frames devices send,
 * read by their proxies into measurements that the service broadcasts and the client hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorMeasureTest {

    private Application app;
    private XKSensorService service;
    private XkSensorManager manager;
    /**
     * Filled by the handlers registered in listen and getHistoryData; cleared by listen and by the
     * history test before each feed.
     */
    private final List<Object> values = new ArrayList<Object>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Enabled before the service and the client are created, so both start with Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        service = Robolectric.buildService(XKSensorService.class).create().get();
        // Without this, the manager's bindService under Robolectric has no binder to connect to;
        // it is handed the service's own onBind result.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, XKSensorService.class), service.onBind(new Intent()));
        manager = new XkSensorManager(app);
        // Robolectric delivers bind callbacks on the main looper, so idling here connects the
        // manager before any test uses it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceStartsAndBindsThroughTheClient() {
        boolean connected = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Any broadcast so far with this action sets the flag, and the |= keeps it true for
            // the rest of the loop.
            connected |= "com.xk.sensor.xksensor.service.connected".equals(intent.getAction());
        }
        assertTrue("the client is told the sensor service is bound", connected);
        // Checks that a binding really exists, not only that the broadcast was sent.
        assertTrue(shadowOf(app).getBoundServiceConnections().size() > 0);
    }

    @Test
    public void framesFromEachKindOfDeviceBecomeMeasurements() throws Exception {
        // a glucose meter: 0x5A = 90 tenths of mmol/L
        Glucose glucose = (Glucose) measure("SINOCARE", "00:11:22:33:44:01", new byte[] {
                0x53, 0x4E, 0, 0, 0, 0x04, 16, 5, 20, 8, 30, 0x00, 0x5A, 0, 0 });
        // Compared as a string, so one decimal place of formatting is part of what is checked.
        assertEquals("9.0", glucose.getGlucose());
        assertEquals("mmol/L", glucose.getGlucoseUnit());
        // a blood-pressure monitor: 130/85, pulse 72
        byte[] bp = new byte[24];
        // Only the header and bytes 10 to 12 are set, and the rest of the 24 bytes stay zero;
        // (byte) 130 is stored as -126, so the proxy must read it unsigned to give "130".
        bp[0] = (byte) 0xFF; bp[1] = 0x01; bp[2] = 0x01; bp[10] = (byte) 130; bp[11] = 85; bp[12] = 72;
        BloodPressure pressure = (BloodPressure) measure("HHW-UART-S10", "00:11:22:33:44:02", bp);
        assertEquals("130", pressure.getSystolic());
        assertEquals("85", pressure.getDiastolic());
        assertEquals("72", pressure.getPulse());
        // an oximeter: SpO2 97, pulse 66
        Oxygen oxygen = (Oxygen) measure("techtion BT", "00:11:22:33:44:03", new byte[] { 0x00, 97, 66, 0 });
        assertEquals("97", oxygen.getSpo2());
        assertEquals("66", oxygen.getPulseRate());
        // a scale: two frames of 0x02BC (70.0 kg) masked with 0x08/0x10
        byte[] w = { (byte) 0xFF, 0x02, 0x02 ^ 0x08, (byte) (0xBC ^ 0x10), 0, (byte) 0xFE };
        // The frame goes in twice because a single frame yields nothing, as the next test shows;
        // unmasked, the bytes are 0x02 and 0xBC, 0x02BC = 700, read as 70.0.
        byte[] two = new byte[12];
        System.arraycopy(w, 0, two, 0, 6);
        System.arraycopy(w, 0, two, 6, 6);
        Weight weight = (Weight) measure("XK-WT001", "00:11:22:33:44:04", two);
        assertEquals("70.0", weight.getWeight());
        // a body-fat scale: weight 65.5 kg, fat 22.4, BMI 21.3, basal 1450
        byte[] fat = new byte[24];
        // Weight is little-endian in bytes 5 and 6: 655 = 0x028F, stored as 0x8F then 0x02, read
        // as 65.5.
        fat[0] = (byte) 0xAA; fat[1] = (byte) 0xAA; fat[2] = (byte) 0xEE; fat[4] = (byte) 170;
        // Byte 9 holds 16, which comes back as the year "2016" asserted below.
        fat[5] = (byte) (655 & 0xFF); fat[6] = (byte) (655 >> 8); fat[9] = 16;
        // 224 and 213 fit in one byte, so their high bytes are zero; each is read in tenths, 22.4
        // and 21.3.
        fat[14] = (byte) (224 & 0xFF); fat[15] = 0; fat[16] = (byte) (213 & 0xFF); fat[17] = 0;
        // 1450 = 0x05AA, low byte 0xAA and high byte 0x05, read whole with no decimal.
        fat[18] = (byte) (1450 & 0xFF); fat[19] = (byte) (1450 >> 8);
        BodyComposition body = (BodyComposition) measure("FAT:HC-301B", "00:11:22:33:44:05", fat);
        assertEquals("65.5", body.getWeight());
        assertEquals("22.4", body.getFatmass());
        assertEquals("21.3", body.getBmi());
        assertEquals("1450", body.getBasal());
        assertEquals("2016", body.getYear());
    }

    @Test
    public void aReadingIsSentOnceAndAnUnfinishedFrameNotAtAll() throws Exception {
        // the oximeter repeats an unchanged reading: it is passed on once
        Oxygen oxygen = (Oxygen) measure("techtion BT", "00:11:22:33:44:07",
                new byte[] { 0x00, 95, 70, 0, 0x00, 95, 70, 0 });
        // The eight bytes are one four-byte reading sent twice; measure has already asserted
        // exactly one value, so the repeat never reached the handler.
        assertEquals("95", oxygen.getSpo2());
        // a single weight frame is not enough for the scale
        listen("XK-WT001", "00:11:22:33:44:08");
        feed("XK-WT001", "00:11:22:33:44:08",
                new byte[] { (byte) 0xFF, 0x02, 0x02 ^ 0x08, (byte) (0xBC ^ 0x10), 0, (byte) 0xFE });
        assertEquals(0, values.size());
        // a blood-pressure frame cut short gives nothing
        listen("HHW-UART-S10", "00:11:22:33:44:09");
        // The frame stops at byte 10 (systolic) before the diastolic and pulse bytes, so the
        // stream ends with no complete frame.
        feed("HHW-UART-S10", "00:11:22:33:44:09", new byte[] { (byte) 0xFF, 0x01, 0x01, 0, 0, 0, 0, 0, 0, 0, (byte) 130 });
        assertEquals(0, values.size());
    }

    @Test
    public void aFingertipOximeterPulseOf128OrMoreIsReadWhole() throws Exception {
        // SpO2 98, pulse 130: its low 7 bits in byte 4, its bit 7 in bit 0 of byte 3
        Oxygen oxygen = (Oxygen) measure("FT_SPO2", "00:11:22:33:44:0A", new byte[] {
                (byte) 0xA0, (byte) 0xA0, (byte) 0xAA, 0x01, 0x02, 98, 0, 0, 0 });
        // 130 = 0x82: the low seven bits, 0x02, are in byte 4, and the 0x01 in byte 3 supplies bit
        // 7, so 0x02 | 0x80 = 130.
        assertEquals("130", oxygen.getPulseRate());
    }

    @Test
    public void anOximeterFrameAfterAStrayByteIsRead() throws Exception {
        // a byte left of a broken frame, then SpO2 96, pulse 80
        byte[] frame = { 0x55, (byte) 0xA0, (byte) 0xA0, (byte) 0xAA, 0, 80, 96, 0, 0, 0 };
        // Both models' proxies get the same bytes and must skip the leading 0x55 to find the 0xA0
        // 0xA0 0xAA start; counted from that start, byte 4 holds the pulse 80 and byte 5 holds
        // SpO2 96, as in the fingertip test.
        assertEquals("96", ((Oxygen) measure("dSPO2", "00:11:22:33:44:0D", frame)).getSpo2());
        assertEquals("80", ((Oxygen) measure("FT_SPO2", "00:11:22:33:44:0E", frame)).getPulseRate());
    }

    @Test
    public void stoppingOneDeviceLeavesTheOtherMeasuring() throws Exception {
        listen("SINOCARE", "00:11:22:33:44:0B");
        listen("techtion BT", "00:11:22:33:44:0C");
        // The meter is stopped only after both devices are listening, so the oximeter's handler is
        // already registered.
        assertTrue(manager.stopMeasure(new Sensor("00:11:22:33:44:0B", "SINOCARE")));
        feed("techtion BT", "00:11:22:33:44:0C", new byte[] { 0x00, 93, 75, 0 });
        // One value means the oximeter's reading still arrived after the other device was stopped.
        assertEquals(1, values.size());
    }

    @Test
    public void storedHistoryIsReadBackAsMeasurements() throws Exception {
        String address = "00:11:22:33:44:06";
        Sensor sensor = new Sensor(address, "SINOCARE");
        // Set the same way as in listen, so the history request goes to a device in the same
        // state.
        sensor.setSensorConnType(2001);
        sensor.setSensorState(1);
        // The history handler receives each page as one object, which is stored in values as is.
        assertTrue(manager.getHistoryData(sensor, new ISensorHisDataHandler() {
            @Override
            public void onHisDataChanged(Sensor s, Object dataList) {
                values.add(dataList);
            }

            @Override
            public void noHisRecord(Sensor s, int dt) {
            }
        }));
        // a history page of two records: 2016-05-20 08:30 6.1 mmol/L and 2016-05-21 19:05 7.4 mmol/L
        byte[] frame = new byte[26];
        // Byte 5 is 0x05 where the live reading used 0x04, and byte 8 is 2, matching the two
        // records; each 7-byte record starts at 9 + 8 * i, i.e. at 9 and 17.
        frame[0] = 0x53; frame[1] = 0x4E; frame[5] = 0x05; frame[6] = 1; frame[7] = 1; frame[8] = 2;
        byte[][] records = { { 16, 5, 20, 8, 30, 0, 61 }, { 16, 5, 21, 19, 5, 0, 74 } };
        for (int i = 0; i < 2; i++) {
            System.arraycopy(records[i], 0, frame, i * 8 + 9, 7);
        }
        // Cleared so that only what this feed produces is counted.
        values.clear();
        feed("SINOCARE", address, frame);
        // Both records arrive in one callback as a single list, not one callback per record.
        assertEquals(1, values.size());
        List<?> history = (List<?>) values.get(0);
        assertEquals(2, history.size());
        assertEquals("6.1", ((Glucose) history.get(0)).getGlucose());
        assertEquals("21", ((Glucose) history.get(1)).getDay());
        assertEquals("7.4", ((Glucose) history.get(1)).getGlucose());
    }

    /**
     * Hands the proxy of the device's model the bytes the device sends, as the service's connect
     * thread does, and returns the measurement the client's handler receives.
     */
    private Object measure(String name, String address, byte[] frame) throws Exception {
        listen(name, address);
        feed(name, address, frame);
        // Exactly one value: a missing reading or a repeated one both fail here, naming the device
        // model.
        assertEquals(name + " gives one measurement", 1, values.size());
        return values.get(0);
    }

    /** Starts measuring with the device through the client; its measurements go to values. */
    private void listen(String name, String address) {
        Sensor sensor = new Sensor(address, name);
        sensor.setSensorConnType(2001);
        sensor.setSensorState(1);
        // Cleared before startMeasure, so when several devices are listened to, only values after
        // the last listen are kept.
        values.clear();
        assertTrue(manager.startMeasure(sensor, new ISensorEventHandler() {
            @Override
            public void onDataChanged(Sensor s, Object value) {
                values.add(value);
            }

            @Override
            public void onStateChanged(Sensor s, int preState, int state) {
            }

            @Override
            public void onBatteryLevelChanged(Sensor s, int batteryLevelPer) {
            }
        }));
    }

    /** The device's bytes through its model's proxy into the service, as the connect thread does. */
    private void feed(String name, String address, byte[] frame) throws Exception {
        // A fresh device and socket on each call, so bytes from an earlier feed do not carry over.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BtConstants.MY_UUID);
        // what the device sends, then the end of the connection
        ReflectionHelpers.setField(shadowOf(socket), "inputStream", new ByteArrayInputStream(frame));
        // The proxy is chosen by the device name alone, so the name must be one the factory knows.
        Proxy proxy = ProxyFactory.getProxy(name);
        // The service's private messenger is read by reflection so the proxy's results go into the
        // service as the connect thread's would.
        proxy.init(socket, device, (Messenger) ReflectionHelpers.getField(service, "mMessenger"));
        // Results relayed through the main looper reach the client handler only once it is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
