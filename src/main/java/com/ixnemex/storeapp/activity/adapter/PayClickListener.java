/*
 * Starts payment for one created order according to its payment method. Alipay builds an
 * AliPayRequestBean from the result and passes it to AliPayUtil with the adapter's payHelper.
 * UnionPay asks the activity for a trade number, passing the order number, the formatted price and
 * the product name.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.bean.AliPayRequestBean;
import com.ixnemex.storeapp.bean.myorder.OrderCreateResultBean;
import com.ixnemex.storeapp.pay.AliPayUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

class PayClickListener implements View.OnClickListener {

	final OrderResultAdapter adapter;
	final OrderCreateResultBean result;

	PayClickListener(OrderResultAdapter adapter, OrderCreateResultBean result) {
		super();
		this.adapter = adapter;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		// Returns without doing anything when the result list is null or the order number is null
		// or empty.
		if (adapter.results == null || result.getOrderNumber() == null
				|| result.getOrderNumber().isEmpty()) {
			return;
		}
		// A payment method with no matching case falls through the switch and does nothing.
		switch (result.getPaymentMethodId()) {
		case ALIPAY:
			AliPayRequestBean bean = new AliPayRequestBean();
			if (adapter.results != null) {
				bean.setCallBackURL(result.getCallBackURL());
				bean.setBody(result.getBody());
				bean.setOrderNumber(result.getOrderNumber());
				bean.setSubject(result.getProductName());
				bean.setTotal_fee(NumberFormatUtil.formatDecimal(result
						.getPayPrice()));
				AliPayUtil.pay(adapter.payHelper, adapter.activity, bean);
			}
			break;
		case UNIONPAY:
			adapter.activity.requestTradeNumber(result.getOrderNumber(),
					NumberFormatUtil.formatDecimal(result.getPayPrice()),
					result.getProductName());
			break;
		}
	}
}
