/*
 * Receives the result of adding a package to the cart. It hides the product page's progress
 * dialog, then either calls onAddCartSuccess or shows the returned message as a toast. Nothing
 * happens if the click listener never set its product page.
 */
package com.ixnemex.storeapp.ctview;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ResultCallback;

/**
 * 加入购物车的结果回调
 */
class PackageBuyCallback implements ResultCallback {
	final PackageBuyClickListener buyClick;

	PackageBuyCallback(PackageBuyClickListener buyClick) {
		this.buyClick = buyClick;
	}

	@Override
	public void onResult(boolean success, WsdlBean rt, String msg,
			String logMsg) {
		if (this.buyClick.productPage != null) {
			this.buyClick.productPage.dismissProgressDialog();
			if (success) {
				this.buyClick.productPage.onAddCartSuccess();
			} else {
				this.buyClick.productPage.showToast(msg);
			}
		}
	}

}
