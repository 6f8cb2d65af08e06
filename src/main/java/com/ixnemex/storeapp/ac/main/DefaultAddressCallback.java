/*
 * Handles the server's default-address reply for MainFragment. On success it sets the app-wide
 * company address, starts the home page loads and shows the address name. On failure it shows a
 * toast with the error message.
 */
package com.ixnemex.storeapp.ac.main;

import android.text.TextUtils;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

class DefaultAddressCallback implements SoapCallback {

	final MainFragment mainFragment;

	DefaultAddressCallback(MainFragment mainFragment) {
		this.mainFragment = mainFragment;
	}

	@Override
	public void onFailure(ZLException exception, String whichApi) {
		mainFragment.activity.showToast("获取默认地区失败:" + exception.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String whichApi) {
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			// An address saved in preferences under ADDRESS_COMPANY_KEY takes precedence. The
			// server's default is used only when that saved string is empty.
			AddressCompanyEntity address = null;
			String lastAddresJson = new PrefsStore(mainFragment.activity)
					.getString(PrefsStore.ADDRESS_COMPANY_KEY);
			if (!TextUtils.isEmpty(lastAddresJson)) {
				address = JsonUtil.fromJson(new PrefsStore(mainFragment.activity)
						.getString(PrefsStore.ADDRESS_COMPANY_KEY),
						AddressCompanyEntity.class);
			} else {
				address = wsdlBean.getBean(AddressCompanyEntity.class);
			}

			// The address must be set first, because loadIndexData and loadRecommendProducts do
			// nothing while App holds no address.
			App.getInstance().setCompanyAddress(address);
			// Index data is fetched as a refresh, which skips the activity's cached bean.
			// Recommendations restart at page 1.
			mainFragment.loadIndexData(true);
			mainFragment.loadRecommendProducts(1);
			mainFragment.addressText.setText(App.getInstance().getCompanyAddress().getName());
		} else {
			mainFragment.activity.showToast(whichApi + "失败:" + wsdlBean.getMessage());
		}

	}

}
