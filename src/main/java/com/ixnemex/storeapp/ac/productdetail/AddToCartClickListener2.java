/*
 * Starts an add-to-cart from the product page, and does nothing until a product is loaded. If any
 * rule has more or fewer than one value, it opens the attribute selection screen instead.
 * Otherwise a logged-out user is sent to the login screen. A logged-in user gets a one-item insert
 * request sent to the shopping cart with an AddToCartCallback, followed by a progress dialog.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.productdetail.RuleBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertBean;
import com.ixnemex.storeapp.common.shoppingcar.InsertProductBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

class AddToCartClickListener2 implements View.OnClickListener {
	final ProductBasePageFragment host;

	AddToCartClickListener2(final ProductBasePageFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.productBase != null) {
			List<RuleBean> rules = host.productBase.getRuleName();
			if (rules != null && rules.size() != 0) {
				// Each rule having exactly one value means nothing needs choosing, so the product
				// goes straight to the cart. For example, rules with value counts 1 and 2 fail the
				// check and open the selection screen.
				if (host.hasOnlySingleValueRules(rules)) {
					UserBean user = host.activity.getCurrentUser();
					if (user == null) {
						Intent loginIntent = new Intent(host.activity,
								LoginActivity.class);
						host.startActivity(loginIntent);
					} else {
						// The request holds one InsertBean with package id 0, count 1 and the
						// current user's id, plus one InsertProductBean with the product's id and
						// price. The page's quantity field is not read here, so the count is
						// always 1.
						List<InsertBean> insertBeans = new ArrayList<InsertBean>();
						InsertBean insertBean = new InsertBean();
						insertBean.setPackageId(0L);
						insertBean.setShoppingCount(1);
						insertBean.setUserId(user.getId());
						ArrayList<InsertProductBean> insertProducts = new ArrayList<InsertProductBean>();
						InsertProductBean insertProduct = new InsertProductBean();
						insertProduct.setId(host.productBase.getProduct()
								.getId());
						insertProduct.setPrice(host.productBase.getProduct()
								.getPrice());
						insertProducts.add(insertProduct);
						insertBean.setProducts(insertProducts);
						insertBeans.add(insertBean);
						ShoppingCarNew shoppingCar = ShoppingCarNew.getInstance();
						AddToCartCallback ac = new AddToCartCallback(this);
						shoppingCar.insert(insertBeans, ac);
						// The dialog is shown right after insert is called, and
						// AddToCartCallback.onResult dismisses it on both success and failure.
						host.activity.showProgressDialog("正在加入购物车");
					}
				} else {
					host.openGoodsAttrSel();
				}
			} else {
				UserBean user = host.activity.getCurrentUser();
				if (user == null) {
					Intent loginIntent = new Intent(host.activity,
							LoginActivity.class);
					host.startActivity(loginIntent);
				} else {
					List<InsertBean> insertBeans = new ArrayList<InsertBean>();
					InsertBean insertBean = new InsertBean();
					insertBean.setPackageId(0L);
					insertBean.setShoppingCount(1);
					insertBean.setUserId(user.getId());
					ArrayList<InsertProductBean> insertProducts = new ArrayList<InsertProductBean>();
					InsertProductBean insertProduct = new InsertProductBean();
					insertProduct.setId(host.productBase.getProduct().getId());
					insertProduct.setPrice(host.productBase.getProduct()
							.getPrice());
					insertProducts.add(insertProduct);
					insertBean.setProducts(insertProducts);
					insertBeans.add(insertBean);
					ShoppingCarNew shoppingCar = ShoppingCarNew.getInstance();
					AddToCartCallback ac = new AddToCartCallback(this);
					shoppingCar.insert(insertBeans, ac);
					host.activity.showProgressDialog("正在加入购物车");
				}
			}
		}
	}
}
