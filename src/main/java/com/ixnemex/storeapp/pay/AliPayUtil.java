/*
 * The order string is built on the calling thread; the blocking payment and the call to showResult
 * then run one after the other on a new thread, and showResult posts the dialog to the UI thread.
 */
package com.ixnemex.storeapp.pay;

import android.app.Activity;

import com.ixnemex.storeapp.bean.AliPayRequestBean;

/**
 * 支付宝支付:把订单信息拼成支付宝的订单串,在后台线程里交给PayHelper支付,结果由PayHelper显示.
 */
public class AliPayUtil {

	public static void pay(final PayHelper helper, Activity activity,
			AliPayRequestBean bean) {
		final String orderInfo = getOrderInfo(bean);
		// PayTask.pay blocks until Alipay answers, so it runs on its own thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Blocks until the payment ends, and only then is the result passed on, so
				// showResult always gets the finished answer.
				String result = helper.pay(orderInfo);
				helper.showResult(result);
			}
		}).start();
	}

	/**
	 * 订单串:商户订单号、商品名称、商品详情、金额和服务器异步通知地址
	 */
	static String getOrderInfo(AliPayRequestBean bean) {
		// Each value goes inside double quotes and the pairs are joined with &; order number A1
		// and fee 0.01 give
		// out_trade_no="A1"&subject="…"&body="…"&total_fee="0.01"&notify_url="…".
		StringBuilder sb = new StringBuilder();
		sb.append("out_trade_no=\"").append(bean.getOrderNumber()).append("\"");
		sb.append("&subject=\"").append(bean.getSubject()).append("\"");
		sb.append("&body=\"").append(bean.getBody()).append("\"");
		sb.append("&total_fee=\"").append(bean.getTotal_fee()).append("\"");
		sb.append("&notify_url=\"").append(bean.getCallBackURL()).append("\"");
		return sb.toString();
	}
}
