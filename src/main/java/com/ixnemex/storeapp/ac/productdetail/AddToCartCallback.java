/*
 * Handles the result of a cart insert started by AddToCartClickListener2. The progress dialog is
 * always closed first. On success a copy of the product image flies to the cart button, and on
 * failure the returned message is shown as a toast.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ResultCallback;
import com.ixnemex.storeapp.utils.ViewFlyAnimator;

class AddToCartCallback implements ResultCallback {
	final AddToCartClickListener2 owner;

	AddToCartCallback(final AddToCartClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(boolean success, WsdlBean wsdlBean, String message,
			String tradeNo) {
		owner.host.activity.dismissProgressDialog();
		if (success) {
			// The flying copy is a new ImageView with a white background, sized from productImage
			// and showing the same drawable.
			ImageView fakeImg = new ImageView(owner.host.activity);
			fakeImg.setBackgroundColor(Color.WHITE);
			int width = owner.host.productImage.getWidth();
			int height = owner.host.productImage.getWidth();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
			fakeImg.setLayoutParams(lp);
			fakeImg.setImageDrawable(owner.host.productImage.getDrawable());
			// The listener passed here refreshes the cart count only when the 800 ms animation
			// reports it has finished, so the count does not change before the animation ends.
			ViewFlyAnimator.startFlyAnimation(owner.host.activity, owner.host.productImage, owner.host.activity.getCartButton(), fakeImg, new FlyAnimationEndListener2(this), 800);
		} else {
			owner.host.activity.showToast(message);
		}
	}
}
