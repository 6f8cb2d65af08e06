/*
 * Receives a factor for checkout and sets selectedIndex, the most score the order may use.
 * ScoreInputWatcher later caps input at this value.
 */
package com.ixnemex.storeapp.activity.shopping;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ScoreCalcCallback implements SoapCallback {
	final CheckActivity activity;
	ScoreCalcCallback(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException ex, String action) {
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(SoapResult result, String action) {
		activity.dismissProgressDialog();
		
		String json = result.getValue().toString();
		WsdlBean wsdlBean = JsonUtil.fromJson(json, WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			// Caps the product of goodsTotal and the returned factor at the account's score. For
			// example, goods of 200 at factor 0.1 give 20, so with a score of 15 the limit becomes
			// 15.
			activity.selectedIndex = (int) (activity.goodsTotal * Double.parseDouble(wsdlBean.getResult())) > activity.accountInfo
					.getScore() ? activity.accountInfo.getScore()
					: (int) (activity.goodsTotal * Double.parseDouble(wsdlBean.getResult()));

			activity.balanceHintView.setText(activity.selectedIndex + "");
		}
	}
}
