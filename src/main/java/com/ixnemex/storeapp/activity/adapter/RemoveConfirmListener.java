package com.ixnemex.storeapp.activity.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before removing a delisted item.
 */
class RemoveConfirmListener implements View.OnClickListener {
	final ShoppingCartAdapter2 adapter;
	final int position;
	
	RemoveConfirmListener(ShoppingCartAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext()).setTitle("提示");
		builder.setMessage("您确定要重新将该从购物车移除么？");
		// Confirm is wired as the negative button and cancel as the positive one, which fixes
		// where each shows in the dialog.
		builder.setNegativeButton("确定", new RemoveOkListener(this));
		builder.setPositiveButton("取消", new RemoveCancelListener(this));
		builder.show();
	}
}
