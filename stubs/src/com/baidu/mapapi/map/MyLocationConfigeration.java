// Stand-in for the Baidu map SDK class MyLocationConfigeration (not served by any registry): only
// the members this app calls. The app passes null as the marker icon, so its type is left open.
package com.baidu.mapapi.map;

public class MyLocationConfigeration {

    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final Object customMarker;

    public MyLocationConfigeration(LocationMode locationMode, boolean enableDirection,
            Object customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
