/*
 * Handles the result of a cart insert made from GoodsAttrSelActivity through
 * AddToCartClickListener. The progress dialog is always closed, and a failure shows the message.
 * On success with exactly one item in the attribute adapter, that item's first image flies to the
 * cart button, and FlyAnimationEndListener refreshes the cart count when the animation ends. With
 * any other item count the count is refreshed at once.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ResultCallback;
import com.ixnemex.storeapp.utils.ViewFlyAnimator;

class CartAddCallbackHost implements ResultCallback {
	final AddToCartClickListener host;

	CartAddCallbackHost(final AddToCartClickListener host) {
		this.host = host;
	}

	@Override
	public void onResult(boolean success, WsdlBean wsdlBean, String message,
			String tradeNo) {
		host.activity.dismissProgressDialog();
		if (success) {
			if(host.activity.attrAdapter.getCount() == 1){
				ImageView fakeImg = new ImageView(host.activity);
				// Colour 0 is fully transparent, unlike the white background the product page uses
				// for its flying copy.
				fakeImg.setBackgroundColor(0);
				ImageView shoppingCart = host.activity.attrAdapter.getFirstImageView();
				int width = shoppingCart.getWidth();
				int height = shoppingCart.getWidth();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
				fakeImg.setLayoutParams(lp);
				fakeImg.setImageDrawable(shoppingCart.getDrawable());
				ViewFlyAnimator.startFlyAnimation(host.activity.getActivity(), shoppingCart, host.activity.getCartButton(), fakeImg, new FlyAnimationEndListener(this), 800);
			}else{
				host.activity.refreshCartCount();
			}
		} else {
			host.activity.showToast(message);
		}
	}
}
