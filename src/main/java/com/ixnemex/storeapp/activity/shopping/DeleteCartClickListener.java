/*
 * Confirm button of the delete dialog. It converts the chosen cart items into product-id beans and
 * asks the cart to delete them for the current user. A progress dialog stays up until
 * DeleteCartCallback hides it.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.DialogInterface;

import com.ixnemex.storeapp.bean.shoppingcar.ProductIdBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

class DeleteCartClickListener implements DialogInterface.OnClickListener {
	final ShoppingCarDeleteClickListener fragment;
	/**
	 * Raw list; every element must be a ShoppingCarItemBean, or the cast in onClick throws
	 * ClassCastException.
	 */
	final List items;
	DeleteCartClickListener(ShoppingCarDeleteClickListener fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		List<ProductIdBean> ids = new ArrayList<ProductIdBean>();
		for (Object o : items) {
			ShoppingCarItemBean item = (ShoppingCarItemBean) o;
			ProductIdBean temp = new ProductIdBean();
			temp.setId("" + item.getProductId());
			ids.add(temp);
		}
		
		UserBean user = fragment.activity.getCurrentUser();
		DeleteCartCallback callback = new DeleteCartCallback(this);
		// The dialog is dismissed before the progress dialog appears, so the two are never shown
		// together.
		dialog.dismiss();
		fragment.activity.showProgressDialog("正在删除...");
		fragment.activity.shoppingCar.deleteShoppingCar(user, ids, callback);
	}
}
