/*
 * Toggles locating through the button's selected state: turning off hides the location layer and
 * stops the client; turning on shows it, sets isLocating so the next fix recenters the map, and
 * starts the client.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
	final PositionSelectActivity activity;

    LocateClickListener(PositionSelectActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		if (activity.locateButton.isSelected()) {
			activity.baiduMap.setMyLocationEnabled(false);
			activity.locationClient.stop();
			activity.locateButton.setSelected(false);
		} else {
			activity.baiduMap.setMyLocationEnabled(true);
			activity.isLocating = true;
			activity.locationClient.start();
			activity.locateButton.setSelected(true);
		}
	}
	
}
