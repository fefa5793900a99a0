/*
 * Static registry that maps characteristic UUIDs to one shared BLEProxy instance each. init fills
 * the map, addProxy adds or replaces an entry, and getProxy looks one up. Because each UUID has a
 * single instance and decoders keep state in fields, every device using that UUID shares the same
 * decoder, including any ECG samples it has buffered.
 */
package com.xk.service.xksensor.ble.proxy;

import com.xk.service.xksensor.ble.service.BleConstants;

import java.util.HashMap;
import java.util.UUID;

public class BLEProxyFactory {
    /**
     * Empty until init runs; until then getProxy returns null for every UUID.
     */
    private static HashMap<UUID, BLEProxy> factory = new HashMap<UUID, BLEProxy>();

    /**
     * Calling init again replaces every entry with fresh instances, which drops state such as a
     * partly received ECG wave.
     */
    public static void init() {
        factory.put(BleConstants.UUID_BLOOD_PRESSURE_MEASUREMENT, new BloodPressureBLEProxy());
        factory.put(BleConstants.UUID_GLUCOSE_MEASUREMENT, new GlucoseBLEProxy());
        factory.put(BleConstants.UUID_TEMPERATURE_MEASUREMENT, new TemperatureBLEProxy());
        factory.put(BleConstants.UUID_HEART_RATE_MEASUREMENT, new HeartRateBLEProxy());
        factory.put(BleConstants.UUID_HUMIDITY_MEASUREMENT, new HumidityBLEProxy());
        factory.put(BleConstants.UUID_AMBIENT_TEMP_MEASUREMENT, new AmbientTempBLEProxy());
        factory.put(BleConstants.UUID_BATTERY_LEVEL, new BatteryLevelBLEProxy());

        factory.put(BleConstants.UUID_WEIGHT_MEASUREMENT, new LSWeightBLEProxy());
        factory.put(BleConstants.UUID_BP_MEASUREMENT, new LSBPBLEProxy());
        factory.put(BleConstants.UUID_XK_PEDOMETER, new XKHRPedometerBLEProxy());
        factory.put(BleConstants.UUID_SINO_GLUCOSE_MEASUREMENT, new SinoGlucoseBLEProxy());
        factory.put(BleConstants.UUID_FINLTOP_ECG_MEASUREMENT, new FinltopEcgBLEProxy());
    }

    /**
     * A UUID that is already present is overwritten by the new proxy.
     */
    public static void addProxy(UUID uuid, BLEProxy proxy) {
        factory.put(uuid, proxy);
    }

    public static BLEProxy getProxy(UUID uuid) {
        // Returns null at once for a null UUID instead of looking up the map's null key.
        if (uuid == null)
            return null;
        return factory.get(uuid);
    }
}
