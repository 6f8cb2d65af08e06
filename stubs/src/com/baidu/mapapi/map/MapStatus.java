// Stand-in for the Baidu map SDK class MapStatus (not served by any registry): only the members
// this app calls. A status that is not given a target centres on 39.915, 116.404 at zoom 12.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    static final LatLng DEFAULT_TARGET = new LatLng(39.915, 116.404);
    static final float DEFAULT_ZOOM = 12f;

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {

        private LatLng target = DEFAULT_TARGET;
        private float zoom = DEFAULT_ZOOM;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
