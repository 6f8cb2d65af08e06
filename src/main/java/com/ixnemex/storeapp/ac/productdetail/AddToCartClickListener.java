/*
 * Handles the add-to-cart button of the attribute selection screen. A user who is not signed in is
 * sent to the login screen. Otherwise the chosen quantity is checked against stock, and one cart
 * entry is submitted through the shared cart service while a progress dialog is shown.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.productdetail.ProductBeanForAttBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertProductBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

class AddToCartClickListener implements View.OnClickListener {
	final GoodsAttrSelActivity activity;

	AddToCartClickListener(GoodsAttrSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserBean user = activity.getCurrentUser();
		if (user == null) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			// The inventory check runs before anything is built. A failing product stops the
			// request here, and only its message is shown.
			String msg = activity.checkInventory();
			if (msg != null) {
				activity.showToast(msg);
				return;
			}

			// Each click submits exactly one entry: the package id, the typed quantity and the
			// user id, plus the id and price of every product in the current selection.
			List<InsertBean> carts = new ArrayList<InsertBean>();
			InsertBean cart = new InsertBean();
			cart.setPackageId(activity.packageId);
			cart.setShoppingCount(Integer.valueOf(activity.countText.getText()
					.toString().trim()));
			cart.setUserId(user.getId());
			ArrayList<InsertProductBean> products = new ArrayList<InsertProductBean>();
			for (ProductBeanForAttBean proAtt : activity.productBeans) {
				InsertProductBean product = new InsertProductBean();
				product.setId(proAtt.getId());
				product.setPrice(proAtt.getPrice());
				products.add(product);
			}
			cart.setProducts(products);
			carts.add(cart);

			// The dialog is shown after the request is handed off together with
			// CartAddCallbackHost. Nothing in this listener dismisses it.
			ShoppingCarNew.getInstance().insert(carts,
					new CartAddCallbackHost(this));
			activity.showProgressDialog("正在加入购物车");
		}
	}
}
