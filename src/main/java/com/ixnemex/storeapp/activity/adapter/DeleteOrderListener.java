/*
 * Click handler for a row's delete action. onClick installs a DeleteOrderDialogListener on the
 * adapter's shared dialogHelper and shows a confirmation. On confirm, deleteOrders sends the JSON
 * to the DeleteOrders service, and DeleteOrderCallback handles the reply.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.bean.myorder.MyOrderBean;
import com.ixnemex.storeapp.dialog.DialogCallback;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;

import java.util.HashMap;
import java.util.Map;

class DeleteOrderListener implements View.OnClickListener {

	final MyOrderAdapter adapter;
	int position;
	MyOrderBean order;

	public DeleteOrderListener(MyOrderAdapter adapter, MyOrderBean order,
			int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	final void deleteOrders(String orderJosn) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("json", orderJosn);
		SoapCallback callback = new DeleteOrderCallback(this);
		HttpsSoapTask task = new HttpsSoapTask(callback);
		// The request is launched before the progress dialog appears. DeleteOrderCallback
		// dismisses the dialog on either outcome.
		SoapLauncher.launch("DeleteOrders", task, params);
		adapter.activity.showProgressDialog("正在删除...");
	}

	@Override
	public void onClick(View v) {
		DialogCallback listener = new DeleteOrderDialogListener(this);
		// The dialogHelper belongs to the adapter and is shared by all rows, so each click resets
		// its callback to this row's order.
		adapter.dialogHelper.setCallback(listener);
		adapter.dialogHelper.showMessages("提示", "您确定要删除该订单么?");
	}
}
