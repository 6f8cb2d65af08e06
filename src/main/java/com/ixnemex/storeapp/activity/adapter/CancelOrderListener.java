/*
 * Click handler for a row's cancel action. onClick shows a confirmation dialog, and its confirm
 * button reaches cancelOrder through CancelOrderDialogListener. cancelOrder shows a progress
 * dialog, builds the request parameters and launches the OrdersUserVoid call. CancelOrderCallback
 * then updates the list using this listener's position.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.ixnemex.storeapp.bean.myorder.MyOrderBean;
import com.ixnemex.storeapp.utils.encrypt.PasswordEncryptor;
import com.ixnemex.storeapp.utils.encrypt.Timestamp;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;

import java.util.HashMap;
import java.util.Map;

class CancelOrderListener implements View.OnClickListener {

	/**
	 * These hold the row index and order from the time of binding. The callback reads position to
	 * remove or replace the entry.
	 */
	int position;
	MyOrderBean bean;
	final MyOrderAdapter adapter;

	public CancelOrderListener(MyOrderAdapter adapter, MyOrderBean order,
			int position) {
		this.adapter = adapter;
		this.bean = order;
		this.position = position;
	}

	final void cancelOrder(final MyOrderBean order) {
		adapter.activity.showProgressDialog("正在取消订单...");
		Map<String, Object> params = new HashMap<String, Object>();
		// Both ids are sent as strings by appending "".
		params.put("orderId", order.getOrderId() + "");

		params.put("userId", adapter.activity.getCurrentUser().getId() + "");
		// A single timestamp feeds the PasswordEncryptor, so the password and validateCode sent
		// together come from the same time value.
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		PasswordEncryptor security = new PasswordEncryptor(adapter.activity
				.getCurrentUser().getMd5PwdStr(), ts, true);
		params.put("password", security.getEncryptedPassword());
		params.put("validateCode", security.getValidateCode() + "");

		SoapCallback callback = new CancelOrderCallback(this, order);
		HttpsSoapTask task = new HttpsSoapTask(callback);
		SoapLauncher.launch("OrdersUserVoid", task, params);
	}

	@Override
	public void onClick(View v) {
		DialogInterface.OnClickListener listener = new CancelOrderDialogListener(this);
		adapter.activity.showDialog("取消订单", "您确定取消订单吗？", listener);
	}
}
