// Stand-in for the Baidu map SDK class BaiduMapOptions (not served by any registry): only the
// members this app calls.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    private MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
        return this;
    }

    MapStatus getMapStatus() {
        return mapStatus;
    }
}
