/*
 * Handles the reply to creating a top-up order and starts payment with the activity's chosen
 * method. The amount is fixed when the callback is built, so later edits on the screen do not
 * change what is paid. The order number is read from the OrderNumber key of the result JSON.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.alibaba.fastjson.JSONObject;
import com.ixnemex.storeapp.pay.AliPayUtil;
import com.ixnemex.storeapp.bean.AliPayRequestBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class RechargeOrderCallback implements SoapCallback {
	final double amount;
	final UserTopUpRechargeActivity activity;

	RechargeOrderCallback(UserTopUpRechargeActivity activity, double amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onFailure(ZLException e, String url) {
		activity.showToast(e + "失败");
	}

	@Override
	public void onSuccess(SoapResult result, String url) {
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			JSONObject json = JSONObject.parseObject(wsdlBean.getResult());
			String tradeNumber = json.getString("OrderNumber");
			// UnionPay passes the order number and formatted amount to requestTradeNumber; Alipay
			// builds a request with the same number, the server's CallBackURL and the amount; any
			// other method starts nothing.
			switch (activity.payMethod) {
			case UNIONPAY: {
				activity.requestTradeNumber(tradeNumber, NumberFormatUtil.formatDecimal(amount), "即时到-在线充值");
			}
				break;
			case ALIPAY: {
				// 生成支付宝所需参数
				AliPayRequestBean ali = new AliPayRequestBean();
				ali.setBody("即时到-在线充值");
				ali.setOrderNumber(tradeNumber);
				ali.setCallBackURL(json.getString("CallBackURL"));
				ali.setSubject("即时到-在线充值");
				ali.setTotal_fee(NumberFormatUtil.formatDecimal(amount));
				AliPayUtil.pay(activity.payHelper, activity, ali);
			}
				break;
			default:
				break;
			}
		} else {
			activity.showToast(wsdlBean.getMessage());
		}
	}

}
