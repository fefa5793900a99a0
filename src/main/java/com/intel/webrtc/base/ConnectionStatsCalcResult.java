/*
 * Mutable holder for byte, packet-loss and packet counters plus an id string for each of the vr,
 * vs, ar and as prefixes; counters start at zero and ids at empty.
 */
package com.intel.webrtc.base;

import java.util.Date;

public class ConnectionStatsCalcResult {
    public long vrBytes = 0;
    public long vsBytes = 0;
    public long arBytes = 0;
    public long asBytes = 0;

    public long vrPacketsLost = 0;
    public long vsPacketsLost = 0;
    public long arPacketsLost = 0;
    public long asPacketsLost = 0;

    public long vsPacketsSent = 0;

    public long arPacketReceived = 0;
    public long asPacketSent = 0;

    public long vrPacketReceived = 0;

    /**
     * Set from the wall clock when the object is constructed.
     */
    public Date timeStamp = new Date(System.currentTimeMillis());

    public String vrId = "";
    public String vsId = "";
    public String arId = "";
    public String asId = "";
}
