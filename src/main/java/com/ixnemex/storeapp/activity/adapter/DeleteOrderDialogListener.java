/*
 * Callback for the delete confirmation shown through the adapter's shared dialogHelper. Both
 * buttons dismiss the dialog. Confirm wraps the order id in a DeleteOrderBean, serializes it to
 * JSON and passes it to DeleteOrderListener.deleteOrders.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.bean.myorder.DeleteOrderBean;
import com.ixnemex.storeapp.dialog.DialogCallback;
import com.ixnemex.storeapp.utils.JsonUtil;

class DeleteOrderDialogListener implements DialogCallback {

	final DeleteOrderListener owner;

	DeleteOrderDialogListener(DeleteOrderListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.adapter.dialogHelper.dismiss();
		long orderId = owner.order.getOrderId();
		DeleteOrderBean bean = new DeleteOrderBean();
		// The order id is stored in the bean as a string.
		bean.setOrderId(orderId + "");
		owner.deleteOrders(JsonUtil.toJson(bean));
	}

	@Override
	public void onCancel() {
		owner.adapter.dialogHelper.dismiss();
	}
}
