/* Stand-in for the Baidu location SDK (a device): one position fix, as the location client reports it. */
package com.baidu.location;

/**
 * Holds only these four values; the real BDLocation carries more, such as the fix type and time.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private String addrStr;

    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude, float radius, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
