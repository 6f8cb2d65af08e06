/*
 * Starts payment for the order shown on the detail screen, choosing the channel by the order's
 * payment method. Alipay is paid directly through AliPayUtil with a request built from the order.
 * UnionPay first asks the activity for a trade number. Both use the first product's name as the
 * description and payableAmount formatted as a decimal string.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.view.View;

import com.ixnemex.storeapp.bean.AliPayRequestBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailOrderBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailProductBean;
import com.ixnemex.storeapp.common.PayMethod;
import com.ixnemex.storeapp.pay.AliPayUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

import java.util.List;

class PayButtonListener implements View.OnClickListener{
	final MyOrderDetailActivity activity;

	PayButtonListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyOrderDetailOrderBean order = activity.orderDetail.getOrder();
		if (order == null) {
			return;
		}
		PayMethod payMethod = PayMethod.valueOf(order.getPaymentMethodId());
		List<MyOrderDetailProductBean> prds = this.activity.orderDetail
				.getOrderItem();
		// Without an order or at least one item there is no description to send, so the click does
		// nothing.
		if (prds == null || prds.isEmpty()) {
			return;
		}
		// Payment methods other than ALIPAY and UNIONPAY match no case, so the click has no
		// effect.
		switch (payMethod) {
		case ALIPAY:
			AliPayRequestBean bean = new AliPayRequestBean();
			bean.setBody(prds.get(0).getProductName());
			bean.setOrderNumber(order.getOrderNumber());
			bean.setCallBackURL(order.getCallBackURL());
			bean.setSubject(prds.get(0).getProductName());
			bean.setTotal_fee(NumberFormatUtil
					.formatDecimal(activity.payableAmount));
			AliPayUtil.pay(activity.helper, activity,
					bean);
			break;
		case UNIONPAY:
			activity.requestTradeNumber(order.getOrderNumber(),
					NumberFormatUtil.formatDecimal(activity.payableAmount),
					prds.get(0).getProductName());
			break;
		}
	}
}
