// Stand-in for the Baidu map SDK class MapStatusUpdate (not served by any registry): only the
// members this app calls. An update changes the target and/or the zoom of a map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    /** Null keeps the current target. */
    private final LatLng target;
    /** NaN keeps the current zoom. */
    private final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target,
                Float.isNaN(zoom) ? status.zoom : zoom);
    }
}
