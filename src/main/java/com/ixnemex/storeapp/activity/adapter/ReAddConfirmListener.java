package com.ixnemex.storeapp.activity.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before re-adding an item whose price has changed.
 */
class ReAddConfirmListener implements View.OnClickListener {
	final ShoppingCartAdapter2 adapter;
	final int position;
	
	ReAddConfirmListener(ShoppingCartAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext()).setTitle("提示");
		builder.setMessage("您确定要重新将该商品加入购物车么？");
		// Confirm is the negative button and cancel the positive one, as in the removal dialog.
		builder.setNegativeButton("确定", new ReAddOkListener(this));
		builder.setPositiveButton("取消", new ReAddCancelListener(this));
		builder.show();
	}
}
