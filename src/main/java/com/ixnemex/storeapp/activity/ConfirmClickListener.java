/*
 * Confirms the map position: the map's current center goes into the activity's addressBean, which
 * is returned as JSON under addressInsertBean with result code 3242, and the screen finishes.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.ixnemex.storeapp.utils.JsonUtil;

class ConfirmClickListener implements View.OnClickListener {
	final PositionSelectActivity activity;

    ConfirmClickListener(PositionSelectActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The stored point is the center of the visible map, not the last location fix.
		MapStatus status = activity.baiduMap.getMapStatus();
		LatLng target = status.target;
		activity.addressBean.setLat(target.latitude);
		activity.addressBean.setLng(target.longitude);
		bundle.putString("addressInsertBean", JsonUtil.toJson(activity.addressBean));
		intent.putExtras(bundle);
		activity.setResult(3242, intent);
		activity.finish();
	}
	
}
