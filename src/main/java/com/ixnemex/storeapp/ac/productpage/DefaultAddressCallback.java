/*
 * Handles the server reply to the default-district update sent by DistrictPickListener. When the
 * reply succeeds and reports a company for the district, that company is saved both in preferences
 * and on the App instance, app-wide refresh flags are raised, and the product detail is reloaded.
 * When it reports no company, a toast says the product is not available there. Failures and
 * unsuccessful replies are dropped silently.
 */
package com.ixnemex.storeapp.ac.productpage;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.AddressDefaultUpdate;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

class DefaultAddressCallback implements SoapCallback {

	final DistrictPickListener outer;

	final String productName;

	DefaultAddressCallback(final DistrictPickListener outer, final String productName) {
		this.outer = outer;
		this.productName = productName;
	}

	@Override
	public void onFailure(final ZLException e, final String action) {
		// Do nothing.
	}

	@Override
	public void onSuccess(final SoapResult result, final String action) {
		// The SOAP value is JSON text for a WsdlBean envelope, and its payload is read only after
		// the success flag passes.
		final WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (!wsdlBean.isSuccessed())
			return;
		final AddressDefaultUpdate update = wsdlBean.getBean(AddressDefaultUpdate.class);
		if (update.isExistsCompany()) {
			final AddressCompanyEntity address = new AddressCompanyEntity();
			address.setDistrictId(update.getDistrictId());
			address.setName(update.getName());
			final PrefsStore store = new PrefsStore(outer.activity);
			// The address is stored as JSON under ADDRESS_COMPANY_KEY and also set on the App
			// instance, so the stored and in-memory copies change together.
			store.putString(PrefsStore.ADDRESS_COMPANY_KEY, JsonUtil.toJson(address));
			App.getInstance().setCompanyAddress(address);
			// These flags tell other screens to reload their data, while this page reloads
			// directly below.
			App.getInstance().setAddressChanged(true);
			App.getInstance().setCategoryRefreshNeeded(true);
			App.getInstance().setNeedRefresh(true);
			outer.activity.loadProductDetail();
		} else {
			// The product name is followed by a message saying the product does not exist in this
			// area.
			outer.activity.showToast(productName + "不存在该商品");
		}
	}
}
