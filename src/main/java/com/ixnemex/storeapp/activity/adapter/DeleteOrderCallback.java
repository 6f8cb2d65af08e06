/*
 * Handles the server reply to a delete request from DeleteOrderListener. Every outcome first
 * closes the progress dialog. Success removes the row at the listener's position and refreshes the
 * list; failure shows a toast with the exception text or the server's message.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class DeleteOrderCallback implements SoapCallback {

	final DeleteOrderListener owner;

	DeleteOrderCallback(DeleteOrderListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(ZLException exception, String response) {
		owner.adapter.activity.dismissProgressDialog();
		// A failed call shows the exception's localized message after the failure prefix.
		owner.adapter.activity.showToast("订单删除失败:"
				+ exception.getLocalizedMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String response) {
		owner.adapter.activity.dismissProgressDialog();
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			// Removes the entry by the index captured at click time, then notifyDataSetChanged
			// redraws the list.
			owner.adapter.orders.remove(owner.position);
			owner.adapter.notifyDataSetChanged();
			owner.adapter.activity.showToast("订单删除成功");
		} else {
			owner.adapter.activity.showToast("订单删除失败:"
					+ wsdlBean.getMessage());
		}
	}

}
