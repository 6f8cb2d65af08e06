// Stand-in for the Baidu map SDK class MapView (not served by any registry): only the members this
// app calls. A plain empty FrameLayout holding one BaiduMap; no map is rendered.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        MapStatus status = options == null ? null : options.getMapStatus();
        map = new BaiduMap(status != null ? status : new MapStatus.Builder().build());
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub; in the SDK these three pause, resume and free the map.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
