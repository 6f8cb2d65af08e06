/*
 * Click handler that builds the address being edited, disables the save button, shows a progress
 * dialog and sends a city-plus-address geocode request through the activity's geoCoder, whose
 * answer comes back asynchronously.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.baidu.mapapi.search.geocode.GeoCodeOption;

class AddressLocateListener implements View.OnClickListener {
    final AddressEditActivity activity;

    AddressLocateListener(AddressEditActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.addressInsertBean = activity.buildAddressInsert();
		// A null result from buildAddressInsert ends the click with nothing disabled or shown.
		if (activity.addressInsertBean != null) {
			activity.saveButton.setEnabled(false);
			activity.showProgressDialog("正在获取位置...");
			String city = activity.addressInsertBean.getCity() + "市";
			String address = "";
			// The city gets the 市 suffix; if the district equals that name, prefixing it would
			// repeat it, so only the street address is sent.
			if (city.equals(activity.addressInsertBean.getDistrict())) {
				address = activity.addressInsertBean.getAddress();
			} else {
				address = activity.addressInsertBean.getDistrict() + activity.addressInsertBean.getAddress();
			}
			activity.geoCoder.geocode(new GeoCodeOption().city(city).address(address));
		}		
	}

}
