/*
 * Receives the freight quote for checkout, stores the fee and a bracketed note on the activity,
 * then recomputes totals. A request failure only toasts the error message.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.text.TextUtils;

import com.ixnemex.storeapp.bean.myorder.DeliveryBean2;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class FreightCallback implements SoapCallback {
	final CheckActivity activity;
	FreightCallback(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException ex, String action) {
		activity.showToast(ex.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String action) {
		String json = result.getValue().toString();
		DeliveryBean2 temp = JsonUtil.fromJson(json, DeliveryBean2.class);
		if (temp.isSuccessed()) {
			activity.freightFee = Double.parseDouble(temp.getFreightFee());
			if (TextUtils.isEmpty(temp.getMessage())) {
				activity.freightNote = "";
			} else {
				// A message "X" is stored as "(X)" so it can be appended directly after the fee.
				activity.freightNote = "(" + temp.getMessage() + ")";
			}
		} else {
			// An unsuccessful reply clears the note but keeps the previous freightFee.
			activity.freightNote = "";
		}
		activity.updateTotals();
	}
}
