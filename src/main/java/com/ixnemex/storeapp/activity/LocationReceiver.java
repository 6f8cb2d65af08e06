/*
 * Receives location fixes for the position screen, drawing each one as the map's own-location
 * point and moving the map to it only right after locating was switched on.
 */
package com.ixnemex.storeapp.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class LocationReceiver implements BDLocationListener {
	final PositionSelectActivity activity;

    LocationReceiver(PositionSelectActivity activity){
        this.activity = activity;
    }
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix, or a map view that is already gone, is ignored.
		if (location == null || activity.mapView == null) {
            return;
        }
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(data);
        // Clearing isLocating before animating means only the first fix after a start recenters
        // the map; later fixes move just the marker, so the user's panning is not overridden.
        if (activity.isLocating) {
        	activity.isLocating = false;
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentLatLng);
            activity.baiduMap.animateMapStatus(update);
        }		
	}
	
}
