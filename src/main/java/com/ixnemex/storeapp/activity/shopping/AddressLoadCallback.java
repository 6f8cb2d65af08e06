/*
 * Processes the SOAP reply that loads company addresses at checkout. A successful reply's
 * addresses are appended to the activity's addressList, and the one sharing the current company
 * address's district becomes the app's company address, also saved as JSON in preferences.
 * Failures are ignored.
 */
package com.ixnemex.storeapp.activity.shopping;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

class AddressLoadCallback implements SoapCallback {
	final CheckActivity activity;
	AddressLoadCallback(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException ex, String action) {
	}

	@Override
	public void onSuccess(SoapResult result, String action) {
		String json = result.getValue().toString();
		WsdlBean wsdlBean = JsonUtil.fromJson(json, WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			activity.addressList.addAll(wsdlBean.getBeans(AddressCompanyEntity.class));
			
			// Every match overwrites the previous one, so when districts repeat, the last match in
			// the list wins.
			for (AddressCompanyEntity ad : activity.addressList) {
				if (ad.getDistrictId() == App.getInstance().getCompanyAddress().getDistrictId()) {
					App.getInstance().setCompanyAddress(ad);
					new PrefsStore(activity).putString(PrefsStore.ADDRESS_COMPANY_KEY, JsonUtil.toJson(ad));
				}
			}
		}
	}
}
