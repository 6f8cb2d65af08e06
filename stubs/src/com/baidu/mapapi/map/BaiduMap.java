// Stand-in for the Baidu map SDK class BaiduMap (not served by any registry): only the members
// this app calls. Nothing is drawn; the map keeps the status the code sets, and animated
// updates are applied at once.
package com.baidu.mapapi.map;

public class BaiduMap {

    private MapStatus mapStatus;
    private MyLocationConfigeration myLocationConfiguration;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    BaiduMap(MapStatus initialStatus) {
        this.mapStatus = initialStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationConfigeration(MyLocationConfigeration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }
}
