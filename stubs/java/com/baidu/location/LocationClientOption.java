/* Stand-in for the Baidu location SDK (a device): the options of a LocationClient. */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType;
    String serviceName;
    int priority;
    String addrType;
    int scanSpan;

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
