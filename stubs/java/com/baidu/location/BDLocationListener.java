/* Stand-in for the Baidu location SDK (a device): receives the fixes of a LocationClient. */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
