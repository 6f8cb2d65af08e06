/*
 * Takes the first location fix, stops the client so no further fixes are delivered, and sends the
 * fix as the default address with user id 0.
 */
package com.ixnemex.storeapp.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class GuideLocationListener implements BDLocationListener {
	final BaseActivity activity;

    GuideLocationListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceiveLocation(BDLocation location) {
        activity.locationClient.stop();
        activity.uploadDefaultAddress(location, 0);
    }
}
