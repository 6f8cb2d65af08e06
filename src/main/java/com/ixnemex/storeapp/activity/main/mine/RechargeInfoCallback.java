/*
 * Loads the current top-up promotion into the recharge screen: the discount rate and, when a
 * promotion runs, a hint with its name and time span. Every path ends by calling
 * refreshAmountText, so the shown amount uses the new rate.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserTopUpRecharge;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class RechargeInfoCallback implements SoapCallback {
	final UserTopUpRechargeActivity activity;

	RechargeInfoCallback(UserTopUpRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ZLException e, String url) {
		activity.showToast(e + "失败");
		activity.discountRate = 1.0;
		activity.refreshAmountText();// 刷新金额
	}

	@Override
	public void onSuccess(SoapResult result, String url) {
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			// 解析数据
			UserTopUpRecharge res = JsonUtil.fromJson(wsdlBean.getResult(), UserTopUpRecharge.class);
			// The server's multiple is kept only when hasActivity is true; for example, a multiple
			// of 1.5 with no activity still ends at 1.0.
			activity.discountRate = res.getRechargeMulriple();
			if (res.isHasActivity()) {
				activity.hintText.setText("活动介绍：" + res.getRechargeName() + "(" +

				res.getBeginTime() + "~" + res.getEndTime() + ")");
				activity.hintText.setVisibility(View.VISIBLE);
			} else {
				activity.discountRate = 1.0;
				activity.hintText.setVisibility(View.GONE);
			}
		} else {
			// An unsuccessful reply, like a transport failure, also falls back to a rate of 1.0.
			activity.discountRate = 1.0;
			activity.showToast(wsdlBean.getMessage() + "");
		}
		activity.refreshAmountText();
	}
}
