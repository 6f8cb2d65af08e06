/*
 * Handles the server reply to an order cancellation started by CancelOrderListener, reaching the
 * activity and the order list through owner.adapter. On success it either removes the row or sets
 * the order's status to 6, depending on the adapter's removeOnChange flag. It then refreshes the
 * list.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class CancelOrderCallback implements SoapCallback {

	final MyOrderBean order;
	final CancelOrderListener owner;

	CancelOrderCallback(CancelOrderListener owner, MyOrderBean order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onFailure(ZLException exception, String response) {
		// On failure only the progress dialog is closed; no message is shown.
		owner.adapter.activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(SoapResult result, String response) {
		owner.adapter.activity.dismissProgressDialog();
		// The reply value is parsed from JSON into a WsdlBean, and isSuccessed picks the branch.
		WsdlBean wsdlResult = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (wsdlResult.isSuccessed()) {
			owner.adapter.activity.showToast("取消成功！");
			// Both branches use owner.position, the row index captured when the listener was
			// created. They assume the list has not shifted since then.
			if (owner.adapter.removeOnChange) {
				owner.adapter.orders.remove(owner.position);
			} else {
				order.setOrderStatus(6);
				owner.adapter.orders.set(owner.position, order);
			}
			owner.adapter.notifyDataSetChanged();
		} else {
			owner.adapter.activity.showToast(wsdlResult.getMessage());
		}
	}
}
