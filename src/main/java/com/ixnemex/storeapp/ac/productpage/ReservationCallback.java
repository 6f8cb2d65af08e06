/*
 * Reports the result of a reservation request as toasts and closes the progress dialog in every
 * case.
 */
package com.ixnemex.storeapp.ac.productpage;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ReservationCallback implements SoapCallback {

	final ProductPageActivity activity;

	ReservationCallback(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(final ZLException e, final String action) {
		// On a request failure, the exception message is appended to the failure text.
		activity.showToast("预定失败:" + e.getMessage());
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(final SoapResult result, final String action) {
		// The dialog is closed before the reply is parsed, so it is already gone if parsing fails.
		activity.dismissProgressDialog();
		final WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			activity.showToast("预定成功");
		} else {
			// When the server refuses, the message carried in the envelope is shown instead.
			activity.showToast("预定失败:" + wsdlBean.getMessage());
		}
	}
}
