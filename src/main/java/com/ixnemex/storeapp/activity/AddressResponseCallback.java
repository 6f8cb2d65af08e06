/*
 * Handles the reply to a company-address request made for a BaseActivity. A successful response,
 * while the activity is still alive, clears the location-request flag. If the returned district
 * then differs from the app's stored company address, it keeps the new address on the activity and
 * shows its dialog.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.storage.LoadingDialogHelper;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class AddressResponseCallback implements SoapCallback {

	final BaseActivity owner;

	AddressResponseCallback(BaseActivity activity) {
		owner = activity;
	}

	@Override
	public void onFailure(ZLException exception, String exceptionMsg) {}

	@Override
	public void onSuccess(SoapResult result, String resultValue) {
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (bean.isSuccessed()) {
			// Stop if the activity is gone or finishing, since its dialog can no longer be shown.
			if (owner.activityRef.get() == null || owner.activityRef.get().isFinishing()) {
				return;
			}
			(new LoadingDialogHelper(owner)).setLocationRequested(false);
			AddressCompanyEntity addressCompanyEntity = bean.getBean(AddressCompanyEntity.class);

			// ask the user when the stored district differs from the returned one
			if (App.getInstance().getCompanyAddress() != null && addressCompanyEntity.getDistrictId() != App.getInstance().getCompanyAddress().getDistrictId()) {
				owner.companyAddress = addressCompanyEntity;
				owner.dialog.show();
			}
		}
	}
}
