/*
 * Opens a floor's promotion page in WebViewActivity, passing the floor name and the floor URL with
 * the current company address's district id appended as a districtId parameter. When the app has
 * no company address, the click does nothing.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.activity.WebViewActivity;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;

class FloorLinkClickListener implements View.OnClickListener {
	final FloorView floorView;
	final String name;
	final String url;

	FloorLinkClickListener(FloorView floorView, String name, String url) {
		this.floorView = floorView;
		this.name = name;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		AddressCompanyEntity addressCompanyEntity = App.getInstance().getCompanyAddress();
		if (addressCompanyEntity != null) {
			Intent intent = new Intent(floorView.activity,WebViewActivity.class);
			intent.putExtra("ACTIVE_NAME_TAG", name);
			intent.putExtra("ACTIVE_URL_TAG", url + "&districtId="
					+ addressCompanyEntity.getDistrictId());
			floorView.activity.startActivity(intent);
		}
	}
}
