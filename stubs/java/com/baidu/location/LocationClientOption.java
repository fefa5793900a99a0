/*
 * Stand-in for the Baidu location SDK (com.baidu.location, a location device that is not here): a
 * plain stand-in with the members the app calls. The client starts and stops but has no fix to
 * report, so its listeners are never called.
 */
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private String coorType;
    private String serviceName;
    private int priority;
    private String addrType;
    private int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
