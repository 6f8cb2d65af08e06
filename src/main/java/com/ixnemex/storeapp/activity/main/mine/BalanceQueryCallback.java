/*
 * Handles the account query reply on the top-up screen. It parses the SOAP value as a WsdlBean
 * and, when the reply succeeded and carries an account, writes the balance with a ￥ prefix into
 * the activity's title text. A failure or an unsuccessful reply leaves the title as it was.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserAccountBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class BalanceQueryCallback implements SoapCallback {
	final UserTopUpRechargeActivity activity;

	BalanceQueryCallback(UserTopUpRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException e, String url) {
	}

	@Override
	public void onSuccess(SoapResult result, String url) {
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			UserAccountBean userAccount = wsdlBean.getBean(UserAccountBean.class);
			if (userAccount != null) {
				activity.titleText.setText("￥" + NumberFormatUtil.formatDecimal(userAccount.getBalance()));
			}
		}
	}
}
