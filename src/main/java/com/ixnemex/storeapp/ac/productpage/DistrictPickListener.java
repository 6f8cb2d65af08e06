/*
 * Reacts to a district picked in the address picker by asking the server, through the
 * AddressDefaultUpdate SOAP action, to make that district the default. Only the district is used;
 * the city and province are ignored. The reply goes to DefaultAddressCallback, which reaches the
 * activity through this listener and uses the product name for its toast.
 */
package com.ixnemex.storeapp.ac.productpage;

import com.ixnemex.storeapp.bean.DistrictId;
import com.ixnemex.storeapp.ctview.pickerview.AddressSelectListener;
import com.ixnemex.storeapp.db.entity.region.CityEntity;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Map;

class DistrictPickListener implements AddressSelectListener {

	final ProductPageActivity activity;

	DistrictPickListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	private void updateDefaultDistrict(final String productName, final DistrictEntity district) {
		final Map<String, Object> dto = new HashMap<String, Object>();
		final DistrictId districtBean = new DistrictId();
		districtBean.setDistrictId(district.getDistrictId());
		// The district id is wrapped in a DistrictId bean and sent as JSON under the single
		// "district" parameter.
		dto.put("district", JsonUtil.toJson(districtBean));
		// The callback receives this listener as its outer, so it can reach the activity once the
		// reply arrives.
		SoapLauncher.launch("AddressDefaultUpdate", new SoapRequestTask(new DefaultAddressCallback(this, productName)), dto);
	}

	@Override
	public void onAddressSelected(final String productName, final CityEntity city, final DistrictEntity district, final ProvinceEntity province) {
		updateDefaultDistrict(productName, district);
	}
}
