// Stand-in for the Baidu location SDK class LocationClientOption (not served by any registry):
// only the members this app calls.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private String coorType;
    private int scanSpan;
    private LocationMode locationMode;
    private boolean needAddress;

    public void setCoorType(String coorType) {
        // Stored only; in the SDK this picks the coordinate system of each fix, but here it
        // changes nothing.
        this.coorType = coorType;
    }

    /** A span of 1000 ms or more makes the client repeat fixes at that interval; less means one fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    int getScanSpan() {
        return scanSpan;
    }
}
