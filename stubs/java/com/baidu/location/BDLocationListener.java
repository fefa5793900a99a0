/*
 * Stand-in for the Baidu location SDK (com.baidu.location, a location device that is not here): a
 * plain stand-in with the members the app calls. The client starts and stops but has no fix to
 * report, so its listeners are never called.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
